/*
 * Holds one user's account values as plain fields, with a getter for every field but setters for
 * only some; token, openid and activiteFlag can be read, but no method here changes them.
 */
package com.ralvemex.xiximovie.mvp.model;

import java.io.Serializable;

public class UserBean implements Serializable {
    /**
     * createTime and expireTime are longs that default to 0; nothing here compares them with each
     * other or with isForever.
     */
    private long createTime;
    private long expireTime;
    private String head;
    private String idcode;
    /**
     * Its getter is isForever() and its setter is setForever(boolean), which follow the boolean
     * property pattern rather than the field name.
     */
    private boolean isForever;
    private String mobile;
    private String nickName;
    private String openid;
    private long pk_id;
    private String token;
    /**
     * Explicitly starts at 0, and no setter here changes it.
     */
    private int activiteFlag = 0;

    public int getActiviteFlag() {
        return activiteFlag;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getHead() {
        return head;
    }

    public String getIdcode() {
        return idcode;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOpenid() {
        return openid;
    }

    public long getPk_id() {
        return pk_id;
    }

    public String getToken() {
        return token;
    }

    public boolean isForever() {
        return isForever;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setForever(boolean forever) {
        isForever = forever;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setIdcode(String idcode) {
        this.idcode = idcode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPk_id(long pk_id) {
        this.pk_id = pk_id;
    }
}
