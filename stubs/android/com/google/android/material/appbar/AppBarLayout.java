/*
 * Stand-in for the Material Components AppBarLayout, which no dependency here brings. The
 * SmartRefreshLayout kernel links against this listener type when it looks for an app bar to
 * follow; the app has no app bar, so only the names it links against are declared.
 */
package com.google.android.material.appbar;

/**
 * Unlike Material's AppBarLayout, which is a LinearLayout, this class is not a View.
 */
public class AppBarLayout {

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
