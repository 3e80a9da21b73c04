/*
 * Delivers the result of an ad load: the loaded ad, or a failure message.
 */
package com.meltezo.adsdkgroup.callback;

public interface AdCallBack<T> {
    void onAdLoad(T ad);

    void onAdFail(String msg);
}
