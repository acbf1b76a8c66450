/*
 * Serializable holder for the string fields of one request, kept as plain getters and setters that
 * store any value, null included, without checks.
 */
package com.ralvemex.xiximovie.mvp.model;

import java.io.Serializable;

public class AppRequest  implements Serializable {

    /**
     * data : {"code":"qweqwe"}
     * channel : 管理员
     * check : ss1
     */

    private String data;
    private String channel;
    private String check;
    /**
     * sign has no entry in the sample block above; every field stays null until its setter runs.
     */
    private String sign;

    public String getData() {
        return data;
    }

    public String getChannel() {
        return channel;
    }

    public String getCheck() {
        return check;
    }

    public String getSign() {
        return sign;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
