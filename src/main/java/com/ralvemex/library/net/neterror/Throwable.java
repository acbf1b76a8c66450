/*
 * Turns any failure into an exception whose message is the text shown to the user, keeping the
 * original failure as its cause. Inside this package the simple name refers to this class, hence
 * java.lang.Throwable written in full.
 */
package com.ralvemex.library.net.neterror;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * 网络请求失败时交给 HttpObserver 的异常，message 为给用户看的提示。
 */
public class Throwable extends Exception {

    /**
     * The cause comes first here, the reverse of Exception's own constructor.
     */
    public Throwable(java.lang.Throwable cause, String message) {
        super(message, cause);
    }

    /**
     * 把 RxJava 收到的异常转换成带提示文字的异常
     */
    public static Throwable from(java.lang.Throwable e) {
        if (e instanceof HttpException) {
            HttpException http = (HttpException) e;
            // For example, a 502 response gives 服务器异常(502).
            return new Throwable(e, "服务器异常(" + http.code() + ")");
        }
        if (e instanceof IOException) {
            return new Throwable(e, "网络异常");
        }
        // Falls back to the original message, which may be null.
        return new Throwable(e, e.getMessage());
    }
}
