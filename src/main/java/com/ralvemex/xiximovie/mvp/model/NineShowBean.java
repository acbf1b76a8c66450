/*
 * Carries two int counts, complete and need, plus a show flag, each set and read on its own;
 * nothing here derives show from the counts or checks that complete stays within need.
 */
package com.ralvemex.xiximovie.mvp.model;

import java.io.Serializable;

public class NineShowBean implements Serializable {
    private int complete;
    private int need;
    private boolean show;

    public int getComplete() {
        return complete;
    }

    public int getNeed() {
        return need;
    }

    public boolean isShow() {
        return show;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public void setNeed(int need) {
        this.need = need;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
