/*
 * Reads and writes one private preferences file through the BaseApp instance, so it works only
 * after BaseApp.onCreate has set that instance.
 */
package com.android.base.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.base.application.BaseApp;

/**
 * The app's SharedPreferences.
 */
public class Pref {

    /**
     * The file is looked up on each call. Changes made through edit() need apply or commit before
     * they are stored.
     */
    private static SharedPreferences preferences() {
        return BaseApp.instance().getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int def) {
        return preferences().getInt(key, def);
    }

    public static String getString(String key, String def) {
        return preferences().getString(key, def);
    }

    public static SharedPreferences.Editor edit() {
        return preferences().edit();
    }
}
