package com.ralvemex.library.net.neterror;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * 网络请求失败时交给 HttpObserver 的异常：code 为 HTTP 状态码，网络不通时为 -1。
 */
public class Throwable extends Exception {

    private final int code;

    public Throwable(java.lang.Throwable cause, int code, String message) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * 把 RxJava 收到的异常转换成带错误码和提示文字的异常
     */
    public static Throwable from(java.lang.Throwable e) {
        if (e instanceof Throwable) {
            return (Throwable) e;
        }
        if (e instanceof HttpException) {
            HttpException http = (HttpException) e;
            return new Throwable(e, http.code(), "服务器异常(" + http.code() + ")");
        }
        if (e instanceof IOException) {
            return new Throwable(e, -1, "网络异常");
        }
        return new Throwable(e, 0, e.getMessage());
    }
}
