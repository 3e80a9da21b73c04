package com.bravatro.xingfuyangzhichang.manager.helper;

import android.net.Uri;

import com.android.base.net.Host;
import com.bravatro.xingfuyangzhichang.remote.base.Headers;

import java.util.Map;

/**
 * Addresses of the H5 app's pages.
 */
public class HUrlApp {

    /**
     * The H5 app's page (e.g. "record.html") with the default query.
     */
    public static String withDefaultForShort(String page) {
        return withDefault(Host.apiFE() + page);
    }

    /**
     * The url with the default query (the signed-in user and the env, as the game server gets them in its
     * headers) in place of any it had.
     */
    public static String withDefault(String url) {
        Uri uri = Uri.parse(url);
        Map<String, Object> defaults = Headers.headers();
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!defaults.containsKey(name)) builder.appendQueryParameter(name, uri.getQueryParameter(name));
        }
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return builder.build().toString();
    }
}
