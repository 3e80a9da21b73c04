/*
 * Wraps five app endpoints as Retrofit calls: app config, the banner list, the invite link, a
 * location upload and the my-page KingKong list. Each public method builds its query map from
 * Params.instance() and gets the header map from Headers.headers(). It passes both, together with
 * a URL that api() makes from a relative path, to the matching UserService method, and returns an
 * RxJava Observable. Calls whose service type is BaseResponse<T> are flatMapped through
 * DataFunction, so callers receive T, while uploadLbs hands back the raw BaseResponse. Every chain
 * ends with RxUtil.schedulerHelper().
 */
package com.bravatro.xingfuyangzhichang.remote.loader;

import com.android.base.helper.RxUtil;
import com.android.base.net.BaseResponse;
import com.android.base.net.DataFunction;
import com.android.base.net.Params;
import com.bravatro.xingfuyangzhichang.farming.model.KingKong;
import com.bravatro.xingfuyangzhichang.model.Banner;
import com.bravatro.xingfuyangzhichang.model.InviteItem;
import com.bravatro.xingfuyangzhichang.remote.base.Headers;
import com.bravatro.xingfuyangzhichang.remote.model.VmConfig;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import java.util.ArrayList;
import java.util.Map;

public class LoaderConfig extends BaseLoader {

    /**
     * Returns the one instance kept in Holder. The private constructor stops any other creation,
     * and the JVM initialises Holder's static field once, on first use of Holder.
     */
    public static LoaderConfig getInstance() {
        return Holder.INSTANCE;
    }

    private LoaderConfig() {}

    public static class Holder {
        
        public static final LoaderConfig INSTANCE = new LoaderConfig();
    }

    public interface UserService {

        /**
         * 应用配置
         */
        @GET
        Observable<BaseResponse<VmConfig>> getConfig(@Url String url, @HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);

        /**
         * 获取邀请链接
         */
        @GET
        Observable<BaseResponse<InviteItem>> getInviteUrl(@Url String url, @HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);

        /**
         * 上传坐标信息到服务器
         */
        @GET
        Observable<BaseResponse> uploadLbs(@Url String url, @HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);

        /**
         * 获取我的-金刚区
         */
        @GET
        Observable<BaseResponse<ArrayList<KingKong>>> getKingKong(@Url String url, @HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);

        /**
         * 获取Banner列表
         */
        @GET
        Observable<BaseResponse<ArrayList<Banner>>> getBannerList(@Url String url, @HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);
    }

    /**
     * Config comes back as VmConfig, not BaseResponse<VmConfig>: the flatMap with DataFunction
     * changes the element type from the response wrapper to its payload.
     */
    public Observable<VmConfig> getConfig() {
        Map<String, Object> params = Params.instance().params();

        return getService(UserService.class)
                .getConfig(api("shua-video/app/common"), Headers.headers(), params)
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    /**
     * Same pattern as getConfig, but the payload is an ArrayList of Banner taken out of
     * BaseResponse.
     */
    public Observable<ArrayList<Banner>> getBannerList() {
        Map<String, Object> params = Params.instance().params();

        return getService(UserService.class)
                .getBannerList(api("shua-video/banner/list"), Headers.headers(), params)
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    public Observable<InviteItem> getInviteUrl() {
        Map<String, Object> params = Params.instance().params();

        return getService(UserService.class)
                .getInviteUrl(api("shua-video/invite/shareUrl"), Headers.headers(), params)
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    /**
     * There is no DataFunction step here, so subscribers get the whole BaseResponse and read its
     * fields themselves. The query holds only what Params.instance() supplies.
     */
    public Observable<BaseResponse> uploadLbs() {
        Map<String, Object> params = Params.instance().params();

        return getService(UserService.class)
                .uploadLbs(api("bp/user/uploadLbs"), Headers.headers(), params)
                .compose(RxUtil.schedulerHelper());
    }

    /**
     * Returns the my-page KingKong entries as an ArrayList, unwrapped from BaseResponse by
     * DataFunction.
     */
    public Observable<ArrayList<KingKong>> getKingKong() {
        Map<String, Object> params = Params.instance().params();

        return getService(UserService.class)
                .getKingKong(api("shua-video/myPage/kingkong"), Headers.headers(), params)
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }
}
