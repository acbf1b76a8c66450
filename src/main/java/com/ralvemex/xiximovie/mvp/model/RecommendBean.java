/*
 * Holds a count, a URL string and a VedioBean. The count is stored in nextCount but is read and
 * written only through getAdShowCount and setAdShowCount, and it reads 0 until set.
 */
package com.ralvemex.xiximovie.mvp.model;

import java.io.Serializable;

public class RecommendBean implements Serializable {
    private int nextCount;
    private String showVedioUrl;
    private VedioBean vedioMsg;

    public int getAdShowCount() {
        return nextCount;
    }

    public String getShowVedioUrl() {
        return showVedioUrl;
    }

    public VedioBean getVedioMsg() {
        return vedioMsg;
    }

    public void setAdShowCount(int adShowCount) {
        this.nextCount = adShowCount;
    }

    public void setShowVedioUrl(String showVedioUrl) {
        this.showVedioUrl = showVedioUrl;
    }

    public void setVedioMsg(VedioBean vedioMsg) {
        this.vedioMsg = vedioMsg;
    }
}
