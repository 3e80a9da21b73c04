package com.bravatro.xingfuyangzhichang.remote.base;

import com.android.base.helper.Pref;
import com.android.base.net.Host;
import com.bravatro.xingfuyangzhichang.application.App;

import java.util.HashMap;
import java.util.Map;

/**
 * The headers of every game-server request: the signed-in user and the env.
 */
public class Headers {

    public static Map<String, Object> headers() {
        Map<String, Object> headers = new HashMap<>();
        headers.put("userId", App.userId());
        headers.put("accessKey", Pref.getString(App.KEY_ACCESS_KEY, ""));
        headers.put("env", Host.currentEnv());
        return headers;
    }
}
