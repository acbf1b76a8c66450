/*
 * Keeps the application context in a static field from onCreate on, so code without a Context can
 * reach it: ClickUtils, BasePresenter and the ApiService companion. Until then getContext returns
 * null.
 */
package com.ralvemex.xiximovie;

import android.app.Application;
import android.content.Context;

import manager.ApiClient;
import app.presenter.ApiService;

/**
 * 应用入口：保存全局 Context，提供网络接口。
 */
public class MintsApplication extends Application {

    /**
     * 设备的匿名标识（OAID），取不到时为空字符串
     */
    public static String OAID = "";

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public ApiService getApiService() {
        return ApiClient.getInstance(this).getApiService();
    }
}
