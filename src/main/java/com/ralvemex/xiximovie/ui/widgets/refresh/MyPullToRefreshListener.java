/*
 * Builds a centred header row from a hidden small spinner and a hint, and installs it in the
 * layout. The hint switches among three texts: the idle one, the one shown once a release would
 * refresh, and the one shown while refreshing. The layout calls onPullEnable and onRefresh only
 * after this object is registered through its setOnPullRefreshListener. onRefresh then opens the
 * header and calls the screen's OnRefreshListener, and refreshDone resets the header.
 */
package com.ralvemex.xiximovie.ui.widgets.refresh;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Gives a SuperSwipeRefreshLayout its header (a small spinner and a hint) and hands each refresh to
 * an OnRefreshListener. The screen calls refreshDone() when its data has arrived.
 */
public class MyPullToRefreshListener implements SuperSwipeRefreshLayout.OnPullRefreshListener {
    private final SuperSwipeRefreshLayout refreshLayout;
    private final ProgressBar progressBar;
    private final TextView hintText;
    private OnRefreshListener onRefreshListener;

    public MyPullToRefreshListener(Context context, SuperSwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(View.GONE);
        // The spinner is 20 dp square, with an 8 dp gap before the hint.
        int size = (int) (20 * density);
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(size, size);
        barParams.rightMargin = (int) (8 * density);
        header.addView(progressBar, barParams);

        hintText = new TextView(context);
        hintText.setTextSize(13);
        hintText.setTextColor(Color.parseColor("#999999"));
        hintText.setText("下拉刷新");
        header.addView(hintText);

        refreshLayout.setHeaderView(header);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    /**
     * Called by the layout on release, and by screens to reload: opens the header with its spinner
     * and asks the listener for fresh data.
     */
    @Override
    public void onRefresh() {
        // After a release the layout has already set refreshing and started opening the header;
        // this call restarts that animation toward the header height from the current offset.
        refreshLayout.setRefreshing(true);
        progressBar.setVisibility(View.VISIBLE);
        hintText.setText("正在刷新...");
        if (onRefreshListener != null) {
            onRefreshListener.refresh();
        }
    }

    @Override
    public void onPullEnable(boolean enable) {
        hintText.setText(enable ? "松开刷新" : "下拉刷新");
    }

    /**
     * Closes the header. Safe to call when no refresh is running.
     */
    public void refreshDone() {
        // The layout ignores setRefreshing(false) when nothing is refreshing, but the spinner and
        // hint are reset either way.
        refreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
        hintText.setText("下拉刷新");
    }

    public interface OnRefreshListener {
        void refresh();
    }
}
