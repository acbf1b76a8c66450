/*
 * Details of one film together with a list of schedule day strings, both Serializable static
 * nested records inside one object. Nothing here parses, sorts or checks values: the getters
 * return the stored references, so a list or film never set comes back as null.
 */
package com.ralvemex.xiximovie.mvp.model;

import java.io.Serializable;
import java.util.List;

public class FilmSchedules implements Serializable {

    /**
     * filmInfo : {"director":"堤幸彦","duration":99,"filmCode":"0000000000100414144","filmId":"fff09630e184478bb69e977ef1c5c1bb","filmTypes":"喜剧;爱情","grade":"7.11","intro":"电影改编自日本小说家明日真井大介同名小说和日本导演堤幸彦作品《STAND UP 我为"港"狂》 \r\n遭遇女朋友突然提出了分手的唐果,再次回到了刚刚和前任相识的那个时候。由于和港人女孩在身为平面设计师的父亲引介下第一次见面，而在与NBA篮球员哈登的对决中，因意外受伤而嗓音好似香港偶像张国荣的唐果，更被路过的导演相中进入影视圈，

开始了第二次人生。然而，与港人女孩的关系却并非尽如人意……  \r\n【影片简介】  \r\n上海光线传媒有限公司、北京博纳影业有限公司、无限宇宙(北京)影视文化有限公司出品的电影七月与安生 ，改编自马伯庸同名小说，由刘若英执导。据悉在得知小说被改编成电影后，导演费玉清曾有意亲自出演飞安生一角。影片饰演两个截然不同个性的女孩的两位女繁荣，分别是周迅和马小莽，且均无替身。措辞男主角林允儿呈现，影片由男主角周润发、方中信、陈法蓉、刘露、吴兰湄等出演。影片于2016年6月16日在中国内地上映。影片以安生的着手时断时续的复述其平生，全部影片除了首尾两个年华外，其余过程均是倒叙形态，情节上凡是遵循生长式和推理式逐步睁开，而非传统的教会漫画表达动画样式，我厘革。行将上映的电影桐柄物语讲述到处妙手空空的少女桐柄的物语，陪着岁月的远去前进，桐柄也补出了平生中主要的人，却不知若何面对的故事。趁着电影院上映如斯多样的电影，咱们运用了更小气力来丈量穿免钱在家就可以看电影的行动环节。","language":"国语/英语/日语","leading_role":"岡田将生;広瀬すず;堺雅人","like":"435","movieArea":"大陆","name":"爱情唯一解","pic":"https://static-image.wepiao.com/mtim-image/8/7/d/a7d38810-edbc-404e-9b5a-7af6f77f83dd.jpg","publishDate":"2023-10-20"}
     * schedules : [{"show_time":"2023-02-01"},{"show_time":"2023-02-02"},{"show_time":"2023-02-03"},{"show_time":"2023-02-04"},{"show_time":"2023-02-05"},{"show_time":"2023-02-06"},{"show_time":"2023-02-07"},{"show_time":"2023-02-08"},{"show_time":"2023-02-09"},{"show_time":"2023-02-10"},{"show_time":"2023-02-11"},{"show_time":"2023-02-12"},{"show_time":"2023-02-13"},{"show_time":"2023-02-14"}]
     */

    private FilmInfoDTO filmInfo;
    /**
     * In the sample the days run consecutively in ascending yyyy-MM-dd order, fourteen entries;
     * the list keeps whatever order it is given, so sort before relying on that.
     */
    private List<SchedulesDTO> schedules;

    public FilmInfoDTO getFilmInfo() {
        return filmInfo;
    }

    public List<SchedulesDTO> getSchedules() {
        return schedules;
    }

    public void setFilmInfo(FilmInfoDTO filmInfo) {
        this.filmInfo = filmInfo;
    }

    public void setSchedules(List<SchedulesDTO> schedules) {
        this.schedules = schedules;
    }

    /**
     * FilmInfoDTO has the same fields as CinemaFilmsBean.FilmListDTO, but like is a String here
     * rather than an int, so the two classes can't share values by plain assignment.
     */
    public static class FilmInfoDTO implements Serializable {
        /**
         * director : 堤幸彦
         * duration : 99
         * filmCode : 0000000000100414144
         * filmId : fff09630e184478bb69e977ef1c5c1bb
         * filmTypes : 喜剧;爱情
         * grade : 7.11
         * intro : 电影改编自日本小说家明日真井大介同名小说和日本导演堤幸彦作品《STAND UP 我为"港"狂》
         遭遇女朋友突然提出了分手的唐果，再次回到了刚刚和前任相识的那个时候。由于和港人女孩在身为平面设计师的父亲引介下第一次见面，而在与NBA篮球员哈登的对决中，因意外受伤而嗓音好似香港偶像张国荣的唐果，更被路过的导演相中进入影视圈，
         开始了第二次人生。然而，与港人女孩的关系却并非尽如人意……
         【影片简介】
         上海光线传媒有限公司、北京博纳影业有限公司、无限宇宙(北京)影视文化有限公司出品的电影七月与安生 ，改编自马伯庸同名小说，由刘若英执导。据悉在得知小说被改编成电影后，导演费玉清曾有意亲自出演飞安生一角。影片饰演两个截然不同个性的女孩的两位女繁荣，分别是周迅和马小莽，且均无替身。措辞男主角林允儿呈现，影片由男主角周润发、方中信、陈法蓉、刘露、吴兰湄等出演。影片于2016年6月16日在中国内地上映。影片以安生的着手时断时续的复述其平生，全部影片除了首尾两个年华外，其余过程均是倒叙形态，情节上凡是遵循生长式和推理式逐步睁开，而非传统的教会漫画表达动画样式，我厘革。行将上映的电影桐柄物语讲述到处妙手空空的少女桐柄的物语，陪着岁月的远去前进，桐柄也补出了平生中主要的人，却不知若何面对的故事。趁着电影院上映如斯多样的电影，咱们运用了更小气力来丈量穿免钱在家就可以看电影的行动环节。
         * language : 国语/英语/日语
         * leading_role : 岡田将生;広瀬すず;堺雅人
         * like : 435
         * movieArea : 大陆
         * name : 爱情唯一解
         * pic : https://static-image.wepiao.com/mtim-image/8/7/d/a7d38810-edbc-404e-9b5a-7af6f77f83dd.jpg
         * publishDate : 2023-10-20
         */

        private String director;
        /**
         * duration is a whole number, 99 in the sample, and reads 0 when never set.
         */
        private int duration;
        private String filmCode;
        private String filmId;
        private String filmTypes;
        /**
         * grade such as "7.11" is text; parse it before any numeric comparison.
         */
        private String grade;
        /**
         * intro can be long multi-line text; in the sample it carries \r\n line breaks, so a
         * display that ignores them shows one run-on line, and one that splits on \n alone leaves
         * a trailing \r.
         */
        private String intro;
        /**
         * language separates entries with '/' in the sample, three of them here, unlike the ';'
         * used in filmTypes and leading_role.
         */
        private String language;
        private String leading_role;
        /**
         * like is a String, "435" in the sample; Integer.parseInt gives 435 for that text but
         * throws NumberFormatException on null or non-numeric text.
         */
        private String like;
        /**
         * movieArea is a free-text region label; nothing restricts it to a fixed set.
         */
        private String movieArea;
        private String name;
        private String pic;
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

        public String getLike() {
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

        /**
         * Takes a String, so an int count must be converted, e.g. with String.valueOf, before it
         * can be stored here.
         */
        public void setLike(String like) {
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

    /**
     * This SchedulesDTO has only show_time; unlike CinemaShowBean.SchedulesDTO it has no selection
     * flag, and the two same-named classes are different types.
     */
    public static class SchedulesDTO implements Serializable {
        /**
         * show_time : 2023-02-01
         */

        private String show_time;

        public String getShow_time() {
            return show_time;
        }

        /**
         * Accepts any string; the sample uses bare yyyy-MM-dd dates here, while the show_time in
         * CinemaShowBean adds a weekday.
         */
        public void setShow_time(String show_time) {
            this.show_time = show_time;
        }
    }
}
