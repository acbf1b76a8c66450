/*
 * Looks up one application meta-data entry by key and returns it as a string, with "" for a
 * missing package, meta-data bundle or key.
 */
package com.ralvemex.xiximovie.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 读取 AndroidManifest 中 application 的 meta-data（渠道号、服务器地址等）
 */
public class ChannelUtils {

    /**
     * 没有这一项时返回 ""
     */
    @SuppressWarnings("deprecation")
    public static String readMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // 纯数字的值会被解析成数字，所以按 Object 取
            Object value = info.metaData == null ? null : info.metaData.get(key);
            // String.valueOf turns a numeric value such as 123 into "123".
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
