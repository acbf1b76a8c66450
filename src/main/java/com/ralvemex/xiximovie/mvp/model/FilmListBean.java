/*
 * A film list together with a separate total count, so the list can be shorter than total. Each
 * film is a static nested record that also implements MultiItemEntity from the imported adapter
 * library, so lists of it can go straight into that library's multi-type adapters.
 */
package com.ralvemex.xiximovie.mvp.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class FilmListBean implements Serializable {

    /**
     * filmList : [{"director":"奥利维耶·梅加通","duration":128,"filmCode":"0000000000100507873","filmId":"fba534d3f4024979b1b2162f33bbba33","filmTypes":"传记;剧情","grade":"9.85","leading_role":"大卫·哈伯;尼科洛·帕加尼;斯特凡诺·阿拉奇","like":3,"name":"直到天亮","pic":"https://static-image.wepiao.com/mtim-image/6/1/3/9d0601d7-e383-48d7-be33-36263105aeb7.jpg","publishDate":"2023-12-08"}]
     * total : 360
     */

    private int total;
    /**
     * total is not derived from filmList.size(); in the sample total is 360 while the list has one
     * element, so paging logic must read total rather than counting.
     */
    private List<FilmBean> filmList;

    public List<FilmBean> getFilmList() {
        return filmList;
    }

    public int getTotal() {
        return total;
    }

    public void setFilmList(List<FilmBean> filmList) {
        this.filmList = filmList;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Implements MultiItemEntity alongside Serializable. Apart from getItemType its fields match
     * CinemaFilmsBean.FilmListDTO, minus intro, language and movieArea.
     */
    public static class FilmBean implements Serializable, MultiItemEntity {
        /**
         * director : 奥利维耶·梅加通
         * duration : 128
         * filmCode : 0000000000100507873
         * filmId : fba534d3f4024979b1b2162f33bbba33
         * filmTypes : 传记;剧情
         * grade : 9.85
         * leading_role : 大卫·哈伯;尼科洛·帕加尼;斯特凡诺·阿拉奇
         * like : 3
         * name : 直到天亮
         * pic : https://static-image.wepiao.com/mtim-image/6/1/3/9d0601d7-e383-48d7-be33-36263105aeb7.jpg
         * publishDate : 2023-12-08
         */

        private String director;
        private int duration;
        /**
         * filmCode keeps its leading zeros only because it is a String.
         */
        private String filmCode;
        private String filmId;
        private String filmTypes;
        /**
         * grade is text such as "9.85"; convert with Double.parseDouble before ranking, since text
         * order puts "10.0" below "9.85".
         */
        private String grade;
        /**
         * leading_role, like director and filmTypes, packs several names into one ';'-separated
         * string in the sample.
         */
        private String leading_role;
        /**
         * like is an int, matching CinemaFilmsBean but not FilmSchedules.FilmInfoDTO, where it is
         * a String.
         */
        private int like;
        private String name;
        private String pic;
        /**
         * publishDate stays a yyyy-MM-dd string; text order equals date order, but nothing here
         * validates it.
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

        /**
         * Returns the constant 0 for every film, whatever its fields, so an adapter that switches
         * on item type sees all FilmBean entries as one type.
         */
        @Override
        public int getItemType() {
            return 0;
        }

        public String getLeading_role() {
            return leading_role;
        }

        public int getLike() {
            return like;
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

        public void setLeading_role(String leading_role) {
            this.leading_role = leading_role;
        }

        public void setLike(int like) {
            this.like = like;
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
