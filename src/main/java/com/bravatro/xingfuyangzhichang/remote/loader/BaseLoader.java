/*
 * Gives loaders service instances from ApiServiceManager and builds full URLs by putting the API
 * host or the middle-platform host in front of a path.
 */
package com.bravatro.xingfuyangzhichang.remote.loader;

import com.android.base.net.ApiServiceManager;
import com.android.base.net.Host;

public class BaseLoader {

    public <T> T getService(Class<T> service) {
        return ApiServiceManager.instance().getApiService(service);
    }

    public String api(String path) {
        return Host.api() + path;
    }

    /**
     * The news (recommendation) service lives on the middle-platform host.
     */
    public String apiRecommend(String path) {
        return Host.apiMiddle() + path;
    }
}
