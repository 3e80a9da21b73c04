/*
 * Writes error-level lines to the platform log under one fixed tag.
 */
package com.android.base.helper;

public class Log {

    private static final String TAG = "base";

    public static void e(String msg) {
        android.util.Log.e(TAG, msg);
    }
}
