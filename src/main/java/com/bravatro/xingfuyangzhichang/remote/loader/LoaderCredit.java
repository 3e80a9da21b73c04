/*
 * Covers credit-module requests: deduction records and rate records (both take a lastTime value),
 * ticket info, and ticket exchange. CreditService fixes each path in its annotation, and each path
 * starts with a slash, so Retrofit resolves it from the base URL's host root. Each method gets the
 * service from getService, adds Headers.headers() and ends with RxUtil.schedulerHelper(). The
 * three GET calls unwrap BaseResponse<T> through DataFunction, while exchangeTicket returns the
 * raw BaseResponse.
 */
package com.bravatro.xingfuyangzhichang.remote.loader;

import com.android.base.helper.RxUtil;
import com.android.base.net.BaseResponse;
import com.android.base.net.DataFunction;
import com.android.base.net.Params;
import com.bravatro.xingfuyangzhichang.remote.base.Headers;
import com.bravatro.xingfuyangzhichang.remote.model.VmDecInfo;
import com.bravatro.xingfuyangzhichang.remote.model.VmRateInfo;
import com.bravatro.xingfuyangzhichang.remote.model.VmTickets;

import io.reactivex.Observable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import java.util.Map;

/**
 * 积分糢块
 */
public class LoaderCredit extends BaseLoader {

    /**
     * Returns the single LoaderCredit that Holder creates when the JVM first initialises that
     * class.
     */
    public static LoaderCredit getInstance() {
        return Holder.INSTANCE;
    }

    private LoaderCredit() {}

    public static class Holder {
        
        public static final LoaderCredit INSTANCE = new LoaderCredit();
    }

    /**
     * Paths are fixed in the annotations here, so no url argument is passed. exchangeTicket is the
     * only call using FormUrlEncoded/POST with a FieldMap params map instead of GET with QueryMap.
     */
    public interface CreditService {

        /**
         * 积分抵扣记录
         */
        @GET("/shua-plant/user/getDecList")
        Observable<BaseResponse<VmDecInfo>> getDecList(@HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);

        /**
         * 积分比例
         */
        @GET("/shua-plant/user/getRateList")
        Observable<BaseResponse<VmRateInfo>> getRateList(@HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);

        /**
         * 取票劵信息
         */
        @GET("/shua-plant/user/rateDetail")
        Observable<BaseResponse<VmTickets>> getTickets(@HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);

        /**
         * 兑换票劵
         */
        @FormUrlEncoded
        @POST("/shua-plant/user/exchangeTicket")
        Observable<BaseResponse> exchangeTicket(@HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> params);

    }

    /**
     * lastTime is added to the Params builder and sent in the query string. For example,
     * getDecList(0) produces lastTime=0, since Retrofit writes the long with toString. The payload
     * VmDecInfo is taken out of BaseResponse by DataFunction.
     */
    public Observable<VmDecInfo> getDecList(long lastTime) {
        Map<String, Object> params = Params.instance().put("lastTime", lastTime).params();

        return getService(CreditService.class)
                .getDecList(Headers.headers(), params)
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    /**
     * Has the same query shape as getDecList, one lastTime entry, but goes to getRateList and
     * yields VmRateInfo.
     */
    public Observable<VmRateInfo> getRateList(long lastTime) {
        Map<String, Object> params = Params.instance().put("lastTime", lastTime).params();

        return getService(CreditService.class)
                .getRateList(Headers.headers(), params)
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    /**
     * Sends only the common Params entries and unwraps the VmTickets payload.
     */
    public Observable<VmTickets> getTickets() {
        Map<String, Object> params = Params.instance().params();

        return getService(CreditService.class)
                .getTickets(Headers.headers(), params)
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    /**
     * The id travels as a form field in a POST body, not in the query. For example,
     * exchangeTicket("7") posts id=7. Without a DataFunction step the subscriber receives the
     * BaseResponse as it is.
     */
    public Observable<BaseResponse> exchangeTicket(String id) {
        Map<String, Object> params = Params.instance().put("id", id).params();

        return getService(CreditService.class)
                .exchangeTicket(Headers.headers(), params)
                .compose(RxUtil.schedulerHelper());
    }
}
