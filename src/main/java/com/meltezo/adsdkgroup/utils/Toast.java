/*
 * Shows a message by passing it to the base helper's Toast.show.
 */
package com.meltezo.adsdkgroup.utils;

public class Toast {

    public static void show(String msg) {
        com.android.base.helper.Toast.show(msg);
    }
}
