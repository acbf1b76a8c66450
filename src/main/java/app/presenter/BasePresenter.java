/*
 * Holds one view reference. Callers should check isDetached before using getView, since it returns
 * null after detachView. getContext comes from the application rather than the view, so it still
 * works after detaching.
 */
package app.presenter;

import android.content.Context;

import com.ralvemex.xiximovie.MintsApplication;

/**
 * presenter 基类：attachView 后回调 view，detachView 后 isDetached 为 true，迟到的响应不再回调。
 */
public abstract class BasePresenter<V> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }

    public boolean isDetached() {
        return view == null;
    }

    public Context getContext() {
        return MintsApplication.getContext();
    }
}
