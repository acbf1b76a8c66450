/*
 * onCreate reads the subclass hooks in a fixed order: title feature, then transition, then
 * status-bar flag. dispatchTouchEvent tracks an edge swipe in swipeStartX across the down and up
 * events.
 */
package com.ralvemex.library.base;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.ralvemex.xiximovie.R;

/**
 * 页面基类：按子类的设置处理标题栏、状态栏、进入动画和从左边缘右滑返回。
 */
public abstract class BaseAppCompatActivity extends FragmentActivity {

    /**
     * 页面进入方式：BOTTOM 从底部滑入
     */
    public enum TransitionMode {
        /**
         * The enum only selects the entry animation in onCreate.
         */
        DEFAULT, BOTTOM
    }

    /**
     * -1 means the current gesture did not start at the left edge.
     */
    private float swipeStartX = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (isTitleBarHidden()) {
            // Window features must be requested before any content is added, hence before
            // super.onCreate and any setContentView in subclasses.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(savedInstanceState);
        if (getTransitionMode() == TransitionMode.BOTTOM) {
            // An exit animation of 0 leaves the previous page without an animation.
            overridePendingTransition(R.anim.push_bottom_in, 0);
        }
        if (isStatusBarTransparent()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    protected TransitionMode getTransitionMode() {
        return TransitionMode.DEFAULT;
    }

    protected boolean isTitleBarHidden() {
        return true;
    }

    protected boolean isStatusBarTransparent() {
        return false;
    }

    protected boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * 子类需要接收事件总线消息时返回 true
     */
    protected boolean isEventBusEnabled() {
        return false;
    }

    /**
     * 手指从屏幕左边缘按下并向右滑过三分之一屏宽时关闭页面
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isSwipeBackEnabled()) {
            // An edge of 24 dp: on a density of 3.0 that is 72 px.
            float edge = 24 * getResources().getDisplayMetrics().density;
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // Every down event resets the record, so only a press inside the edge starts a
                // swipe.
                swipeStartX = ev.getX() < edge ? ev.getX() : -1;
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && swipeStartX >= 0
                    && ev.getX() - swipeStartX > getWindow().getDecorView().getWidth() / 3f) {
                swipeStartX = -1;
                finish();
                // Consuming the up event keeps views under the finger from treating it as a click.
                return true;
            }
        }
        // All other events, including the down event that starts a swipe, reach the views as
        // normal.
        return super.dispatchTouchEvent(ev);
    }
}
