package com.android.base.net;

import java.util.HashMap;
import java.util.Map;

/**
 * A request's params, starting from those that every request carries.
 */
public class Params {

    private final Map<String, Object> params = new HashMap<>();

    public static Params instance() {
        return new Params().put("os", "android").put("env", Host.currentEnv());
    }

    public Params put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public Map<String, Object> params() {
        return params;
    }
}
