/*
 * Video episode data: a list of episode entries, a list of tip strings and one VedioBean, all
 * returned by reference from plain accessors. Each episode entry is a non-static inner class, so
 * it is tied to an IndexList instance and Java serialization writes that outer object with it.
 */
package com.ralvemex.xiximovie.mvp.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IndexList implements Serializable {

    private List<VedioEpisodeBean> list;
    /**
     * tip is declared ArrayList, not List, so setTip accepts only an ArrayList or a subclass of
     * it.
     */
    private ArrayList<String> tip;
    private VedioBean vedioMsg;

    public List<VedioEpisodeBean> getList() {
        return list;
    }

    public ArrayList<String> getTip() {
        return tip;
    }

    public VedioBean getVedioMsg() {
        return vedioMsg;
    }

    public void setList(List<VedioEpisodeBean> list) {
        this.list = list;
    }

    public void setTip(ArrayList<String> tip) {
        this.tip = tip;
    }

    public void setVedioMsg(VedioBean vedioMsg) {
        this.vedioMsg = vedioMsg;
    }


    public class VedioEpisodeBean implements Serializable  {
        /**
         * dos : 第一集简介
         * lock : false
         * title : 第一集
         * vedioId : 77
         * vedioIndex : 1
         * vedioUrl : http://video.example/cdn-5es
         */

        private String dos;
        /**
         * lock has getter isLock(), so its bean property name is lock; it starts false.
         */
        private boolean lock;
        private String title;
        private int vedioId;
        /**
         * vedioIndex is separate from vedioId (1 and 77 in the sample), so look episodes up by the
         * right one; nothing checks list order against vedioIndex.
         */
        private int vedioIndex;            // 判斷分集是第哪一集
        private String vedioUrl;

        public String getDos() {
            return dos;
        }

        public String getTitle() {
            return title;
        }

        public int getVedioId() {
            return vedioId;
        }

        public int getVedioIndex() {
            return vedioIndex;
        }

        public String getVedioUrl() {
            return vedioUrl;
        }

        public boolean isLock() {
            return lock;
        }

        public void setDos(String dos) {
            this.dos = dos;
        }

        public void setLock(boolean lock) {
            this.lock = lock;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVedioId(int vedioId) {
            this.vedioId = vedioId;
        }

        public void setVedioIndex(int vedioIndex) {
            this.vedioIndex = vedioIndex;
        }

        public void setVedioUrl(String vedioUrl) {
            this.vedioUrl = vedioUrl;
        }
    }

}
