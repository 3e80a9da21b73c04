package com.android.base.jsbridge;

/**
 * The answer to one message from the H5 page.
 */
public interface CallBackFunction {

    void onCallBack(String data);
}
