/*
 * Keeps one Retrofit that parses JSON with the shared Gson and returns RxJava 2 observables, and
 * creates API interface implementations from it.
 */
package com.android.base.net;

import com.android.base.helper.Json;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit on Host.api(), built on first use so that the env set at start counts.
 */
public class ApiServiceManager {

    private static ApiServiceManager instance;

    /**
     * This initializer runs during the first instance() call, so Host.api() is read only once.
     * App.onCreate sets the env before that, and later env changes do not reach this Retrofit.
     */
    private final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(Host.api())
            .addConverterFactory(GsonConverterFactory.create(Json.gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build();

    /**
     * Synchronized so that two threads calling at the same moment cannot build two instances.
     */
    public static synchronized ApiServiceManager instance() {
        if (instance == null) instance = new ApiServiceManager();
        return instance;
    }

    public <T> T getApiService(Class<T> service) {
        return retrofit.create(service);
    }
}
