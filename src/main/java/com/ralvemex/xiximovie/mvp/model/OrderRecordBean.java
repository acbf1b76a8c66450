/*
 * Holds one AgreementDTO and a list of RecordsBean entries, both read through getters. The list
 * has a getter only, so no method in this class ever assigns it.
 */
package com.ralvemex.xiximovie.mvp.model;

import java.io.Serializable;
import java.util.List;

public class OrderRecordBean implements Serializable {

    private AgreementDTO agreement;
    private List<RecordsBean> list;

    public AgreementDTO getAgreement() {
        return agreement;
    }

    public void setAgreement(AgreementDTO agreement) {
        this.agreement = agreement;
    }

    /**
     * Returns the field named list under the name getRecords; it stays null until that field is
     * assigned, and no method here assigns it.
     */
    public List<RecordsBean> getRecords() {
        return list;
    }
    /**
     * Read-only record with getters and no setters; some getters differ from their fields, since
     * getTime returns createtime and getTitle returns remarks.
     */
    public class RecordsBean implements Serializable{
        /**
         * balance here is a double, while AgreementDTO.balance is a String, so the two cannot be
         * compared without converting one of them.
         */
        private double balance;
        private String orderid;
        private String remarks;
        private String createtime;

        public double getBalance() {
            return balance;
        }

        public String getOrderid() {
            return orderid;
        }

        public String getTime() {
            return createtime;
        }

        public String getTitle() {
            return remarks;
        }
    }
    public static class AgreementDTO implements Serializable{
        private String balance;
        private String nextDay;
        private String payChannel;
        private String topText;

        public String getBalance() {
            return balance;
        }

        public String getNextDay() {
            return nextDay;
        }

        public String getPayChannel() {
            return payChannel;
        }

        public String getTopText() {
            return topText;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setNextDay(String nextDay) {
            this.nextDay = nextDay;
        }

        public void setPayChannel(String payChannel) {
            this.payChannel = payChannel;
        }

        public void setTopText(String topText) {
            this.topText = topText;
        }
    }

}
