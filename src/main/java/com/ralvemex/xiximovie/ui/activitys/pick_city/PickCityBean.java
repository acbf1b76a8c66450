/*
 * Holds city picker data as two lists, one of regions and one of cities, each a nested bean with
 * plain getters and setters. Both lists stay null until their setters are called. The outer class
 * and both nested classes implement Serializable, because Java serialization needs every object
 * reachable through the fields to be serializable.
 */
package com.ralvemex.xiximovie.ui.activitys.pick_city;

import java.io.Serializable;
import java.util.List;

public class PickCityBean implements Serializable {

    private List<CityRegionsBean> list;
    private List<CtsBean> cts;

    public List<CtsBean> getCts() {
        return cts;
    }

    public List<CityRegionsBean> getList() {
        return list;
    }

    public void setCts(List<CtsBean> cts) {
        this.cts = cts;
    }

    public void setList(List<CityRegionsBean> list) {
        this.list = list;
    }

    public static class CityRegionsBean implements Serializable {
        private String regionCode;
        private String regionName;
        /**
         * Boxed Boolean starting at false; setSelect(null) is allowed, and getSelect then returns
         * null, which throws if it is unboxed.
         */
        private Boolean isSelect = false;//是否已选择地区，默认为false
        public String getRegionCode() {
            return regionCode;
        }

        public String getRegionName() {
            return regionName;
        }

        public Boolean getSelect() {
            return isSelect;
        }

        public void setRegionCode(String regionCode) {
            this.regionCode = regionCode;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public void setSelect(Boolean select) {
            isSelect = select;
        }

    }

    public static class CtsBean implements Serializable {

        private String cityCode;
        private String cityName;
        private String cityPinYin;
        private String initials;
        /**
         * Primitive flag, so it is false by default and can never be null; its getter is isIsHot.
         */
        private boolean isHot;

        public String getCityCode() {
            return cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCityPinYin() {
            return cityPinYin;
        }

        public String getInitials() {
            return initials;
        }

        public boolean isIsHot() {
            return isHot;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setCityPinYin(String cityPinYin) {
            this.cityPinYin = cityPinYin;
        }

        public void setInitials(String initials) {
            this.initials = initials;
        }

        public void setIsHot(boolean isHot) {
            this.isHot = isHot;
        }
    }
}
