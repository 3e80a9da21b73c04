/*
 * Client for the ad server's HTTP API, built with Retrofit and RxJava. It asks for an ad
 * position's source, claims a read-task reward, and sends reports and event hits. Every request
 * goes through call, so a non-zero code in the server's envelope becomes an error and results come
 * back on the main thread. report and hit are sent and not waited on.
 */
package com.meltezo.adsdkgroup.loader;

import com.android.base.net.Host;
import com.meltezo.adsdkgroup.loader.convert.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The ad server (Host.apiZMAD()).
 */
public class SdkLoaderAd {

    private static SdkLoaderAd instance;

    private final Service service = new Retrofit.Builder()
            .baseUrl(Host.apiZMAD())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(Service.class);

    /**
     * Created lazily on the first call and synchronized so two threads cannot build two instances;
     * the base URL is read from Host.apiZMAD() only at that moment.
     */
    public static synchronized SdkLoaderAd getInstance() {
        if (instance == null) instance = new SdkLoaderAd();
        return instance;
    }

    /**
     * The source of the ad that the server gives posId ("js": a JS template ad).
     */
    public Observable<BaseResponse<String>> adSource(int posId) {
        return call(service.adSource(posId));
    }

    public Observable<BaseResponse> addReadTaskReward(int adId, int rewardGold, int posId) {
        return call(service.addReadTaskReward(adId, rewardGold, posId));
    }

    public void report(int posId, int type) {
        // The empty error handler keeps a failed report from being raised as an unhandled RxJava
        // error; results and failures are dropped, and hit does the same.
        call(service.report(posId, type)).subscribe(r -> { }, e -> { });
    }

    public void hit(String event, String action, String value) {
        call(service.hit(event, action, value)).subscribe(r -> { }, e -> { });
    }

    /**
     * Off the main thread, delivered on it; an answer other than code 0 is an error.
     */
    private static <R extends BaseResponse> Observable<R> call(Observable<R> request) {
        return request.map(response -> {
            // A code other than 0 becomes an IOException carrying the server's message, so
            // subscribers get it through onError, which ResponseObserver hands to onFailure.
            if (response.code != 0) throw new IOException(response.message);
            // The request runs on the io scheduler, off the main thread, and its result or error
            // is delivered on the main thread.
            return response;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Retrofit builds this interface's implementation. Each path is relative to the base URL, and
     * each parameter becomes a query or form field of the named key.
     */
    interface Service {
        @GET("sdk/ad")
        Observable<BaseResponse<String>> adSource(@Query("posId") int posId);

        @FormUrlEncoded
        @POST("sdk/task/read/reward")
        Observable<BaseResponse> addReadTaskReward(@Field("adId") int adId, @Field("rewardGold") int rewardGold, @Field("posId") int posId);

        @GET("sdk/report")
        Observable<BaseResponse<Object>> report(@Query("posId") int posId, @Query("type") int type);

        @GET("sdk/hit")
        Observable<BaseResponse<Object>> hit(@Query("event") String event, @Query("action") String action, @Query("value") String value);
    }
}
