/*
 * Puts plain text on the system clipboard through the application-wide context, so callers need no
 * Context; "text" is the clip's label, not its content.
 */
package com.ralvemex.xiximovie.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.ralvemex.xiximovie.MintsApplication;

/**
 * 剪切板
 */
public class ClipboardHelper {

    /**
     * 把文字复制到系统剪切板
     */
    public static void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) MintsApplication.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
