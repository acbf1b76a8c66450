/*
 * Holds a list of movie ticket orders as plain data, with no logic beyond field access. The outer
 * type wraps one list of ListDTO records. Each ListDTO describes one order with its cinema, film,
 * show, seat, payment and refund values, and nests a list of TicketsBean entries. Every type here
 * implements Serializable, so a whole MovieOrderBean and its nested lists can go through Java
 * serialization, as long as every value stored in its fields is serializable too. No method
 * validates, copies or derives a value; each getter returns the stored field as is.
 */
package com.ralvemex.xiximovie.mvp.model;

import java.io.Serializable;
import java.util.List;

public class MovieOrderBean implements Serializable {
    /**
     * Stays null until setList is called, so code that iterates it must handle null as well as an
     * empty list.
     */
    private List<ListDTO> list;

    /**
     * Returns the same list object that was stored, not a copy, so adding or removing entries
     * through the result changes this bean.
     */
    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    /**
     * One order record. Fields are only stored and returned; nothing here checks that amounts,
     * counts or times agree with each other.
     */
    public static class ListDTO implements Serializable {
        /**
         * Primitive fields such as this one default to 0 when never set, so reading the getter
         * cannot tell 0 apart from a value that was never given.
         */
        private int acceptChangeSeat;
        private String cinemaAddress;
        private String cinemaId;
        private String cinemaName;
        private String cinemaTel;
        private String cityName;
        /**
         * Times here are held as long numbers, while SeatBean.ShowInfoDTO keeps its show time as a
         * String, so moving a time between the two types needs an explicit conversion.
         */
        private long createTime;
        private String filmId;
        private String filmImg;
        private String filmName;
        private String hallName;
        private String mobile;
        /**
         * Unlike the String identifiers around it, the order number is a long, so it compares
         * numerically and cannot hold leading zeros or letters.
         */
        private long orderNo;
        /**
         * originalSeatNos, seatIds and seatNos are each a single String rather than a list; this
         * class does no splitting, so any per-seat handling has to parse them elsewhere.
         */
        private String originalSeatNos;
        private long payLimitTime;
        /**
         * Stored as a double, so decimal amounts are binary approximations; for example 0.1 + 0.2
         * evaluates to 0.30000000000000004, which matters when summing amounts or comparing them
         * for equality.
         */
        private double payOrderAmount;
        private int payStatus;
        private long payTime;
        private String paychannel;
        /**
         * The Object-typed fields (this one, the three refund fields and ticketTime) accept a
         * value of any runtime type; during Java serialization, a non-serializable value stored in
         * any of them makes writeObject throw NotSerializableException.
         */
        private Object platformErrormsg;
        private String platformOrderstatus;
        private Object refundAmount;
        private Object refundSuccessTime;
        private Object refundTransactionNo;
        private String seatIds;
        private String seatNos;
        private String showId;
        private long showTime;
        /**
         * ticketNum is kept separately from ticketsData, and nothing here keeps it equal to
         * ticketsData.size(), so the two can disagree.
         */
        private int ticketNum;
        private Object ticketTime;
        private List<TicketsBean> ticketsData;
        private String transactionNo;
        private int version;

        public int getAcceptChangeSeat() {
            return acceptChangeSeat;
        }

        public String getCinemaAddress() {
            return cinemaAddress;
        }

        public String getCinemaId() {
            return cinemaId;
        }

        public String getCinemaName() {
            return cinemaName;
        }

        public String getCinemaTel() {
            return cinemaTel;
        }

        public String getCityName() {
            return cityName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getFilmId() {
            return filmId;
        }

        public String getFilmImg() {
            return filmImg;
        }

        public String getFilmName() {
            return filmName;
        }

        public String getHallName() {
            return hallName;
        }

        public String getMobile() {
            return mobile;
        }

        public long getOrderNo() {
            return orderNo;
        }

        public String getOriginalSeatNos() {
            return originalSeatNos;
        }

        public long getPayLimitTime() {
            return payLimitTime;
        }

        public double getPayOrderAmount() {
            return payOrderAmount;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public long getPayTime() {
            return payTime;
        }

        public String getPaychannel() {
            return paychannel;
        }

        public Object getPlatformErrormsg() {
            return platformErrormsg;
        }

        public String getPlatformOrderstatus() {
            return platformOrderstatus;
        }

        public Object getRefundAmount() {
            return refundAmount;
        }

        public Object getRefundSuccessTime() {
            return refundSuccessTime;
        }

        public Object getRefundTransactionNo() {
            return refundTransactionNo;
        }

        public String getSeatIds() {
            return seatIds;
        }

        public String getSeatNos() {
            return seatNos;
        }

        public String getShowId() {
            return showId;
        }

        public long getShowTime() {
            return showTime;
        }

        public int getTicketNum() {
            return ticketNum;
        }

        public Object getTicketTime() {
            return ticketTime;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this order.
         */
        public List<TicketsBean> getTicketsData() {
            return ticketsData;
        }

        public String getTransactionNo() {
            return transactionNo;
        }

        public int getVersion() {
            return version;
        }

        public void setAcceptChangeSeat(int acceptChangeSeat) {
            this.acceptChangeSeat = acceptChangeSeat;
        }

        public void setCinemaAddress(String cinemaAddress) {
            this.cinemaAddress = cinemaAddress;
        }

        public void setCinemaId(String cinemaId) {
            this.cinemaId = cinemaId;
        }

        public void setCinemaName(String cinemaName) {
            this.cinemaName = cinemaName;
        }

        public void setCinemaTel(String cinemaTel) {
            this.cinemaTel = cinemaTel;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setFilmId(String filmId) {
            this.filmId = filmId;
        }

        public void setFilmImg(String filmImg) {
            this.filmImg = filmImg;
        }

        public void setFilmName(String filmName) {
            this.filmName = filmName;
        }

        public void setHallName(String hallName) {
            this.hallName = hallName;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setOrderNo(long orderNo) {
            this.orderNo = orderNo;
        }

        public void setOriginalSeatNos(String originalSeatNos) {
            this.originalSeatNos = originalSeatNos;
        }

        public void setPayLimitTime(long payLimitTime) {
            this.payLimitTime = payLimitTime;
        }

        /**
         * Accepts any double, including negative values, NaN and infinities, without checking.
         */
        public void setPayOrderAmount(double payOrderAmount) {
            this.payOrderAmount = payOrderAmount;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public void setPayTime(long payTime) {
            this.payTime = payTime;
        }

        public void setPaychannel(String paychannel) {
            this.paychannel = paychannel;
        }

        public void setPlatformErrormsg(Object platformErrormsg) {
            this.platformErrormsg = platformErrormsg;
        }

        public void setPlatformOrderstatus(String platformOrderstatus) {
            this.platformOrderstatus = platformOrderstatus;
        }

        public void setRefundAmount(Object refundAmount) {
            this.refundAmount = refundAmount;
        }

        public void setRefundSuccessTime(Object refundSuccessTime) {
            this.refundSuccessTime = refundSuccessTime;
        }

        public void setRefundTransactionNo(Object refundTransactionNo) {
            this.refundTransactionNo = refundTransactionNo;
        }

        public void setSeatIds(String seatIds) {
            this.seatIds = seatIds;
        }

        public void setSeatNos(String seatNos) {
            this.seatNos = seatNos;
        }

        public void setShowId(String showId) {
            this.showId = showId;
        }

        public void setShowTime(long showTime) {
            this.showTime = showTime;
        }

        public void setTicketNum(int ticketNum) {
            this.ticketNum = ticketNum;
        }

        public void setTicketTime(Object ticketTime) {
            this.ticketTime = ticketTime;
        }

        /**
         * Keeps a reference to the given list rather than copying it, so later changes to that
         * list show up in this order.
         */
        public void setTicketsData(List<TicketsBean> ticketsData) {
            this.ticketsData = ticketsData;
        }

        public void setTransactionNo(String transactionNo) {
            this.transactionNo = transactionNo;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        /**
         * One ticket within an order: three String values with no behaviour. It is Serializable so
         * that the enclosing order's ticket list can be serialized along with it.
         */
        public static class TicketsBean implements Serializable{
            private String qrCodeUrl;
            private String serialNumber;
            private String verificationCode;

            public String getQrCodeUrl() {
                return qrCodeUrl;
            }

            public String getSerialNumber() {
                return serialNumber;
            }

            public String getVerificationCode() {
                return verificationCode;
            }

            public void setQrCodeUrl(String qrCodeUrl) {
                this.qrCodeUrl = qrCodeUrl;
            }

            public void setSerialNumber(String serialNumber) {
                this.serialNumber = serialNumber;
            }

            public void setVerificationCode(String verificationCode) {
                this.verificationCode = verificationCode;
            }
        }
    }
}
