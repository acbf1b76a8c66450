/*
 * Makes the shared web CookieManager write its cookies to persistent storage now.
 */
package com.ralvemex.xiximovie.utils;

import android.webkit.CookieManager;

/**
 * 网页相关
 */
public class WebUtils {

    /**
     * 网页关闭时调用：把内存里的 Cookie 写入磁盘，下次打开仍保持登录等状态
     */
    public static void release() {
        CookieManager.getInstance().flush();
    }
}
