/*
 * Goes in flatMap after a request: a failed envelope becomes an error carrying the server's code
 * and message, and a successful one emits its data.
 */
package com.android.base.net;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Unwraps the envelope to its data, or signals the server's error.
 */
public class DataFunction<T> implements Function<BaseResponse<T>, ObservableSource<T>> {

    @Override
    public ObservableSource<T> apply(BaseResponse<T> response) {
        if (!response.isSuccess()) {
            return Observable.error(new ServerError(response.code, response.message));
        }
        // RxJava forbids null items, so a success with null data completes without ever emitting.
        return response.data == null ? Observable.empty() : Observable.just(response.data);
    }

    /**
     * Unchecked, so it can travel down RxJava's error path. A response with code 3 gives a
     * ServerError whose code is 3.
     */
    public static class ServerError extends RuntimeException {
        public final int code;

        public ServerError(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
