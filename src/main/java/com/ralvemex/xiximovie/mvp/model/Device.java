/*
 * Serializable record of one device; each String setter trims surrounding whitespace and keeps
 * null as null, while the int type is stored unchanged.
 */
package com.ralvemex.xiximovie.mvp.model;

import java.io.Serializable;

public class Device implements Serializable {
    /**
     * uid is trimmed on set like the other strings; blank input such as "  " becomes an empty
     * string, not null.
     */
    private String uid ;

    private String deviceid ; //设备标识
    private String jgid ; //极光
    private int devicetype ; //设备类型 0安卓。1IOS
    private String deviceinfo; //设备型号

    public String getDeviceid() {
        return deviceid;
    }

    public String getDeviceinfo() {
        return deviceinfo;
    }

    public int getDevicetype() {
        return devicetype;
    }

    public String getJgid() {
        return jgid;
    }

    public String getUid() {
        return uid;
    }

    public void setDeviceid(String deviceid) {
        // The null check comes first because trim() on null would throw NullPointerException; "
        // abc " is stored as "abc".
        this.deviceid = deviceid == null ? null : deviceid.trim();
    }

    public void setDeviceinfo(String deviceinfo) {
        this.deviceinfo = deviceinfo == null ? null : deviceinfo.trim();
    }

    public void setDevicetype(int devicetype) {
        this.devicetype = devicetype;
    }

    public void setJgid(String jgid) {
        this.jgid = jgid == null ? null : jgid.trim();
    }

    public void setUid(String uid) {
        this.uid = uid == null ? null : uid.trim();
    }
}
