// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served by any
// registry). Layouts and code name the v1 class; it hands all the pull-to-refresh work on to the
// served v2 kernel (io.github.scwang90:refresh-layout-kernel). The kernel refreshes only with a
// header and ships none, so like v1 it gets a default one (here a blank one) when none is set.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout {
    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        if (getRefreshHeader() == null) {
            setRefreshHeader(new BlankHeader(getContext()));
        }
        super.onAttachedToWindow();
    }

    private static class BlankHeader extends SimpleComponent implements RefreshHeader {
        BlankHeader(Context context) {
            super(context, null, 0);
        }
    }
}
