package com.android.base.application;

import android.app.Application;

/**
 * The base library's handle on the running Application (Toast, Pref).
 */
public class BaseApp extends Application {

    private static BaseApp instance;

    public static BaseApp instance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
