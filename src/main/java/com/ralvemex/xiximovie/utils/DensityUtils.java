/*
 * Converts dp to pixels by multiplying by a display density taken from the context or from system
 * resources.
 */
package com.ralvemex.xiximovie.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp 与 px 的换算
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return toPx(dp, context.getResources().getDisplayMetrics().density);
    }

    /**
     * 没有 Context 时按系统屏幕密度换算
     */
    public static int dp2px(int dp) {
        return toPx(dp, Resources.getSystem().getDisplayMetrics().density);
    }

    private static int toPx(float dp, float density) {
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 gives 28.
        return (int) (dp * density + 0.5f);
    }
}
