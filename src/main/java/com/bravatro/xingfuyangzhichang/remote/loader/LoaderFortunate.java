/*
 * Wraps orchard requests for redeeming goods, exchange records, the fruit order page, the
 * shared-order list, and reading and saving the shipping address. Every wrapper builds a query map
 * with Params, adds Headers.headers() and calls OrchardService with a URL that api() makes from a
 * relative shua-plant path. It ends with RxUtil.schedulerHelper(). Service methods declared as
 * BaseResponse<T> are flatMapped through DataFunction so callers get T. Those declared as
 * VmResultString or VmResultInt reach the caller unchanged.
 */
package com.bravatro.xingfuyangzhichang.remote.loader;

import com.android.base.helper.RxUtil;
import com.android.base.net.BaseResponse;
import com.android.base.net.DataFunction;
import com.android.base.net.Params;
import com.bravatro.xingfuyangzhichang.remote.base.Headers;
import com.bravatro.xingfuyangzhichang.remote.model.VmApprentice;
import com.bravatro.xingfuyangzhichang.remote.model.VmCircleSheet;
import com.bravatro.xingfuyangzhichang.remote.model.VmCooperRecord;
import com.bravatro.xingfuyangzhichang.remote.model.VmDiscipleBean;
import com.bravatro.xingfuyangzhichang.remote.model.VmExRecord;
import com.bravatro.xingfuyangzhichang.remote.model.VmFruitOrder;
import com.bravatro.xingfuyangzhichang.remote.model.VmMyMaster;
import com.bravatro.xingfuyangzhichang.remote.model.VmOutRecord;
import com.bravatro.xingfuyangzhichang.remote.model.VmRecruitPartner;
import com.bravatro.xingfuyangzhichang.remote.model.VmResultInt;
import com.bravatro.xingfuyangzhichang.remote.model.VmResultString;
import com.bravatro.xingfuyangzhichang.remote.model.VmShopAddress;
import com.bravatro.xingfuyangzhichang.remote.model.VmWalletData;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import java.util.ArrayList;
import java.util.Map;

/**
 * 品牌开发 -农场
 */
public class LoaderFortunate extends BaseLoader {

    /**
     * The JVM builds this instance once, when Holder is first initialised. Holder is public, so
     * reading INSTANCE directly has the same effect as getInstance.
     */
    public static class Holder {
        public static final LoaderFortunate INSTANCE = new LoaderFortunate();
    }

    /**
     * Returns the shared LoaderFortunate. The private constructor prevents any other instance.
     */
    public static LoaderFortunate getInstance() {
        return Holder.INSTANCE;
    }

    private LoaderFortunate() {}

    public interface OrchardService {
        /**
         * 零钱商城/水果商城/首页 提取/兑换余额
         */
        @GET
        Observable<VmResultString> exchangeGoods(@Url String url ,@HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);

        /**
         * 余额(零钱商城)
         */
        @GET
        Observable<BaseResponse<VmWalletData>> getBalanceData(@Url String url ,@HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);

        /**
         * 长大后的晒红纸
         */
        @GET
        Observable<BaseResponse<ArrayList<VmCircleSheet>>> getCircleSheet(@Url String url ,@HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);

        /**
         * 提取记录
         */
        @GET
        Observable<BaseResponse<ArrayList<VmOutRecord>>> getWithdrawalHistory(@Url String url ,@HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);

        /**
         * 兑换记录
         */
        @GET
        Observable<BaseResponse<ArrayList<VmExRecord>>> getExHistory(@Url String url ,@HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);

        /**
         * 收货地址
         */
        @GET
        Observable<BaseResponse<VmShopAddress>> getUserAddress(@Url String url ,@HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);

        /**
         * 上传地址
         */
        @GET
        Observable<VmResultString> postUserInfo(@Url String url ,@HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);

        /**
         * 实物兑换的提交订单
         */
        @GET
        Observable<BaseResponse<VmFruitOrder>> getFruitOrder(@Url String url ,@HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);


        /**
         * 合伙人招募页面接口
         */
        @GET
        Observable<BaseResponse<VmRecruitPartner>> getRecruitPartner(@Url String url , @HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);



        /**
         * 捡大水滴记录
         */
        @GET
        Observable<VmResultInt> getNotEnoughWater(@Url String url,@HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);


        /**
         * 签约
         */
        @GET
        Observable<BaseResponse<VmApprentice>> apprentice(@Url String url, @HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);

        /**
         * 师傅解约邮箱绑定
         */
        @GET
        Observable<VmResultString> friendBound(@Url String url, @HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);


        /**
         * 徒弟列表
         */
        @GET
        Observable<BaseResponse<ArrayList<VmDiscipleBean>>> disciple(@Url String url, @HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);


        /**
         * 我的师傅
         */
        @GET
        Observable<BaseResponse<VmMyMaster>> getMyMasterInfo(@Url String url, @HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);

        /**
         * 合伙人提现
         */
        @GET
        Observable<VmResultString> cooperWithdrawal(@Url String url, @HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);

        /**
         * 合伙人邀请奖励
         */
        @GET
        Observable<VmResultString> getCooperInviteReward(@Url String url, @HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);

        /**
         * 合伙人记录
         */
        @GET
        Observable<BaseResponse<ArrayList<VmCooperRecord>>> getCooperRecord(@Url String url, @HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);
    }

    /**
     * The public name differs from the service method: it calls getExHistory on the cash/record
     * path. DataFunction turns BaseResponse<ArrayList<VmExRecord>> into the bare list.
     */
    public Observable<ArrayList<VmExRecord>> getExRecord() {
        Map<String, Object> params = Params.instance().params();
        return getService(OrchardService.class)
                .getExHistory(api("shua-plant/cash/record"), Headers.headers(), params)
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    /**
     * Sends only the common params and emits the VmFruitOrder payload.
     */
    public Observable<VmFruitOrder> getFruitOrder() {
        Map<String, Object> params = Params.instance().params();
        return getService(OrchardService.class)
                .getFruitOrder(api("shua-plant/fruit/order/page"), Headers.headers(), params)
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    /**
     * 零钱商城/水果商城/首页 提取/兑换余额
     */
    public Observable<VmResultString> exchangeGoods(int productId) {
        // productId is the one added query entry. For example, exchangeGoods(12) sends
        // productId=12 with the common params.
        Map<String, Object> params = Params.instance().put("productId", productId).params();

        // No DataFunction step is applied, because exchangeGoods already declares VmResultString.
        // The caller inspects that object directly.
        return getService(OrchardService.class)
                .exchangeGoods(api("shua-plant/garden/cash"), Headers.headers(), params)
                .compose(RxUtil.schedulerHelper());
    }

    /**
     * 长大后的晒红纸
     */
    public Observable<ArrayList<VmCircleSheet>> getCircleSheet() {
        // The response is BaseResponse<ArrayList<VmCircleSheet>>, and DataFunction reduces it to
        // the list that callers receive.
        Map<String, Object> params = Params.instance().params();
        return getService(OrchardService.class)
                .getCircleSheet(api("shua-plant/shai/order"), Headers.headers(), params)
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    /**
     * 收货地址
     */
    public Observable<VmShopAddress> getUserAddress() {
        // Reads the saved shipping address as VmShopAddress, unwrapped from BaseResponse.
        Map<String, Object> params = Params.instance().params();
        return getService(OrchardService.class)
                .getUserAddress(api("shua-plant/get/shop/address"), Headers.headers(), params)
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    /**
     * 提交用户信息
     */
    public Observable<VmResultString> postUserInfo(String name, String phone, String province, String city, String county, String detail) {
        // The six fields are put onto one Params builder in sequence, and params() returns the
        // finished map. Because the service call is a GET with @QueryMap, they travel in the URL's
        // query string, not in a request body.
        Map<String, Object> params = Params.instance()
                .put("name", name)
                .put("phone", phone)
                .put("province", province)
                .put("city", city)
                .put("county", county)
                .put("detail", detail)
                .params();
        // The save result is a VmResultString and is emitted without unwrapping.
        return getService(OrchardService.class)
                .postUserInfo(api("shua-plant/insert/shop/address"), Headers.headers(), params)
                .compose(RxUtil.schedulerHelper());
    }
}
