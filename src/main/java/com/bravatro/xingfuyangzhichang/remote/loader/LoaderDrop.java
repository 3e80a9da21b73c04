/*
 * Handles the water-drop features: the drop ranking, the ranking reward, the user's own drop
 * records, offline income, the exit-app notice and the double reward. Each method builds a Params
 * map and adds Headers.headers(). It calls DropService with a URL from api() and ends with
 * RxUtil.schedulerHelper(). The three calls whose service type is BaseResponse<T> go through
 * DataFunction to emit T. The offline income, exit notice and double reward calls already declare
 * VmResultInt or VmResultString and are emitted whole.
 */
package com.bravatro.xingfuyangzhichang.remote.loader;

import com.android.base.helper.RxUtil;
import com.android.base.net.BaseResponse;
import com.android.base.net.DataFunction;
import com.android.base.net.Params;
import com.bravatro.xingfuyangzhichang.remote.base.Headers;
import com.bravatro.xingfuyangzhichang.remote.model.VmDropRankList;
import com.bravatro.xingfuyangzhichang.remote.model.VmMyDrop;
import com.bravatro.xingfuyangzhichang.remote.model.VmRankGoldWin;
import com.bravatro.xingfuyangzhichang.remote.model.VmResultInt;
import com.bravatro.xingfuyangzhichang.remote.model.VmResultString;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import java.util.Map;

/**
 * 掉水滴
 */
public class LoaderDrop extends BaseLoader {

    /**
     * Creates the single LoaderDrop the first time getInstance is called.
     */
    public static class Holder {
        /**
         * Holder is public, so reading LoaderDrop.Holder.INSTANCE directly also triggers creation.
         * The JVM runs this initialiser once, even if several threads reach it together.
         */
        public static final LoaderDrop INSTANCE = new LoaderDrop();
    }

    /**
     * Hands out the instance from Holder. The constructor is private, so this is the only way to
     * get a LoaderDrop.
     */
    public static LoaderDrop getInstance() {
        return Holder.INSTANCE;
    }

    private LoaderDrop() {}

    public interface DropService {

        /**
         * 水滴排行榜
         */
        @GET
        Observable<BaseResponse<VmDropRankList>> getDropRankList(@Url String url ,@HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);

        /**
         * 排行榜奖励用户
         */
        @GET
        Observable<BaseResponse<VmRankGoldWin>> getRankReward(@Url String url ,@HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);

        /**
         * 我的掉水滴记录
         */
        @GET
        Observable<BaseResponse<VmMyDrop>> getMyDrops(@Url String url ,@HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);

        /**
         * 离线收益
         */
        @GET
        Observable<VmResultInt> offlineIncome(@Url String url ,@HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);

        /**
         * 退出app通知
         */
        @GET
        Observable<VmResultString> exitAppNotify(@Url String url ,@HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);

        /**
         * 双倍领取收益
         */
        @GET
        Observable<VmResultInt> dropDouble(@Url String url ,@HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);
    }

    /**
     * Asks for the drop ranking with only the common Params entries and unwraps VmDropRankList.
     */
    public Observable<VmDropRankList> getDropRankList() {
        Map<String, Object> params = Params.instance().params();

        return getService(DropService.class)
                .getDropRankList(api("shua-plant/rank/water/Message"),Headers.headers(), params)
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    /**
     * Returns the ranking reward data as VmRankGoldWin after DataFunction removes the BaseResponse
     * wrapper.
     */
    public Observable<VmRankGoldWin> getRankReward() {
        Map<String, Object> params = Params.instance().params();

        return getService(DropService.class)
                .getRankReward(api("shua-plant/rank/reward/win"),Headers.headers(), params)
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    /**
     * The single extra query entry is lastTime. For example, getMyDrops(1000L) adds lastTime=1000
     * to the common params.
     */
    public Observable<VmMyDrop> getMyDrops(long lastTime) {
        Map<String, Object> params = Params.instance().put("lastTime", lastTime).params();

        return getService(DropService.class)
                .getMyDrops(api("shua-plant/user/water/details"),Headers.headers(), params)
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    /**
     * This has no flatMap, because the service already declares VmResultInt. The caller gets that
     * object exactly as Retrofit parsed it.
     */
    public Observable<VmResultInt> offlineIncome() {
        Map<String, Object> params = Params.instance().params();

        return getService(DropService.class)
                .offlineIncome(api("shua-plant/water/outline/income"),Headers.headers(), params)
                .compose(RxUtil.schedulerHelper());
    }

    /**
     * Has the same shape as offlineIncome but goes to the quit-notice path and yields a
     * VmResultString.
     */
    public Observable<VmResultString> exitAppNotify() {
        Map<String, Object> params = Params.instance().params();

        return getService(DropService.class)
                .exitAppNotify(api("shua-plant/quit/notice"),Headers.headers(), params)
                .compose(RxUtil.schedulerHelper());
    }

    /**
     * Like offlineIncome, this emits a VmResultInt without unwrapping. Only the path differs.
     */
    public Observable<VmResultInt> dropDouble() {
        Map<String, Object> params = Params.instance().params();

        return getService(DropService.class)
                .dropDouble(api("shua-plant/water/double/reward"),Headers.headers(), params)
                .compose(RxUtil.schedulerHelper());
    }
}
