/*
 * Issues GET calls for production, repair, speed-ups and gift pickups. Each call unwraps a
 * BaseResponse through DataFunction and composes the RxUtil scheduler transformer. Three calls
 * share the disCareResp service method and yield a plain Object payload, while fixStore,
 * pullAirport and pullBox get typed models. Because the constructor is private,
 * InnerHolder.INSTANCE is how callers reach the single instance.
 */
package com.bravatro.xingfuyangzhichang.remote.loader;

import com.android.base.helper.RxUtil;
import com.android.base.net.BaseResponse;
import com.android.base.net.DataFunction;
import com.android.base.net.Params;
import com.bravatro.xingfuyangzhichang.remote.base.Headers;
import com.bravatro.xingfuyangzhichang.remote.model.VmAirport;
import com.bravatro.xingfuyangzhichang.remote.model.VmBoxReword;
import com.bravatro.xingfuyangzhichang.remote.model.VmFixStore;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import java.util.Map;

public class LoaderProduct extends BaseLoader {

    /**
     * Only this class and its nested InnerHolder can create instances; callers read
     * InnerHolder.INSTANCE directly.
     */
    private LoaderProduct() {
    }

    public Observable<Object> product(int id, boolean video) {
        // video is put as the boolean itself, not as 1 or 0, so its form in the query depends on
        // Params. The payload type is Object, so callers get no typed fields.
        return getService(ProductService.class)
                .disCareResp(api("shua-plant/shop/produce"), Headers.headers(), Params.instance()
                        .put("id", id)
                        .put("video", video).params())
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    public Observable<VmFixStore> fixStore(String id) {
        // id is a String here, whereas product and getAccelerateByVideo take an int id.
        return getService(ProductService.class)
                .fixStore(api("shua-plant/fix/trouble"), Headers.headers(), Params.instance()
                        .put("id", id).params())
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    public Observable<Object> getAccelerateByVideo(int id) {
        // This shares disCareResp with product; only the path and the single id value differ.
        return getService(ProductService.class)
                .disCareResp(api("shua-plant/ad/video/speed"), Headers.headers(), Params.instance()
                        .put("id", id).params())
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    public Observable<Object> oneKeyAccelerate() {
        // Adds no values; the payload is an Object, as with the other disCareResp calls.
        return getService(ProductService.class)
                .disCareResp(api("shua-plant/speed/fast/produce"), Headers.headers(), Params.instance().params())
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    //获取飞机礼包
    public Observable<VmAirport> pullAirport() {
        // The service method pullAir serves this wrapper, and the unwrapped payload is VmAirport.
        return getService(ProductService.class)
                .pullAir(api("shua-plant/receive/plane/reward"), Headers.headers(), Params.instance().params())
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    //领取宝箱
    public Observable<VmBoxReword> pullBox() {
        // Returns the VmBoxReword model taken out of BaseResponse, with no added query values.
        return getService(ProductService.class)
                .pullBox(api("shua-plant/receive/box"), Headers.headers(), Params.instance().params())
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }


    public interface ProductService {

        /**
         * Three wrappers reuse this shape with different paths; the Object type leaves the payload
         * untyped.
         */
        @GET
        Observable<BaseResponse<Object>> disCareResp(@Url String url, @HeaderMap Map<String, Object> header, @QueryMap Map<String, Object> map);

        @GET
        Observable<BaseResponse<VmFixStore>> fixStore(@Url String url, @HeaderMap Map<String, Object> header, @QueryMap Map<String, Object> map);

        @GET
        Observable<BaseResponse<VmAirport>> pullAir(@Url String url, @HeaderMap Map<String, Object> header, @QueryMap Map<String, Object> map);

        @GET
        Observable<BaseResponse<VmBoxReword>> pullBox(@Url String url, @HeaderMap Map<String, Object> header, @QueryMap Map<String, Object> map);
    }

    /**
     * INSTANCE is created once, when InnerHolder is first initialised.
     */
    public static class InnerHolder {
        public final static LoaderProduct INSTANCE = new LoaderProduct();
    }
}
