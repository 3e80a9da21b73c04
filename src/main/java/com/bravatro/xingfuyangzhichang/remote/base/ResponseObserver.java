/*
 * Adapts an RxJava Observer into success and failure callbacks for server requests. Each emitted
 * item goes to onSuccess. An error becomes onFailure with the ServerError's code and message, or
 * with -1 and a generic network message for any other throwable. Subclasses may override onFailure
 * to replace the default toast.
 */
package com.bravatro.xingfuyangzhichang.remote.base;

import com.android.base.helper.Toast;
import com.android.base.net.DataFunction;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps its subscription in the page's CompositeDisposable (when given one), hands the result to
 * onSuccess and shows the server's message on failure.
 */
public abstract class ResponseObserver<T> implements Observer<T> {

    private final CompositeDisposable disposable;

    public ResponseObserver(CompositeDisposable disposable) {
        this.disposable = disposable;
    }

    public abstract void onSuccess(T data);

    public void onFailure(int code, String message) {
        Toast.show(message);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // A null disposable is accepted; the subscription then goes untracked.
        if (disposable != null) disposable.add(d);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e instanceof DataFunction.ServerError ? ((DataFunction.ServerError) e).code : -1,
                e instanceof DataFunction.ServerError ? e.getMessage() : "网络异常，请稍后重试");
    }

    @Override
    public void onComplete() {
    }
}
