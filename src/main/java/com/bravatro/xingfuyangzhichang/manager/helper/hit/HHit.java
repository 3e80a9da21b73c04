/*
 * Sends analytics events as GET requests to the data service host, with the event name, user id
 * and env in the query plus any caller pairs. Requests are fire-and-forget on one shared
 * OkHttpClient: failures are only logged, and responses are closed without reading them.
 */
package com.bravatro.xingfuyangzhichang.manager.helper.hit;

import com.android.base.helper.Log;
import com.android.base.net.Host;
import com.bravatro.xingfuyangzhichang.application.App;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Events for the data service (Host.apiHit()).
 */
public class HHit {

    /**
     * One client serves every event, so its connection pool and threads are shared.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void appPageView(String page) {
        send("app_page_view", "page", page);
    }

    public static void appClick(String page, String element) {
        send("app_click", "page", page, "element", element);
    }

    /**
     * Sends one event with the user and the env; pairs: name, value, name, value...
     */
    public static void send(String event, String... pairs) {
        HttpUrl.Builder url = HttpUrl.parse(Host.apiHit()).newBuilder()
                .addQueryParameter("event", event)
                .addQueryParameter("userId", App.userId())
                .addQueryParameter("env", Host.currentEnv());
        // Reads the pairs two at a time, so an odd trailing name is dropped; ("a","1","b") adds
        // only a=1.
        for (int i = 0; i + 1 < pairs.length; i += 2) url.addQueryParameter(pairs[i], pairs[i + 1]);
        CLIENT.newCall(new Request.Builder().url(url.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("hit " + event + ": " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing releases the connection; the body is never read.
                response.close();
            }
        });
    }
}
