/*
 * Data for one cinema and the films it lists: a single cinema record and a list of film records,
 * both Serializable static nested classes, so the whole object serializes in one piece. Every
 * accessor stores or returns its field unchanged, with no parsing or validation, so numbers that
 * arrive as text stay text and a value never set stays null, or 0 for int fields.
 */
package com.ralvemex.xiximovie.mvp.model;

import java.io.Serializable;
import java.util.List;

public class CinemaFilmsBean implements Serializable {

    /**
     * cinemaInfo : {"cinemaAddress":"园林西路155弄基隆花园5号楼1楼（瑞宝街道公共服务中心人民广场站）","cinemaId":"1000100143061577554417072032b1","cinemaName":"百浩电影城(基隆广场店)","cityName":"上海","distanceText":null,"downPrice":null,"latitude":"31.1603450000","longitude":"121.4321600000"}
     * filmList : [{"director":"诺曼·吉洛瑞;宫崎骏;吉卜力工作室","duration":103,"filmCode":"0000000000100392119","filmId":"e7562b7ab9ca40409f91f7629a3f0864","filmTypes":"动画;战争;爱情","grade":"1.73","intro":"动画电影《红猪》是吉卜力工作室制作的爱情片，讲述了发生在一战后亚得里亚海侦察机飞行员的故事。从入睡时就一直困扰着他的噩梦中突然醒来，男人再一次睁开了双眼，当他一睁开眼就看到一只硕大惹眼的猪正在用手（前爪）玩弄刮胡刀。他以为自己还在做梦，这种感觉那么真切，仿佛他闭上眼再睁开后又得重生一次，仿佛一个人的灵魂根本不只是属于一个躯体的，就像如果这只猪柔声婉约地念叨他的名字的话他也只能呼应它的时候这才让他感觉到更加晕眩，这晕眩的程度足以让他完全忽略掉刚刚听到的极为不合常理的“啪嗒”声来源于自己的心跳的真相，他很可能以为自己掉到了兔子洞里，没看到感觉到或者听到的任何东西都再不会让他觉得惊奇。而那些曾经让他想要告别的那些事物，喧嚣的地点，那些嘈杂，那些难耐的矜持的空洞，都显得好像是一丝拧来的质感的宽慰。","language":"日语/英语","leading_role":"加藤登纪子;岡村明美;桂三枝","like":6,"movieArea":"其他","name":"红猪","pic":"https://static-image.wepiao.com/mtim-image/7/2/1/e99f5b16-b2a5-42a1-ac19-cc33fb99fe25.jpg","publishDate":"2024-02-23"}]
     */

    private CinemaInfoDTO cinemaInfo;
    /**
     * Null until setFilmList runs; the getter returns this same list reference, so a caller that
     * changes it changes this bean.
     */
    private List<FilmListDTO> filmList;

    public CinemaInfoDTO getCinemaInfo() {
        return cinemaInfo;
    }

    public List<FilmListDTO> getFilmList() {
        return filmList;
    }

    public void setCinemaInfo(CinemaInfoDTO cinemaInfo) {
        this.cinemaInfo = cinemaInfo;
    }

    public void setFilmList(List<FilmListDTO> filmList) {
        this.filmList = filmList;
    }

    /**
     * Static nested class, so it can be built and serialized without a CinemaFilmsBean; tel is the
     * only field not shown in the sample block above.
     */
    public static class CinemaInfoDTO implements Serializable {
        /**
         * cinemaAddress : 园林西路155弄基隆花园5号楼1楼（瑞宝街道公共服务中心人民广场站）
         * cinemaId : 1000100143061577554417072032b1
         * cinemaName : 百浩电影城(基隆广场店)
         * cityName : 上海
         * distanceText : null
         * downPrice : null
         * latitude : 31.1603450000
         * longitude : 121.4321600000
         */

        private String cinemaAddress;
        private String cinemaId;
        private String cinemaName;
        private String cityName;
        /**
         * Typed Object because the sample only shows null; whatever is stored comes back uncast,
         * so callers must check the runtime type before using it as text or a number.
         */
        private Object distanceText;
        /**
         * Same Object typing as distanceText, so no numeric conversion happens here; callers cast
         * or convert it themselves.
         */
        private Object downPrice;
        /**
         * Latitude and longitude are strings, as in the sample's ten-decimal values; convert with
         * Double.parseDouble before arithmetic, which throws NullPointerException when unset and
         * NumberFormatException on non-numeric text.
         */
        private String latitude;
        private String longitude;
        private String tel;

        public String getCinemaAddress() {
            return cinemaAddress;
        }

        public String getCinemaId() {
            return cinemaId;
        }

        public String getCinemaName() {
            return cinemaName;
        }

        public String getCityName() {
            return cityName;
        }

        /**
         * Returns the stored Object as is; with the sample data this is null.
         */
        public Object getDistanceText() {
            return distanceText;
        }

        public Object getDownPrice() {
            return downPrice;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getTel() {
            return tel;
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

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setDistanceText(Object distanceText) {
            this.distanceText = distanceText;
        }

        public void setDownPrice(Object downPrice) {
            this.downPrice = downPrice;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }

    /**
     * Static nested film record, one per element of filmList; apart from intro, language and
     * movieArea its fields mirror FilmListBean.FilmBean.
     */
    public static class FilmListDTO implements Serializable {
        /**
         * director : 诺曼·吉洛瑞;宫崎骏;吉卜力工作室
         * duration : 103
         * filmCode : 0000000000100392119
         * filmId : e7562b7ab9ca40409f91f7629a3f0864
         * filmTypes : 动画;战争;爱情
         * grade : 1.73
         * intro : 动画电影《红猪》是吉卜力工作室制作的爱情片，讲述了发生在一战后亚得里亚海侦察机飞行员的故事。从入睡时就一直困扰着他的噩梦中突然醒来，男人再一次睁开了双眼，当他一睁开眼就看到一只硕大惹眼的猪正在用手（前爪）玩弄刮胡刀。他以为自己还在做梦，这种感觉那么真切，仿佛他闭上眼再睁开后又得重生一次，仿佛一个人的灵魂根本不只是属于一个躯体的，就像如果这只猪柔声婉约地念叨他的名字的话他也只能呼应它的时候这才让他感觉到更加晕眩，这晕眩的程度足以让他完全忽略掉刚刚听到的极为不合常理的“啪嗒”声来源于自己的心跳的真相，他很可能以为自己掉到了兔子洞里，没看到感觉到或者听到的任何东西都再不会让他觉得惊奇。而那些曾经让他想要告别的那些事物，喧嚣的地点，那些嘈杂，那些难耐的矜持的空洞，都显得好像是一丝拧来的质感的宽慰。
         * language : 日语/英语
         * leading_role : 加藤登纪子;岡村明美;桂三枝
         * like : 6
         * movieArea : 其他
         * name : 红猪
         * pic : https://static-image.wepiao.com/mtim-image/7/2/1/e99f5b16-b2a5-42a1-ac19-cc33fb99fe25.jpg
         * publishDate : 2024-02-23
         */

        private String director;
        /**
         * Whole number, 103 in the sample; an instance never given a value reports 0, which can't
         * be told apart from a real zero.
         */
        private int duration;
        /**
         * filmCode and filmId are two separate identifiers held as strings; the sample code has
         * leading zeros, which a numeric type would drop.
         */
        private String filmCode;
        private String filmId;
        /**
         * filmTypes, director and leading_role each pack several names into one string separated
         * by semicolons in the sample; split on ';' to get each one.
         */
        private String filmTypes;
        /**
         * grade is text, e.g. "1.73"; parse it before comparing, since string order puts "10.0"
         * before "9.5".
         */
        private String grade;
        private String intro;
        /**
         * language separates entries with '/' in the sample, not ';' as filmTypes does.
         */
        private String language;
        private String leading_role;
        /**
         * like is an int here but a String in FilmSchedules.FilmInfoDTO, so code moving a value
         * between the two must convert it.
         */
        private int like;
        private String movieArea;
        private String name;
        /**
         * pic holds an absolute image address string in the sample; it is stored unchecked.
         */
        private String pic;
        /**
         * publishDate is a yyyy-MM-dd string; that fixed-width format sorts correctly as text, but
         * any date maths needs parsing.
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
