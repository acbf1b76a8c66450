/*
 * Appends w and h query parameters to a non-empty URL, using & when a query exists, so "a.jpg?x=1"
 * at 200x300 becomes "a.jpg?x=1&w=200&h=300".
 */
package com.ralvemex.xiximovie.utils;

import android.text.TextUtils;

/**
 * 图片地址加上尺寸参数，让服务器按需返回小图
 */
public class ImageResizeUtils {

    public static String getResizedUrl(String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "w=" + width + "&h=" + height;
    }
}
