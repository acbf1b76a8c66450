/*
 * Scales and fades each page linearly with its distance from the centre, capped at one page.
 * Example: position 0.5 gives scale 0.9 and alpha 0.8. From one page away onward, pages stay at
 * 0.8 scale and 0.6 alpha.
 */
package com.ralvemex.xiximovie.ui.widgets;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Shows the centred page at full size and shrinks and fades its neighbours, more the further they
 * are from the centre (position 0 is centred, -1 and 1 are one page away).
 */
public class CustomViewPagerTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.8F;
    private static final float MIN_ALPHA = 0.6F;

    @Override
    public void transformPage(@NonNull View page, float position) {
        float distance = Math.min(Math.abs(position), 1.0F);
        float scale = 1.0F - (1.0F - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1.0F - (1.0F - MIN_ALPHA) * distance);
    }
}
