/*
 * Detects taps on a ViewPager from raw screen coordinates and turns a tap outside the pager's own
 * bounds into a page change. dispatchTouchEvent remembers where the finger went down. On a release
 * within the touch slop it calls selectTappedPage. Every event still goes on to the normal
 * ViewPager handling, so swipes behave as before.
 */
package com.ralvemex.xiximovie.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager narrower than its pages' strip: with clipChildren off the neighbouring pages show
 * beside it, and a tap on one of them selects that page. Works for touches forwarded from the
 * surrounding layout too, since the tap is located by its screen position.
 */
public class ClipViewPager extends ViewPager {
    private final int touchSlop;
    /**
     * Raw position of the last ACTION_DOWN, compared with the release to tell a tap from a drag.
     */
    private float downRawX, downRawY;

    public ClipViewPager(Context context) {
        this(context, null);
    }

    public ClipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(ev.getRawX() - downRawX) < touchSlop
                        && Math.abs(ev.getRawY() - downRawY) < touchSlop) {
                    selectTappedPage(ev.getRawX());
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Pages sit side by side, one pager width (plus margin) apart, so the slot of the tap left or
     * right of the pager gives how many pages away it is from the current one.
     */
    private void selectTappedPage(float rawX) {
        if (getAdapter() == null || getWidth() <= 0) {
            return;
        }
        int[] location = new int[2];
        getLocationOnScreen(location);
        float span = getWidth() + getPageMargin();
        // floor keeps taps just left of the pager negative. Example: pager left 100, width 500 and
        // margin 20 give a span of 520. A tap at 50 gives -0.1, floored to -1, the previous page.
        // A tap at 650 gives 1.06, the next page. Taps from 100 to 619 give 0 and are ignored.
        int delta = (int) Math.floor((rawX - location[0]) / span);
        if (delta == 0) {
            return;
        }
        // Clamped to the adapter's range, so a tap far beyond the last neighbour selects the last
        // page and an empty adapter selects nothing.
        int target = Math.max(0, Math.min(getCurrentItem() + delta, getAdapter().getCount() - 1));
        if (target != getCurrentItem()) {
            setCurrentItem(target);
        }
    }
}
