package com.bravatro.xingfuyangzhichang.manager.helper;

import android.util.Base64;

import com.bravatro.xingfuyangzhichang.application.App;

public class HApi {

    /**
     * The "base-key" header of the news service: the app and its user, Base64-encoded.
     */
    public static String getBaseKey() {
        return Base64.encodeToString(("xingfuyangzhichang:" + App.userId()).getBytes(), Base64.NO_WRAP);
    }
}
