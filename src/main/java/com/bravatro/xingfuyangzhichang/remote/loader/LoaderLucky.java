/*
 * Drives the lucky-draw flow with three form-encoded POST calls: loading the feed, fetching award
 * details and claiming a reward. Each wrapper passes a relative path straight to @Url, adds the
 * shared headers and its own fields through Params, and composes the RxUtil scheduler transformer.
 * The first two unwrap BaseResponse through DataFunction into their payload model. The reward
 * claim is returned as a plain VmResultInt.
 */
package com.bravatro.xingfuyangzhichang.remote.loader;

import com.android.base.helper.RxUtil;
import com.android.base.net.BaseResponse;
import com.android.base.net.DataFunction;
import com.android.base.net.Params;
import com.bravatro.xingfuyangzhichang.remote.base.Headers;
import com.bravatro.xingfuyangzhichang.remote.model.VmLuckyIndex;
import com.bravatro.xingfuyangzhichang.remote.model.VmLuckyInfo;
import com.bravatro.xingfuyangzhichang.remote.model.VmResultInt;

import io.reactivex.Observable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import java.util.Map;

public class LoaderLucky extends BaseLoader {

    /**
     * Returns the single instance, which Holder creates on its first use.
     */
    public static LoaderLucky getInstance() {
        return Holder.INSTANCE;
    }

    public Observable<VmLuckyIndex> luckyIndex() {
        // The path has no leading slash and does not go through api(), so Retrofit resolves it
        // relative to the path of the base URL.
        return getService(LuckyService.class)
                .luckyIndex("shua-plant/lucky/feed", Headers.headers(), Params.instance().params())
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    public Observable<VmLuckyInfo> luckyMessage(int type, boolean scanVideo, int num) {
        // scanVideo is sent as 1 or 0, not as true or false. For example, luckyMessage(2, true, 3)
        // posts type=2, scanVideo=1 and num=3 alongside the common Params.
        return getService(LuckyService.class)
                .luckyMessage("shua-plant/lucky/award/message", Headers.headers(), Params.instance().put("type", type).put("scanVideo", scanVideo ? 1 : 0).put("num", num).params())
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    public Observable<VmResultInt> luckyReward(int index, int type) {
        // The reply is not wrapped in BaseResponse, so there is no DataFunction step. index and
        // type are the only fields added to the body.
        return getService(LuckyService.class)
                .luckyReward("shua-plant/lucky/get/reward", Headers.headers(), Params.instance().put("index", index).put("type", type).params())
                .compose(RxUtil.schedulerHelper());
    }

    public interface LuckyService {

        @POST
        @FormUrlEncoded
        Observable<BaseResponse<VmLuckyIndex>> luckyIndex(@Url String url, @HeaderMap Map<String, Object> header, @FieldMap Map<String, Object> body);

        @POST
        @FormUrlEncoded
        Observable<BaseResponse<VmLuckyInfo>> luckyMessage(@Url String url, @HeaderMap Map<String, Object> header, @FieldMap Map<String, Object> body);

        @POST
        @FormUrlEncoded
        Observable<VmResultInt> luckyReward(@Url String url, @HeaderMap Map<String, Object> header, @FieldMap Map<String, Object> body);
    }

    public static class Holder {
        public final static LoaderLucky INSTANCE = new LoaderLucky();
    }
}
