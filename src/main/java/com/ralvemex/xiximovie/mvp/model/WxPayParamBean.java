/*
 * Response data of the pay request: a nested parameters object and an order id. Only ParamsBean
 * implements Serializable, so it, not the outer class, can be put into an Intent or Bundle as
 * Serializable.
 */
package com.ralvemex.xiximovie.mvp.model;

import java.io.Serializable;

/**
 * Pay request result: params holds the channel's payment parameters (null when the channel is
 * unavailable) and tid is the order to query afterwards.
 */
public class WxPayParamBean {
    private ParamsBean params;
    private String tid;

    public ParamsBean getParams() {
        return params;
    }

    public String getTid() {
        return tid;
    }

    /**
     * WeChat fields, plus params as the Alipay order string. packageX holds the WeChat "package"
     * value, a Java keyword.
     */
    public static class ParamsBean implements Serializable {
        private String params;
        private String timestamp;
        private String sign;
        private String prepayid;
        private String partnerid;
        private String noncestr;
        private String packageX;

        public String getParams() {
            return params;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getPackageX() {
            return packageX;
        }
    }
}
