/*
 * Two callbacks decide visibility. onResume covers the lifecycle, and onHiddenChanged covers show
 * and hide transactions. Each one calls onVisible only when the other state also holds, so the
 * fragment counts as visible only while it is both resumed and not hidden. The loaded flag makes
 * lazyLoad run once per fragment instance. The loading dialog is created on first use and
 * dismissed when the view is destroyed. The toast helpers drop empty messages.
 */
package base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralvemex.xiximovie.utils.ToastUtils;

/**
 * 页面碎片基类：创建视图后调用 initView 和 onPrepareData；每次显示时调用 onVisible，
 * 第一次显示时再调用 lazyLoad。
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach and never cleared, so it stays null only until the first attach.
     */
    protected Context context;

    /**
     * Never reset: when the view is recreated, onPrepareData runs again but lazyLoad does not.
     */
    private boolean loaded;

    private ProgressDialog loadingDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        onPrepareData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment resumed while hidden is not visible yet; onHiddenChanged will report it when
        // it is shown.
        if (!isHidden()) {
            onVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is not resumed, this does nothing; onResume will call onVisible later,
        // so one showing gives one call.
        if (!hidden && isResumed()) {
            onVisible();
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissed before the view goes, so the dialog does not stay on screen after its
        // fragment's view is gone.
        hideLoading();
        super.onDestroyView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * 视图创建后、第一次显示前准备数据
     */
    protected void onPrepareData() {
    }

    /**
     * 每次显示时调用；第一次显示时触发 lazyLoad
     */
    public void onVisible() {
        if (!loaded) {
            loaded = true;
            lazyLoad();
        }
    }

    /**
     * 第一次显示时加载数据
     */
    public void lazyLoad() {
    }

    /**
     * 加载失败后重试
     */
    protected void onRetry() {
    }

    public void showToast(String msg) {
        // Before onAttach there is no context, and the message is dropped.
        if (context != null && !TextUtils.isEmpty(msg)) {
            ToastUtils.show(context, msg);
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
        if (context == null) {
            return;
        }
        // One dialog per fragment is reused; calling again while it is showing only changes the
        // message.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(context);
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
        // Fragment.startActivity throws if the fragment is not attached to an activity.
        startActivity(new Intent(context, cls));
    }
}
