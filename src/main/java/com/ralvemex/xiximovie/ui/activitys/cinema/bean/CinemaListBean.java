/*
 * Holds a cinema list reply: a total count and a list of cinema entries. Each entry has text
 * fields for name, address, city, distance, price, coordinates and phone. Both classes are plain
 * getter and setter holders that implement Serializable, so an instance and its entries can go
 * through Java serialization together.
 */
package com.ralvemex.xiximovie.ui.activitys.cinema.bean;

import java.io.Serializable;
import java.util.List;

public class CinemaListBean implements Serializable {

    /**
     * Set on its own; nothing here keeps it equal to the size of cinemaList.
     */
    private int total;
    /**
     * Null until setCinemaList is called.
     */
    private List<CinemaListDTO> cinemaList;

    public List<CinemaListDTO> getCinemaList() {
        return cinemaList;
    }

    public void setCinemaList(List<CinemaListDTO> cinemaList) {
        this.cinemaList = cinemaList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Must itself be Serializable, or serializing the outer object fails as soon as the list holds
     * entries.
     */
    public static class CinemaListDTO implements Serializable{

        private String cinemaAddress;
        /**
         * Kept as a String, the same type CinemaDetailActivity.start takes for its cinema id.
         */
        private String cinemaId;
        private String cinemaName;
        private String cityName;
        private String distanceText;
        private String downPrice;
        /**
         * Coordinates, distance and price are all stored as strings, so a caller doing arithmetic
         * must parse them first and deal with empty or malformed text.
         */
        private String latitude;
        private String longitude;
        private String tel;

        public String getCinemaAddress() {
            return cinemaAddress;
        }

        public void setCinemaAddress(String cinemaAddress) {
            this.cinemaAddress = cinemaAddress;
        }

        public String getCinemaId() {
            return cinemaId;
        }

        public void setCinemaId(String cinemaId) {
            this.cinemaId = cinemaId;
        }

        public String getCinemaName() {
            return cinemaName;
        }

        public void setCinemaName(String cinemaName) {
            this.cinemaName = cinemaName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getDistanceText() {
            return distanceText;
        }

        public void setDistanceText(String distanceText) {
            this.distanceText = distanceText;
        }

        public String getDownPrice() {
            return downPrice;
        }

        public void setDownPrice(String downPrice) {
            this.downPrice = downPrice;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }
}
