/*
 * onCreate runs in a fixed order: the base class's window setup, registration in ActivityStack,
 * restoreArguments, setContentView, then initView. onDestroy dismisses the dialog and removes the
 * activity from the stack, so an activity is registered for exactly its lifetime. One loading
 * dialog per activity is created on first use and reused.
 */
package com.ralvemex.xiximovie.ui.activitys.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralvemex.library.base.BaseAppCompatActivity;
import com.ralvemex.xiximovie.MintsApplication;
import com.ralvemex.xiximovie.utils.ToastUtils;

import manager.ActivityStack;

/**
 * 应用页面基类：加载 getLayoutId 的布局，读取启动参数后调用 initView，
 * 并提供提示、加载框和页面跳转。
 */
public abstract class BaseActivity extends BaseAppCompatActivity {

    protected Context context;

    /**
     * A shared instance; every BaseActivity adds itself in onCreate.
     */
    protected ActivityStack appManager = ActivityStack.getInstance();

    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super comes first so that window features are requested before setContentView below.
        super.onCreate(savedInstanceState);
        context = this;
        appManager.add(this);
        // getExtras returns null when the activity was started without extras, so restoreArguments
        // must accept null.
        restoreArguments(getIntent().getExtras());
        setContentView(getLayoutId());
        // Called after setContentView so subclasses can find their views.
        initView();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        appManager.remove(this);
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * 读取启动页面时传入的参数，在 initView 之前调用
     */
    protected void restoreArguments(Bundle bundle) {
    }

    public MintsApplication getApp() {
        return (MintsApplication) getApplication();
    }

    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(this, msg);
        }
    }

    public void showMessage(String msg) {
        showToast(msg);
    }

    public void showError(String msg) {
        showToast(msg);
    }

    public void showLoading() {
        showLoading("加载中...");
    }

    public void showLoading(String msg) {
        // A finishing activity gets no dialog, since its window is going away.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    protected void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // Without a bundle the target starts with no extras, so its restoreArguments receives
        // null.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void openActivityThenFinish(Class<?> cls) {
        // The new page is started before this one finishes.
        openActivity(cls);
        finish();
    }
}
