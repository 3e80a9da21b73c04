/*
 * Wraps four farm endpoints: the app version check, account info, finishing a task, and the share
 * link. Unlike the other loaders here, each method fetches FarmService from
 * ApiServiceManager.instance().getApiService rather than getService. The paths are fixed in the
 * annotations rather than passed as @Url. The common headers and Params maps go with every call.
 * Version, account and share-link results are unwrapped from BaseResponse by DataFunction, and the
 * task result comes back as VmResultString. Every chain ends with RxUtil.schedulerHelper().
 */
package com.bravatro.xingfuyangzhichang.remote.loader;

import com.android.base.helper.RxUtil;
import com.android.base.net.ApiServiceManager;
import com.android.base.net.BaseResponse;
import com.android.base.net.DataFunction;
import com.android.base.net.Params;
import com.bravatro.xingfuyangzhichang.farming.model.VmAccountInfo;
import com.bravatro.xingfuyangzhichang.remote.base.Headers;
import com.bravatro.xingfuyangzhichang.remote.model.VmCheckVersion;
import com.bravatro.xingfuyangzhichang.remote.model.VmResultString;
import com.bravatro.xingfuyangzhichang.remote.model.VmShareUrl;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.QueryMap;

import java.util.Map;

/**
 * 农场API 
 */
public class LoaderFarm extends BaseLoader {

    /**
     * Holds the one LoaderFarm. The JVM creates it the first time Holder is touched, either
     * through getInstance or through direct access, because Holder is public.
     */
    public static class Holder {
        public static final LoaderFarm INSTANCE = new LoaderFarm();
    }

    public static LoaderFarm getInstance() {
        return Holder.INSTANCE;
    }

    private LoaderFarm() {}

    public interface FarmService {

        /**
         * 查看app版本
         */
        @GET("/shua-plant/version/check")
        Observable<BaseResponse<VmCheckVersion>> checkAppVersion(@HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);

        /**
         * 获取用户信息
         */
        @GET("/shua-plant/user/message")
        Observable<BaseResponse<VmAccountInfo>> getAccountInfo(@HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);

        /**
         * 完成任务
         */
        @GET("/shua-plant/task/business/finish")
        Observable<VmResultString> getBusinessFinish(@HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);

        /**
         * 获取分享链接
         */
        @GET("/shua-plant/invite/shareUrl")
        Observable<BaseResponse<VmShareUrl>> getShareUrl(@HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);
    }

    /**
     * Sends only the common params and emits the VmCheckVersion payload taken out of BaseResponse.
     */
    public Observable<VmCheckVersion> checkAppVersion() {
        Map<String, Object> params = Params.instance().params();

        return ApiServiceManager.instance().getApiService(FarmService.class)
                .checkAppVersion(Headers.headers(), params)
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    /**
     * Emits the VmShareUrl payload, unwrapped by DataFunction.
     */
    public Observable<VmShareUrl> getShareUrl() {
        Map<String, Object> params = Params.instance().params();

        return ApiServiceManager.instance().getApiService(FarmService.class)
                .getShareUrl(Headers.headers(), params)
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    /**
     * Emits the VmAccountInfo payload. Its model class lives in the farming package rather than
     * remote.model.
     */
    public Observable<VmAccountInfo> getAccountInfo() {
        Map<String, Object> params = Params.instance().params();

        return ApiServiceManager.instance().getApiService(FarmService.class)
                .getAccountInfo(Headers.headers(), params)
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    /**
     * taskId is sent as a query entry. For example, getBusinessFinish(3) adds taskId=3. The
     * VmResultString response is emitted whole, with no DataFunction step.
     */
    public Observable<VmResultString> getBusinessFinish(int taskId) {
        Map<String, Object> params = Params.instance().put("taskId", taskId).params();

        return ApiServiceManager.instance().getApiService(FarmService.class)
                .getBusinessFinish(Headers.headers(), params)
                .compose(RxUtil.schedulerHelper());
    }

}
