/*
 * Serializable pair of a banner title and an image reference, both strings stored as given by
 * plain setters, null until set.
 */
package com.ralvemex.xiximovie.mvp.model;

import java.io.Serializable;

public class BannerBean implements Serializable {
    private String title;
    private String imageRes;

    public String getImageRes() {
        return imageRes;
    }

    public String getTitle() {
        return title;
    }

    public void setImageRes(String imageRes) {
        this.imageRes = imageRes;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
