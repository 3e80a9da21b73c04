/*
 * Sends four GET calls for offline gold, cash doubling, gold doubling and an exit notice, and
 * returns their replies as Observables. Each method builds its endpoint with api(), attaches
 * Headers.headers() and Params.instance() with no extra values, and composes the RxUtil scheduler
 * transformer. None of them unwrap a BaseResponse, so callers receive VmResultInt or
 * VmResultString exactly as parsed.
 */
package com.bravatro.xingfuyangzhichang.remote.loader;

import com.android.base.helper.RxUtil;
import com.android.base.net.Params;
import com.bravatro.xingfuyangzhichang.remote.base.Headers;
import com.bravatro.xingfuyangzhichang.remote.model.VmResultInt;
import com.bravatro.xingfuyangzhichang.remote.model.VmResultString;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import java.util.Map;

public class LoaderLife extends BaseLoader {

    /**
     * Returns the instance Holder creates on first access. The private constructor stops other
     * classes from creating more.
     */
    public static LoaderLife getInstance() {
        return Holder.INSTANCE;
    }

    private LoaderLife() {
    }

    /**
     * 离线加金币
     */

    public Observable<VmResultInt> getOutLineGold() {
        // api() turns the relative path into the endpoint address. No request-specific values are
        // added, only what Headers.headers() and Params.instance() supply.
        return getService(LifeService.class).getOutLineGold(api("shua-plant/add/outline/gold"), Headers.headers(), Params.instance().params())
                .compose(RxUtil.schedulerHelper());
    }

    /**
     * 现金翻倍
     */

    public Observable<VmResultInt> getCashDouble() {
        // This has the same chain as getOutLineGold; only the path and the service method differ.
        // The result stays a VmResultInt with no unwrapping.
        return getService(LifeService.class).getCashDouble(api("shua-plant/cash/double/reward"), Headers.headers(), Params.instance().params())
                .compose(RxUtil.schedulerHelper());
    }

    /**
     * 金币翻倍
     */

    public Observable<VmResultInt> getGoldDouble() {
        // Like getCashDouble, the reply model reaches the caller as parsed, so any success check
        // is left to the subscriber.
        return getService(LifeService.class).getGoldDouble(api("shua-plant/gold/double/reward"), Headers.headers(), Params.instance().params())
                .compose(RxUtil.schedulerHelper());
    }

    /**
     * 退出应用通知服务器
     */

    public Observable<VmResultString> exitAppNotify() {
        // This is the only call in this loader that returns VmResultString rather than
        // VmResultInt. The reply is passed through without unwrapping.
        return getService(LifeService.class).exitAppNotify(api("shua-plant/record/quit"), Headers.headers(), Params.instance().params())
                .compose(RxUtil.schedulerHelper());
    }

    public interface LifeService {

        @GET
        Observable<VmResultInt> getOutLineGold(@Url String url, @HeaderMap Map<String, Object> header, @QueryMap Map<String, Object> map);

        @GET
        Observable<VmResultInt> getCashDouble(@Url String url, @HeaderMap Map<String, Object> header, @QueryMap Map<String, Object> map);

        @GET
        Observable<VmResultInt> getGoldDouble(@Url String url, @HeaderMap Map<String, Object> header, @QueryMap Map<String, Object> map);

        @GET
        Observable<VmResultString> exitAppNotify(@Url String url, @HeaderMap Map<String, Object> header, @QueryMap Map<String, Object> map);
    }


    public static class Holder {
        public final static LoaderLife INSTANCE = new LoaderLife();
    }

}
