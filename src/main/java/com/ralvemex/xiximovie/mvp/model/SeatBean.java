/*
 * Describes the seating for one showing as plain data in three parts: film details, show details,
 * and the seat map with its area prices. SeatsInfoDTO nests a list of AreaPricesDTO and a list of
 * SeatsDTO, while ShowInfoDTO and FilmInfoDTO each stand alone. Every type implements
 * Serializable, so the whole tree can go through Java serialization together. No method here
 * computes, validates or links values; every getter returns the stored field, and each of the
 * three parts stays null until its setter is called.
 */
package com.ralvemex.xiximovie.mvp.model;

import java.io.Serializable;
import java.util.List;

public class SeatBean implements Serializable {
    /**
     * Chained reads such as getSeatsInfo().getSeats() need a null check at each level, because
     * either the part or its list may be unset.
     */
    private FilmInfoDTO filmInfo;
    private SeatsInfoDTO seatsInfo;
    private ShowInfoDTO showInfo;

    public FilmInfoDTO getFilmInfo() {
        return filmInfo;
    }

    public SeatsInfoDTO getSeatsInfo() {
        return seatsInfo;
    }

    public ShowInfoDTO getShowInfo() {
        return showInfo;
    }

    public void setFilmInfo(FilmInfoDTO filmInfo) {
        this.filmInfo = filmInfo;
    }

    public void setSeatsInfo(SeatsInfoDTO seatsInfo) {
        this.seatsInfo = seatsInfo;
    }

    public void setShowInfo(ShowInfoDTO showInfo) {
        this.showInfo = showInfo;
    }

    /**
     * Seat map for the showing: price tiers in areaPrices, individual seats in seats, and a
     * restrictions count.
     */
    public static class SeatsInfoDTO implements Serializable {
        /**
         * This list and seats are both stored and returned by reference, so changing a list
         * obtained from a getter changes this object.
         */
        private List<AreaPricesDTO> areaPrices;
        /**
         * An int that reads 0 if never set; no method here applies it to the seats list.
         */
        private int restrictions;
        private List<SeatsDTO> seats;

        public List<AreaPricesDTO> getAreaPrices() {
            return areaPrices;
        }

        public int getRestrictions() {
            return restrictions;
        }

        public List<SeatsDTO> getSeats() {
            return seats;
        }

        public void setAreaPrices(List<AreaPricesDTO> areaPrices) {
            this.areaPrices = areaPrices;
        }

        public void setRestrictions(int restrictions) {
            this.restrictions = restrictions;
        }

        public void setSeats(List<SeatsDTO> seats) {
            this.seats = seats;
        }


        /**
         * One price tier keyed by areaId. Its prices are doubles, so exact decimal comparisons may
         * fail; for example 0.1 + 0.2 is not equal to 0.3.
         */
        public static class AreaPricesDTO implements Serializable{
            /**
             * SeatsDTO carries an areaId of the same type, but these types do no lookup between
             * the two lists. Any pairing of a seat with a tier, including an areaId with no tier
             * or with several, must be handled outside them.
             */
            private String areaId;
            /**
             * netPrice and salePrice are independent values: nothing here requires one to be at or
             * below the other, and both read 0.0 when never set.
             */
            private double netPrice;
            private double salePrice;

            public String getAreaId() {
                return areaId;
            }

            public double getNetPrice() {
                return netPrice;
            }

            public double getSalePrice() {
                return salePrice;
            }

            public void setAreaId(String areaId) {
                this.areaId = areaId;
            }

            public void setNetPrice(double netPrice) {
                this.netPrice = netPrice;
            }

            public void setSalePrice(double salePrice) {
                this.salePrice = salePrice;
            }
        }

        /**
         * One seat in the map. Row and column are Strings, so sorting them as text puts "10"
         * before "9"; parse them to numbers before ordering seats by position.
         */
        public static class SeatsDTO implements Serializable{
            private String areaId;
            /**
             * Because this value is text, passing an empty or non-numeric value to
             * Integer.parseInt throws NumberFormatException.
             */
            private String columnNo;
            private int lovestatus;
            private String rowNo;
            private String seatId;
            private String seatNo;
            /**
             * Seat state is kept as free text, so comparisons must use equals rather than ==, and
             * unexpected values pass through unchecked.
             */
            private String status;

            public String getAreaId() {
                return areaId;
            }

            public String getColumnNo() {
                return columnNo;
            }

            public int getLovestatus() {
                return lovestatus;
            }

            public String getRowNo() {
                return rowNo;
            }

            public String getSeatId() {
                return seatId;
            }

            public String getSeatNo() {
                return seatNo;
            }

            public String getStatus() {
                return status;
            }

            public void setAreaId(String areaId) {
                this.areaId = areaId;
            }

            public void setColumnNo(String columnNo) {
                this.columnNo = columnNo;
            }

            public void setLovestatus(int lovestatus) {
                this.lovestatus = lovestatus;
            }

            public void setRowNo(String rowNo) {
                this.rowNo = rowNo;
            }

            public void setSeatId(String seatId) {
                this.seatId = seatId;
            }

            public void setSeatNo(String seatNo) {
                this.seatNo = seatNo;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }

    /**
     * Schedule details for this showing. filmId, filmCode, language and duration also appear in
     * FilmInfoDTO, and nothing keeps the two copies in step.
     */
    public static class ShowInfoDTO implements Serializable{
        private String cinemaId;
        /**
         * The down prices are doubles that default to 0.0, so a showing whose prices were never
         * set looks the same as one priced at zero.
         */
        private double downNetPrice;
        private double downSalePrice;
        private int duration;
        private String filmCode;
        private String filmId;
        private String filmName;
        private String hallName;
        private String language;
        private String planType;
        private String showId;
        /**
         * showTime and stopSellTime are Strings, unlike the long show time in
         * MovieOrderBean.ListDTO, so comparing them as times means parsing them in whatever format
         * they hold.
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

    /**
     * Descriptive details of the film itself. Every field is a String except duration and like,
     * which are ints that default to 0.
     */
    public static class FilmInfoDTO implements Serializable{
        private String director;
        private int duration;
        private String filmCode;
        private String filmId;
        private String filmTypes;
        private String grade;
        private String intro;
        private String language;
        /**
         * The field name contains an underscore, so its accessors are getLeading_role and
         * setLeading_role; renaming the field means renaming both.
         */
        private String leading_role;
        private int like;
        private String movieArea;
        private String name;
        private String pic;
        /**
         * publishDate is text, so ordering films by it as Strings only works if every value uses
         * the same fixed-width format.
         */
        private String publishDate;

        public String getDirector() {
            return director;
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

        public String getFilmTypes() {
            return filmTypes;
        }

        public String getGrade() {
            return grade;
        }

        public String getIntro() {
            return intro;
        }

        public String getLanguage() {
            return language;
        }

        public String getLeading_role() {
            return leading_role;
        }

        public int getLike() {
            return like;
        }

        public String getMovieArea() {
            return movieArea;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public void setDirector(String director) {
            this.director = director;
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

        public void setFilmTypes(String filmTypes) {
            this.filmTypes = filmTypes;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setLeading_role(String leading_role) {
            this.leading_role = leading_role;
        }

        public void setLike(int like) {
            this.like = like;
        }

        public void setMovieArea(String movieArea) {
            this.movieArea = movieArea;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }
    }
}
