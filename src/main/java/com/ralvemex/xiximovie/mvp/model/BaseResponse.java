/*
 * Fields are private and only have getters, so they are filled by deserialization, never by app
 * code; T is each endpoint's data type.
 */
package com.ralvemex.xiximovie.mvp.model;

/**
 * 服务端统一返回格式：status 为 200 时 data 有效，否则 message 说明原因。
 */
public class BaseResponse<T> {
    private int status;
    private String message;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
