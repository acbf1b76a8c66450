/*
 * Bundles a balance String, a tid String and a WxPayParamBean.ParamsBean object as plain fields;
 * balance is text rather than a number, so any arithmetic on it requires parsing first.
 */
package com.ralvemex.xiximovie.mvp.model;

import java.io.Serializable;

public class OrderBean implements Serializable {
    private String balance;
    private WxPayParamBean.ParamsBean params;
    private String tid;

    public String getBalance() {
        return balance;
    }

    public WxPayParamBean.ParamsBean getParams() {
        return params;
    }

    public String getTid() {
        return tid;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setParams(WxPayParamBean.ParamsBean params) {
        this.params = params;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
