/*
 * Passes a message to the platform debug log under the given tag.
 */
package com.ralvemex.xiximovie.utils;

import android.util.Log;

public class LogUtils {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
