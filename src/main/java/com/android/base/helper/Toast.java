/*
 * Shows short or long toasts with the application context, so no activity is needed. The context
 * exists only after BaseApp.onCreate.
 */
package com.android.base.helper;

import com.android.base.application.BaseApp;

public class Toast {

    public static void show(String msg) {
        android.widget.Toast.makeText(BaseApp.instance(), msg, android.widget.Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String msg) {
        android.widget.Toast.makeText(BaseApp.instance(), msg, android.widget.Toast.LENGTH_LONG).show();
    }
}
