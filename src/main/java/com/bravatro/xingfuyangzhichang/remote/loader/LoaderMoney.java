/*
 * Wraps wallet, exchange-store, master and apprentice, and partner endpoints as Observables.
 * MoneyService declares every call as a GET taking a @Url, a header map and a @QueryMap. Each
 * wrapper picks a path through api(), adds its own query values to Params, and composes the RxUtil
 * scheduler transformer. When the service method returns BaseResponse, the wrapper flatMaps
 * through DataFunction so callers receive the payload, such as an ArrayList of records.
 * VmResultInt and VmResultString replies are passed through as parsed. Wrapper names do not always
 * match their service method; for example, bindMaster calls friendBound and getWalletData calls
 * getBalanceData.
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
import com.bravatro.xingfuyangzhichang.remote.model.VmExStore;
import com.bravatro.xingfuyangzhichang.remote.model.VmMyMaster;
import com.bravatro.xingfuyangzhichang.remote.model.VmOutRecord;
import com.bravatro.xingfuyangzhichang.remote.model.VmProfitModel;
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

public class LoaderMoney extends BaseLoader {

    /**
     * Holder creates the only instance on first access. The private constructor blocks
     * construction from other classes.
     */
    public static LoaderMoney getInstance() {
        return Holder.INSTANCE;
    }

    private LoaderMoney() {
    }

    public interface MoneyService {

        /**
         * getWalletData calls this; the reply arrives wrapped in BaseResponse and is unwrapped
         * there.
         */
        @GET
        Observable<BaseResponse<VmWalletData>> getBalanceData(@Url String url, @HeaderMap Map<String, Object> header, @QueryMap Map<String, Object> map);

        @GET
        Observable<BaseResponse<VmExStore>> getExStoreList(@Url String url, @HeaderMap Map<String, Object> header, @QueryMap Map<String, Object> map);

        @GET
        Observable<BaseResponse<VmMyMaster>> getMyMasterInfo(@Url String url, @HeaderMap Map<String, Object> header, @QueryMap Map<String, Object> map);

        /**
         * This returns VmResultInt directly rather than inside BaseResponse, so its wrapper has no
         * DataFunction step.
         */
        @GET
        Observable<VmResultInt> getNotEnoughWater(@Url String url, @HeaderMap Map<String, Object> header, @QueryMap Map<String, Object> map);

        /**
         * bindMaster calls this; its reply is a plain VmResultString.
         */
        @GET
        Observable<VmResultString> friendBound(@Url String url, @HeaderMap Map<String, Object> header, @QueryMap Map<String, Object> map);

        @GET
        Observable<VmResultString> exchangeGoods(@Url String url, @HeaderMap Map<String, Object> header, @QueryMap Map<String, Object> map);

        /**
         * List payloads arrive as an ArrayList inside BaseResponse. DataFunction in the wrapper
         * yields the ArrayList itself.
         */
        @GET
        Observable<BaseResponse<ArrayList<VmExRecord>>> getExHistory(@Url String url, @HeaderMap Map<String, Object> header, @QueryMap Map<String, Object> map);

        @GET
        Observable<BaseResponse<ArrayList<VmCircleSheet>>> getCircleSheet(@Url String url, @HeaderMap Map<String, Object> header, @QueryMap Map<String, Object> map);

        @GET
        Observable<BaseResponse<VmProfitModel>> getProfitInfo(@Url String url, @HeaderMap Map<String, Object> header, @QueryMap Map<String, Object> map);

        @GET
        Observable<BaseResponse<VmShopAddress>> getUserAddress(@Url String url, @HeaderMap Map<String, Object> header, @QueryMap Map<String, Object> map);

        @GET
        Observable<VmResultString> postUserInfo(@Url String url, @HeaderMap Map<String, Object> header, @QueryMap Map<String, Object> map);

        /**
         * disciple and apprentice differ in reply shape: disciple unwraps to a list, while
         * apprentice unwraps to a single VmApprentice.
         */
        @GET
        Observable<BaseResponse<ArrayList<VmDiscipleBean>>> disciple(@Url String url, @HeaderMap Map<String, Object> header, @QueryMap Map<String, Object> map);

        @GET
        Observable<BaseResponse<VmApprentice>> apprentice(@Url String url, @HeaderMap Map<String, Object> header, @QueryMap Map<String, Object> map);

        //合伙人单独添加：

        //返回本期邀请的合伙人
        @GET
        Observable<BaseResponse<VmRecruitPartner>> getRecruitPartner(@Url String url, @HeaderMap Map<String, Object> header, @QueryMap Map<String, Object> map);

        //获取邀请奖励
        @GET
        Observable<VmResultString> getCooperInviteReward(@Url String url, @HeaderMap Map<String, Object> header, @QueryMap Map<String, Object> map);


        //领取收益
        @GET
        Observable<VmResultString> cooperWithdrawal(@Url String url, @HeaderMap Map<String, Object> header, @QueryMap Map<String, Object> map);

        //提现记录
        @GET
        Observable<BaseResponse<ArrayList<VmOutRecord>>> getWithdrawalHistory(@Url String url, @HeaderMap Map<String, Object> header, @QueryMap Map<String, Object> map);

        //合伙人记录
        @GET
        Observable<BaseResponse<ArrayList<VmCooperRecord>>> getCooperRecord(@Url String url, @HeaderMap Map<String, Object> header, @QueryMap Map<String, Object> map);

    }


    /**
     * Reads the cooperation cash page and unwraps it to VmWalletData. No query values are added
     * beyond what Params.instance() supplies.
     */
    public Observable<VmWalletData> getWalletData() {
        return getService(MoneyService.class)
                .getBalanceData(api("shua-plant/cooperation/cash/page"), Headers.headers(), Params.instance().params())
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    public Observable<VmExStore> getExStoreList() {
        // This uses the same unwrap chain as getWalletData, with the fruit shop path and no added
        // values.
        return getService(MoneyService.class)
                .getExStoreList(api("shua-plant/fruit/shop"), Headers.headers(), Params.instance().params())
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    public Observable<VmMyMaster> getMyMasterInfo() {
        // Unwraps to VmMyMaster with no added query values. Compare getMasterInfo in LoaderInvite,
        // which looks up a master by id instead.
        return getService(MoneyService.class)
                .getMyMasterInfo(api("shua-plant/master/info"), Headers.headers(), Params.instance().params())
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    public Observable<VmResultInt> getNotEnoughWater() {
        // There is no unwrap step because getNotEnoughWater returns VmResultInt itself.
        return getService(MoneyService.class)
                .getNotEnoughWater(api("shua-plant/get/video/water"), Headers.headers(), Params.instance().params())
                .compose(RxUtil.schedulerHelper());
    }

    public Observable<VmResultString> bindMaster(String masterId) {
        // masterId is the only added query value. For example, bindMaster("123") sends
        // masterId=123 to the friend bound path.
        return getService(MoneyService.class)
                .friendBound(api("shua-plant/friend/bound"), Headers.headers(), Params.instance().put("masterId", masterId).params())
                .compose(RxUtil.schedulerHelper());
    }


    public Observable<VmResultString> exchangeGoods(int productId) {
        // productId is put as an int and is the only value added. The reply is a plain
        // VmResultString.
        return getService(MoneyService.class)
                .exchangeGoods(api("shua-plant/garden/cash"), Headers.headers(), Params.instance().put("productId", productId).params())
                .compose(RxUtil.schedulerHelper());
    }

    public Observable<ArrayList<VmExRecord>> getExRecord() {
        // The unwrapped ArrayList of VmExRecord is what subscribers receive; no paging values are
        // sent.
        return getService(MoneyService.class)
                .getExHistory(api("shua-plant/cash/record"), Headers.headers(), Params.instance().params())
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    public Observable<ArrayList<VmCircleSheet>> getCircleSheet() {
        // Like getExRecord, this unwraps a list and sends no extra query values.
        return getService(MoneyService.class)
                .getCircleSheet(api("shua-plant/shai/orders"), Headers.headers(), Params.instance().params())
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    public Observable<VmProfitModel> getProfitInfo() {
        // Unwraps to VmProfitModel from the cooperation data path, with no added values.
        return getService(MoneyService.class)
                .getProfitInfo(api("shua-plant/cooperation/data"), Headers.headers(), Params.instance().params())
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }


    public Observable<VmShopAddress> getUserAddress() {
        // Unwraps the VmShopAddress model from BaseResponse, with no added values.
        return getService(MoneyService.class)
                .getUserAddress(api("shua-plant/get/user/address"), Headers.headers(), Params.instance().params())
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    public Observable<VmResultString> postUserInfo(String name, String phone, String province, String city, String county, String detail) {
        // All six address fields are chained into one Params call and sent as query values. This
        // method makes no null or empty check on them.
        return getService(MoneyService.class)
                .postUserInfo(api("shua-plant/insert/user/address"), Headers.headers(), Params.instance()
                        .put("name", name)
                        .put("phone", phone)
                        .put("province", province)
                        .put("city", city)
                        .put("county", county)
                        .put("detail", detail).params())
                .compose(RxUtil.schedulerHelper());
    }

    public Observable<ArrayList<VmDiscipleBean>> disciple(int pageIndex, int pageSize) {
        // Paging is sent under the keys pageIndex and pageSize. For example, disciple(1, 20) sends
        // pageIndex=1 and pageSize=20, and callers receive the unwrapped ArrayList.
        return getService(MoneyService.class)
                .disciple(api("shua-plant/friend/myDiscipleList"), Headers.headers(), Params.instance()
                        .put("pageIndex", pageIndex)
                        .put("pageSize", pageSize).params()).flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    public Observable<VmApprentice> apprentice(int pageIndex, int pageSize, int status) {
        // This adds status to the same pageIndex and pageSize keys that disciple uses, and unwraps
        // a single VmApprentice.
        return getService(MoneyService.class)
                .apprentice(api("shua-plant/friend/myPrenticeList"), Headers.headers(), Params.instance()
                        .put("pageIndex", pageIndex)
                        .put("pageSize", pageSize)
                        .put("status", status).params()).flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    //合伙人推广：

    public Observable<VmRecruitPartner> getRecruitPartner() {
        // Unwraps the partner invite task model; no query values are added.
        return getService(MoneyService.class)
                .getRecruitPartner(api("shua-plant/cooperation/invite/task"), Headers.headers(), Params.instance().params())
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    public Observable<VmResultString> getCooperInviteReward(int id) {
        // id is the only added value, and the reply is a plain VmResultString.
        return getService(MoneyService.class)
                .getCooperInviteReward(api("shua-plant/cooperation/invite/reward"), Headers.headers(), Params.instance()
                        .put("id", id).params())
                .compose(RxUtil.schedulerHelper());
    }

    public Observable<ArrayList<VmCooperRecord>> getCooperRecord(int index, int pageSize) {
        // This list pages with the key index, not pageIndex as disciple and apprentice do. The
        // argument names must match these keys if paging code is shared.
        return getService(MoneyService.class)
                .getCooperRecord(api("shua-plant/cooperation/record"), Headers.headers(), Params.instance()
                        .put("index", index)
                        .put("pageSize", pageSize).params())
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    public Observable<VmResultString> cooperWithdrawal() {
        // Sends nothing beyond what Params.instance() supplies, and the reply is not wrapped in
        // BaseResponse.
        return getService(MoneyService.class)
                .cooperWithdrawal(api("shua-plant/cooperation/cash"), Headers.headers(), Params.instance().params())
                .compose(RxUtil.schedulerHelper());
    }


    public Observable<ArrayList<VmOutRecord>> getWithdrawalHistory(long lastTime) {
        // This is paged by a lastTime value rather than an index. The long is sent as given, with
        // no conversion here.
        return getService(MoneyService.class)
                .getWithdrawalHistory(api("shua-plant/cooperation/cash/record"), Headers.headers(), Params.instance().put("lastTime", lastTime).params())
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }


    /**
     * INSTANCE is created when Holder is first initialised, which the first getInstance call
     * triggers.
     */
    public static class Holder {
        public final static LoaderMoney INSTANCE = new LoaderMoney();
    }

}
