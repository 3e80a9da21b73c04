/*
 * Wraps the earnings endpoints: the notification-open sync, common config, the new-user reward,
 * the user income page, the partner income page, and a paged contribution list. Each method calls
 * UserService with a path, Headers.headers() and, apart from common(), a Params map, and ends with
 * RxUtil.schedulerHelper(). Calls typed BaseResponse<T> pass through DataFunction to emit T, while
 * VmResultBoolean and VmResultInt results are emitted whole. Because the endpoint arrives through
 * @Url, one service method can serve two paths: income() and partnerIncome() both use income.
 */
package com.bravatro.xingfuyangzhichang.remote.loader;

import com.android.base.helper.RxUtil;
import com.android.base.net.BaseResponse;
import com.android.base.net.DataFunction;
import com.android.base.net.Params;
import com.bravatro.xingfuyangzhichang.remote.base.Headers;
import com.bravatro.xingfuyangzhichang.remote.model.VmConf;
import com.bravatro.xingfuyangzhichang.remote.model.VmIncome;
import com.bravatro.xingfuyangzhichang.remote.model.VmIncomeItem;
import com.bravatro.xingfuyangzhichang.remote.model.VmResultBoolean;
import com.bravatro.xingfuyangzhichang.remote.model.VmResultInt;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import java.util.List;
import java.util.Map;

/**
 * 赚钱
 */
public class LoaderGold extends BaseLoader {

    /**
     * Returns the instance held in Holder. Since the constructor is private, this is how callers
     * get the loader.
     */
    public static LoaderGold getInstance() {
        return Holder.INSTANCE;
    }

    private LoaderGold() {}

    /**
     * Initialising this class creates the single LoaderGold. The JVM runs that step once, on first
     * access.
     */
    public static class Holder {
        
        public static final LoaderGold INSTANCE = new LoaderGold();
    }

    public interface UserService {

        /**
         * 开启通知
         */
        @GET
        Observable<VmResultBoolean> syncSystemMessage(@Url String url, @HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);

        /**
         * 应用配置
         */
        @GET
        Observable<BaseResponse<VmConf>> common(@Url String url, @HeaderMap Map<String, Object> headers);

        /**
         * 新用户领奖励
         */
        @GET
        Observable<VmResultInt> getNewUserAward(@Url String url, @HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);

        /**
         * 用户收益页面
         */
        @GET
        Observable<BaseResponse<VmIncome>> income(@Url String url, @HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);

        /**
         * 收益首页
         */
        @GET
        Observable<BaseResponse<List<VmIncomeItem>>> incomeIndex(@Url String url, @HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);
    }

    /**
     * 开启通知
     */
    public Observable<VmResultBoolean> syncSystemMessage(int taskType) {
        // The taskType argument is sent under the key type. For example, syncSystemMessage(1) adds
        // type=1. The path begins with walk/, not shua-plant/ like the other calls here.
        Map<String, Object> params = Params.instance()
                .put("type", taskType).params();

        // There is no DataFunction step, since the service already returns VmResultBoolean. The
        // caller reads that object itself.
        return getService(UserService.class)
                .syncSystemMessage(api("walk/task/open/systemMessage"), Headers.headers(), params)
                .compose(RxUtil.schedulerHelper());
    }

    /**
     * 公共配置
     */
    public Observable<VmConf> common() {
        // No Params map is built here, because the common service method has no QueryMap
        // parameter. Only the headers go with the request. The VmConf payload is unwrapped from
        // BaseResponse.
        return getService(UserService.class)
                .common(api("shua-plant/app/common"),Headers.headers())
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    /**
     * 新用户领奖励
     */
    public Observable<VmResultInt> getNewUserAward() {
        // Sends the common params. The VmResultInt reply is emitted whole, without a DataFunction
        // step.
        Map<String, Object> params = Params.instance().params();

        return getService(UserService.class)
                .getNewUserAward("shua-plant/app/redBag",Headers.headers(), params)
                .compose(RxUtil.schedulerHelper());
    }

    /**
     * 用户收益页面
     */
    public Observable<VmIncome> income() {
        // Unwraps BaseResponse<VmIncome> from the earnings page detail path.
        Map<String, Object> params = Params.instance().params();

        return getService(UserService.class)
                .income(api("shua-plant/earningsPage/pageDetail"),Headers.headers(), params)
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    /*合伙人页面*/
    public Observable<VmIncome> partnerIncome() {
        // Reuses the income service method with the partner earnings path. The reply is parsed
        // into the same VmIncome type and unwrapped the same way.
        Map<String, Object> params = Params.instance().params();

        return getService(UserService.class)
                .income(api("shua-plant/partner/earningsDetail"),Headers.headers(), params)
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    /**
     * 收益首页
     *
     * @param pageIndex 页码
     * @param pageSize  每页数量
     */
    public Observable<List<VmIncomeItem>> incomeIndex(int pageIndex, int pageSize) {
        // pageIndex and pageSize become query entries next to the common params. For example,
        // incomeIndex(2, 20) sends pageIndex=2 and pageSize=20.
        Map<String, Object> params = Params.instance()
                .put("pageIndex", pageIndex)
                .put("pageSize", pageSize)
                .params();

        // DataFunction turns BaseResponse<List<VmIncomeItem>> into the bare list for the page.
        return getService(UserService.class)
                .incomeIndex(api("shua-plant/earningsPage/contributeRecordList"),Headers.headers(), params)
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }
}
