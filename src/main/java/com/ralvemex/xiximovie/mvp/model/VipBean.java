/*
 * Response data of the vip endpoint: a list of plans plus one flag. Fields are read-only and
 * filled by deserialization, so the JSON keys have to match the field names, such as isNeedClick
 * and isAlipay, not the getter names.
 */
package com.ralvemex.xiximovie.mvp.model;

import java.util.List;

/**
 * VIP plans. isNeedClick is the agreement box's initial state.
 */
public class VipBean {
    /**
     * Null when the response has no list.
     */
    private List<ListBean> list;
    private boolean isNeedClick;

    public List<ListBean> getList() {
        return list;
    }

    public boolean isNeedClick() {
        return isNeedClick;
    }

    /**
     * One plan: price and oldPrice in yuan, pid identifies it in the pay request, isAlipay and
     * isWeixin tell which channels it offers.
     */
    public static class ListBean {
        private int activityType;
        private String title;
        private int trial;
        private double price;
        private double oldPrice;
        private boolean isAlipay;
        private boolean isWeixin;
        private String remarks;
        private String buttonText;
        private boolean isShowCycTips;
        /**
         * Kept as a string and passed on unchanged.
         */
        private String pid;

        public int getActivityType() {
            return activityType;
        }

        public String getTitle() {
            return title;
        }

        public int getTrial() {
            return trial;
        }

        public double getPrice() {
            return price;
        }

        public double getOldPrice() {
            return oldPrice;
        }

        public boolean isAlipay() {
            return isAlipay;
        }

        public boolean isWeixin() {
            return isWeixin;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getButtonText() {
            return buttonText;
        }

        public boolean isShowCycTips() {
            return isShowCycTips;
        }

        public String getPid() {
            return pid;
        }
    }
}
