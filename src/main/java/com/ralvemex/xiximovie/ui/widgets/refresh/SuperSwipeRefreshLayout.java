/*
 * Lays out a header row directly above the first child that is not the header, and shifts both
 * down by currentOffset. Touches are handled in onInterceptTouchEvent and onTouchEvent only while
 * canPull() holds. A mostly downward move past the touch slop starts a drag, which sets the offset
 * to half the finger's travel and tells the listener when the offset crosses the header height. A
 * release past that height holds the offset at the header height and calls onRefresh; any other
 * release, and any cancel, animates back to 0. setRefreshing moves the offset with the same
 * animation but never calls the listener.
 */
package com.ralvemex.xiximovie.ui.widgets.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pull-down-to-refresh container for one content child. When the content cannot scroll up, a
 * downward drag pulls it down and shows the header above it; released past the header height it
 * stays open (refreshing) until setRefreshing(false).
 */
public class SuperSwipeRefreshLayout extends ViewGroup {
    private static final int HEADER_HEIGHT_DP = 50;
    // The content moves half as far as the finger.
    private static final float DRAG_RATE = 0.5F;
    private static final int ANIMATE_DURATION = 200;

    /**
     * The first child that is not the header, found on first use and then kept.
     */
    private View target;
    private View headerView;
    private OnPullRefreshListener listener;

    private final int headerHeight;
    private final int touchSlop;
    /**
     * Pixels by which the content and header are shifted down: 0 when closed, headerHeight while
     * refreshing, up to twice that during a drag.
     */
    private int currentOffset;
    private boolean refreshing;
    private boolean beingDragged;
    /**
     * The last state reported through onPullEnable, so the listener hears only changes.
     */
    private boolean pullEnable;
    private float downX, downY;
    private ValueAnimator animator;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Rounded to the nearest pixel: at density 2.0 the header is 100 px, and at 2.75 it is
        // 137.5 + 0.5, which gives 138 px.
        headerHeight = (int) (HEADER_HEIGHT_DP * getResources().getDisplayMetrics().density + 0.5F);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * The header sits just above the content and comes into view as the content is pulled down.
     */
    public void setHeaderView(View view) {
        // A new header replaces the old one, so the layout never holds more than one.
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = view;
        if (view != null) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Opens (true) or closes (false) the header; the listener is not called. Closing when no
     * refresh runs does nothing, so a pull in progress is left alone.
     */
    public void setRefreshing(boolean refreshing) {
        // Closing when nothing is refreshing changes no state and starts no animation.
        if (!refreshing && !this.refreshing) {
            return;
        }
        this.refreshing = refreshing;
        // Dropping the drag flag means that onTouchEvent stops taking the current gesture once
        // canPull() is false.
        beingDragged = false;
        animateOffsetTo(refreshing ? headerHeight : 0);
    }

    private View getTarget() {
        if (target == null) {
            // The result is cached after the first search, so children added later are never taken
            // as the content.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headerView) {
                    target = child;
                    break;
                }
            }
        }
        return target;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        View content = getTarget();
        if (content != null) {
            // The content fills the padded area exactly, whatever its own layout params ask for.
            content.measure(
                    MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
        if (headerView != null) {
            // The header spans the full width, ignoring padding, at exactly headerHeight.
            headerView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = getTarget();
        // Reading currentOffset here keeps a partly pulled or refreshing position across a new
        // layout pass.
        int top = getPaddingTop() + currentOffset;
        if (content != null) {
            content.layout(getPaddingLeft(), top,
                    getPaddingLeft() + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        if (headerView != null) {
            // The header's bottom edge meets the content's top edge. At offset 0 with no top
            // padding, the header lies wholly above the layout's bounds.
            headerView.layout(0, top - headerHeight, getMeasuredWidth(), top);
        }
    }

    /**
     * True when the content, or any view inside it, can still scroll up; then a downward drag
     * belongs to the content and not to the refresh.
     */
    private boolean canChildScrollUp(View view) {
        // -1 asks whether the view can scroll back toward its start.
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // Recursion finds a scrollable list nested inside wrapper layouts; hidden children
                // are skipped.
                if (child.getVisibility() == VISIBLE && canChildScrollUp(child)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean canPull() {
        // No new pull can start while a refresh runs.
        return isEnabled() && !refreshing && getTarget() != null && !canChildScrollUp(getTarget());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
        }
        // The layout takes over the gesture only once a drag has begun; until then the events go
        // on to the content.
        return beingDragged;
    }

    private void startDragIfPulled(MotionEvent ev) {
        float dy = ev.getY() - downY;
        float dx = Math.abs(ev.getX() - downX);
        // The move must go downward, beyond the slop and further down than sideways, so horizontal
        // swipes stay with the content.
        if (!beingDragged && dy > touchSlop && dy > dx) {
            beingDragged = true;
            // Measured from here, so the content does not jump by the slop.
            downY = downY + touchSlop;
            pullEnable = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Once a drag has begun it continues even if canPull() changes during the gesture.
        if (!canPull() && !beingDragged) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                beingDragged = false;
                // Claiming the down lets this layout receive the moves when no child takes the
                // gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev);
                if (beingDragged) {
                    // Example: with a slop of 8 and a press at y 100, a move to 110 starts the
                    // drag and moves downY to 108, so the offset is (110 - 108) * 0.5 = 1. With
                    // headerHeight 100 the offset is capped at 200, and it reaches 100 when the
                    // finger is 200 px past 108.
                    int offset = (int) ((ev.getY() - downY) * DRAG_RATE);
                    offset = Math.max(0, Math.min(offset, headerHeight * 2));
                    setOffset(offset);
                    // enable is true while a release would start a refresh.
                    boolean enable = offset >= headerHeight;
                    if (enable != pullEnable) {
                        pullEnable = enable;
                        if (listener != null) {
                            listener.onPullEnable(enable);
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    // A cancel always snaps back, even past the header height, so only a real
                    // release starts a refresh.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && currentOffset >= headerHeight) {
                        // Set before onRefresh, so the listener already sees isRefreshing() as
                        // true.
                        refreshing = true;
                        animateOffsetTo(headerHeight);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    } else {
                        animateOffsetTo(0);
                    }
                }
                return true;
        }
        return true;
    }

    private void setOffset(int offset) {
        // Moves both views by the difference with offsetTopAndBottom; onLayout reads the same
        // currentOffset, so a later layout pass puts them in the same place.
        int delta = offset - currentOffset;
        if (delta == 0) {
            return;
        }
        currentOffset = offset;
        if (getTarget() != null) {
            getTarget().offsetTopAndBottom(delta);
        }
        if (headerView != null) {
            headerView.offsetTopAndBottom(delta);
        }
        invalidate();
    }

    private void animateOffsetTo(int offset) {
        // The running animation is cancelled and the new one starts from the current offset, so
        // the content does not jump.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(currentOffset, offset);
        animator.setDuration(ANIMATE_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the offset updates once the view is detached.
        if (animator != null) {
            animator.cancel();
        }
    }

    public interface OnPullRefreshListener {
        /**
         * The content was released past the header height and refreshing has started.
         */
        void onRefresh();

        /**
         * While pulling: true once a release would refresh, false again below that.
         */
        void onPullEnable(boolean enable);
    }
}
