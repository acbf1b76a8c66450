/*
 * Wraps a single RecommendBean in the field vedio3, which stays null until setVedio3 is called.
 */
package com.ralvemex.xiximovie.mvp.model;

import java.io.Serializable;

public class RecoBean implements Serializable {
    private RecommendBean vedio3;

    public RecommendBean getVedio3() {
        return vedio3;
    }

    public void setVedio3(RecommendBean vedio3) {
        this.vedio3 = vedio3;
    }
}
