/*
 * Showtimes for a cinema: a list of schedule days and a list of individual shows, both
 * Serializable static nested records. Schedule days carry a selection flag that the sample data
 * lacks, so it is local state for whoever displays the days; keeping at most one day selected is
 * up to the caller, since setSelect touches only its own element. Show records keep prices as
 * doubles and times as strings.
 */
package com.ralvemex.xiximovie.mvp.model;

import java.io.Serializable;
import java.util.List;

public class CinemaShowBean implements Serializable {

    /**
     * The two lists are not linked here; a show belongs to a day only through its showTime text,
     * which in the sample starts with the same yyyy-MM-dd date that begins show_time.
     */
    private List<SchedulesDTO> schedules;
    private List<ShowListDTO> showList;

    public List<SchedulesDTO> getSchedules() {
        return schedules;
    }

    public List<ShowListDTO> getShowList() {
        return showList;
    }

    public void setSchedules(List<SchedulesDTO> schedules) {
        this.schedules = schedules;
    }

    public void setShowList(List<ShowListDTO> showList) {
        this.showList = showList;
    }

    public static class SchedulesDTO implements Serializable {
        /**
         * show_time : 2023-02-11 星期六
         */

        private String show_time;
        /**
         * isSelect starts false; the getter isSelect() and setter setSelect() make the bean
         * property name select, not isSelect.
         */
        private boolean isSelect;

        /**
         * show_time holds a date plus a weekday word in the sample, so it is display text rather
         * than a parseable date; its first ten characters give the yyyy-MM-dd part.
         */
        public String getShow_time() {
            return show_time;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setShow_time(String show_time) {
            this.show_time = show_time;
        }

    }

    public static class ShowListDTO implements Serializable {
        /**
         * cinemaId : 1000100143061577554417072032b1
         * downNetPrice : 30.86
         * downSalePrice : 39.8
         * duration : 103
         * filmCode : 0000000000100392119
         * filmId : e7562b7ab9ca40409f91f7629a3f0864
         * filmName : 红猪
         * hallName : 4号厅(本影厅不支持儿童及无成人陪伴的学龄前儿童观影)
         * language : 日语/英语
         * planType : 3D
         * showId : 3b387ca33c7b1f75ea354e978f8544f0
         * showTime : 2023-02-11 15:00
         * showVersionType : IMAX
         * stopSellTime : 2023-02-11 16:00
         */

        private String cinemaId;
        /**
         * Both prices are doubles, 30.86 and 39.8 in the sample; a double can't hold most cent
         * values exactly, so round (e.g. with BigDecimal or String.format("%.2f")) before showing
         * or summing.
         */
        private double downNetPrice;
        private double downSalePrice;
        private int duration;
        private String filmCode;
        private String filmId;
        private String filmName;
        private String hallName;
        private String language;
        /**
         * planType and showVersionType are separate free-text labels, 3D and IMAX in the sample.
         */
        private String planType;
        private String showId;
        /**
         * showTime and stopSellTime are yyyy-MM-dd HH:mm strings; with that fixed width, string
         * comparison matches time order, so a 15:00 show sorts before 16:00 on the same day.
         */
        private String showTime;
        private String showVersionType;
        private String stopSellTime;

        public String getCinemaId() {
            return cinemaId;
        }

        public double getDownNetPrice() {
            return downNetPrice;
        }

        public double getDownSalePrice() {
            return downSalePrice;
        }

        public int getDuration() {
            return duration;
        }

        public String getFilmCode() {
            return filmCode;
        }

        public String getFilmId() {
            return filmId;
        }

        public String getFilmName() {
            return filmName;
        }

        public String getHallName() {
            return hallName;
        }

        public String getLanguage() {
            return language;
        }

        public String getPlanType() {
            return planType;
        }

        public String getShowId() {
            return showId;
        }

        public String getShowTime() {
            return showTime;
        }

        public String getShowVersionType() {
            return showVersionType;
        }

        public String getStopSellTime() {
            return stopSellTime;
        }

        public void setCinemaId(String cinemaId) {
            this.cinemaId = cinemaId;
        }

        public void setDownNetPrice(double downNetPrice) {
            this.downNetPrice = downNetPrice;
        }

        public void setDownSalePrice(double downSalePrice) {
            this.downSalePrice = downSalePrice;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setFilmCode(String filmCode) {
            this.filmCode = filmCode;
        }

        public void setFilmId(String filmId) {
            this.filmId = filmId;
        }

        public void setFilmName(String filmName) {
            this.filmName = filmName;
        }

        public void setHallName(String hallName) {
            this.hallName = hallName;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setPlanType(String planType) {
            this.planType = planType;
        }

        public void setShowId(String showId) {
            this.showId = showId;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        public void setShowVersionType(String showVersionType) {
            this.showVersionType = showVersionType;
        }

        public void setStopSellTime(String stopSellTime) {
            this.stopSellTime = stopSellTime;
        }
    }
}
