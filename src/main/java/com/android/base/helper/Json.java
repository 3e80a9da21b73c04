/*
 * One shared Gson instance, which ApiServiceManager also hands to Retrofit's converter.
 */
package com.android.base.helper;

import com.google.gson.Gson;

public class Json {

    private static final Gson GSON = new Gson();

    public static Gson gson() {
        return GSON;
    }
}
