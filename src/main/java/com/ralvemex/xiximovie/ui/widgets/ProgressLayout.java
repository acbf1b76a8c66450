/*
 * A plain FrameLayout with the standard constructors and no behaviour of its own, so layouts can
 * declare it and screens can find it by its type.
 */
package com.ralvemex.xiximovie.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame that holds a screen's content; screens only look it up and move it.
 */
public class ProgressLayout extends FrameLayout {

    public ProgressLayout(Context context) {
        super(context);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
