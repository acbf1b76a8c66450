/*
 * Adapts RxJava's Observer so subclasses get errors already converted to the library's Throwable
 * and a renamed completion callback.
 */
package net;

import com.ralvemex.library.net.neterror.Throwable;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 接口回调：onNext 收到响应，onError 收到转换后的网络异常，onCompleted 在成功结束时调用。
 */
public abstract class HttpObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public final void onError(java.lang.Throwable e) {
        // Spelled out because the imported Throwable is the library type.
        onError(Throwable.from(e));
    }

    @Override
    public final void onComplete() {
        onCompleted();
    }

    public abstract void onError(Throwable e);

    /**
     * 请求成功结束；只关心 onNext 的调用方可以不覆盖
     */
    public void onCompleted() {
    }
}
