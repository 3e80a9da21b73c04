/*
 * Adapts RxJava's observer to a success-and-failure callback. Each item goes to onSuccess and an
 * error's message goes to onFailure, which does nothing unless overridden; completion is ignored.
 */
package com.meltezo.adsdkgroup.loader;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps its subscription in the given CompositeDisposable (if any) and hands the result to onSuccess.
 */
public abstract class ResponseObserver<T> implements Observer<T> {

    private final CompositeDisposable disposable;

    public ResponseObserver(CompositeDisposable disposable) {
        this.disposable = disposable;
    }

    public abstract void onSuccess(T data);

    public void onFailure(String message) {
    }

    @Override
    public void onSubscribe(Disposable d) {
        // With a null container the subscription is simply not tracked, so it cannot be disposed
        // through one.
        if (disposable != null) disposable.add(d);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // The message may be null for exceptions built without one.
        onFailure(e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
