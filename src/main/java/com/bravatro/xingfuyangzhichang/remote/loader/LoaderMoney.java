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

import d.a.l;

import j.q.f_2;
import j.q.j_2;
import j.q.t;
import j.q.w;

import java.util.ArrayList;
import java.util.Map;

public class LoaderMoney extends BaseLoader {

    public static LoaderMoney getInstance() {
        return LoaderNewsHolder.INSTANCE;
    }

    private LoaderMoney() {
    }

    public interface MoneyService {

        @f_2
        l<BaseResponse<VmWalletData>> getBalanceData(@w String url, @j_2 Map<String, Object> header, @t Map<String, Object> map);

        @f_2
        l<BaseResponse<VmExStore>> getExStoreList(@w String url, @j_2 Map<String, Object> header, @t Map<String, Object> map);

        @f_2
        l<BaseResponse<VmMyMaster>> getMyMasterInfo(@w String url, @j_2 Map<String, Object> header, @t Map<String, Object> map);

        @f_2
        l<VmResultInt> getNotEnoughWater(@w String url, @j_2 Map<String, Object> header, @t Map<String, Object> map);

        @f_2
        l<VmResultString> friendBound(@w String url, @j_2 Map<String, Object> header, @t Map<String, Object> map);

        @f_2
        l<VmResultString> exchangeGoods(@w String url, @j_2 Map<String, Object> header, @t Map<String, Object> map);

        @f_2
        l<BaseResponse<ArrayList<VmExRecord>>> getExHistory(@w String url, @j_2 Map<String, Object> header, @t Map<String, Object> map);

        @f_2
        l<BaseResponse<ArrayList<VmCircleSheet>>> getCircleSheet(@w String url, @j_2 Map<String, Object> header, @t Map<String, Object> map);

        @f_2
        l<BaseResponse<VmProfitModel>> getProfitInfo(@w String url, @j_2 Map<String, Object> header, @t Map<String, Object> map);

        @f_2
        l<BaseResponse<VmShopAddress>> getUserAddress(@w String url, @j_2 Map<String, Object> header, @t Map<String, Object> map);

        @f_2
        l<VmResultString> postUserInfo(@w String url, @j_2 Map<String, Object> header, @t Map<String, Object> map);

        @f_2
        l<BaseResponse<ArrayList<VmDiscipleBean>>> disciple(@w String url, @j_2 Map<String, Object> header, @t Map<String, Object> map);

        @f_2
        l<BaseResponse<VmApprentice>> apprentice(@w String url, @j_2 Map<String, Object> header, @t Map<String, Object> map);

        //合伙人单独添加：

        //返回本期邀请的合伙人
        @f_2
        l<BaseResponse<VmRecruitPartner>> getRecruitPartner(@w String url, @j_2 Map<String, Object> header, @t Map<String, Object> map);

        //获取邀请奖励
        @f_2
        l<VmResultString> getCooperInviteReward(@w String url, @j_2 Map<String, Object> header, @t Map<String, Object> map);


        //领取收益
        @f_2
        l<VmResultString> cooperWithdrawal(@w String url, @j_2 Map<String, Object> header, @t Map<String, Object> map);

        //提现记录
        @f_2
        l<BaseResponse<ArrayList<VmOutRecord>>> getWithdrawalHistory(@w String url, @j_2 Map<String, Object> header, @t Map<String, Object> map);

        //合伙人记录
        @f_2
        l<BaseResponse<ArrayList<VmCooperRecord>>> getCooperRecord(@w String url, @j_2 Map<String, Object> header, @t Map<String, Object> map);

    }


    public l<VmWalletData> getWalletData() {
        return getService(MoneyService.class)
                .getBalanceData(api("shua-plant/cooperation/cash/page"), Headers.headers(), Params.instance().params())
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    public l<VmExStore> getExStoreList() {
        return getService(MoneyService.class)
                .getExStoreList(api("shua-plant/fruit/shop"), Headers.headers(), Params.instance().params())
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    public l<VmMyMaster> getMyMasterInfo() {
        return getService(MoneyService.class)
                .getMyMasterInfo(api("shua-plant/master/info"), Headers.headers(), Params.instance().params())
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    public l<VmResultInt> getNotEnoughWater() {
        return getService(MoneyService.class)
                .getNotEnoughWater(api("shua-plant/get/video/water"), Headers.headers(), Params.instance().params())
                .compose(RxUtil.schedulerHelper());
    }

    public l<VmResultString> bindMaster(String masterId) {
        return getService(MoneyService.class)
                .friendBound(api("shua-plant/friend/bound"), Headers.headers(), Params.instance().put("masterId", masterId).params())
                .compose(RxUtil.schedulerHelper());
    }


    public l<VmResultString> exchangeGoods(int productId) {
        return getService(MoneyService.class)
                .exchangeGoods(api("shua-plant/garden/cash"), Headers.headers(), Params.instance().put("productId", productId).params())
                .compose(RxUtil.schedulerHelper());
    }

    public l<ArrayList<VmExRecord>> getExRecord() {
        return getService(MoneyService.class)
                .getExHistory(api("shua-plant/cash/record"), Headers.headers(), Params.instance().params())
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    public l<ArrayList<VmCircleSheet>> getCircleSheet() {
        return getService(MoneyService.class)
                .getCircleSheet(api("shua-plant/shai/orders"), Headers.headers(), Params.instance().params())
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    public l<VmProfitModel> getProfitInfo() {
        return getService(MoneyService.class)
                .getProfitInfo(api("shua-plant/cooperation/data"), Headers.headers(), Params.instance().params())
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }


    public l<VmShopAddress> getUserAddress() {
        return getService(MoneyService.class)
                .getUserAddress(api("shua-plant/get/user/address"), Headers.headers(), Params.instance().params())
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    public l<VmResultString> postUserInfo(String name, String phone, String province, String city, String city1, String site) {
        return getService(MoneyService.class)
                .postUserInfo(api("shua-plant/insert/user/address"), Headers.headers(), Params.instance()
                        .put("name", name)
                        .put("phone", phone)
                        .put("province", province)
                        .put("city", city)
                        .put("county", city1)
                        .put("detail", site).params())
                .compose(RxUtil.schedulerHelper());
    }

    public l<ArrayList<VmDiscipleBean>> disciple(int pageIndex, int pageSize) {
        return getService(MoneyService.class)
                .disciple(api("shua-plant/friend/myDiscipleList"), Headers.headers(), Params.instance()
                        .put("pageIndex", pageIndex)
                        .put("pageSize", pageSize).params()).flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    public l<VmApprentice> apprentice(int pageIndex, int pageSize, int status) {
        return getService(MoneyService.class)
                .apprentice(api("shua-plant/friend/myPrenticeList"), Headers.headers(), Params.instance()
                        .put("pageIndex", pageIndex)
                        .put("pageSize", pageSize)
                        .put("status", status).params()).flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    //合伙人推广：

    public l<VmRecruitPartner> getRecruitPartner() {
        return getService(MoneyService.class)
                .getRecruitPartner(api("shua-plant/cooperation/invite/task"), Headers.headers(), Params.instance().params())
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    public l<VmResultString> getCooperInviteReward(int id) {
        return getService(MoneyService.class)
                .getCooperInviteReward(api("shua-plant/cooperation/invite/reward"), Headers.headers(), Params.instance()
                        .put("id", id).params())
                .compose(RxUtil.schedulerHelper());
    }

    public l<ArrayList<VmCooperRecord>> getCooperRecord(int index, int pageSize) {
        return getService(MoneyService.class)
                .getCooperRecord(api("shua-plant/cooperation/record"), Headers.headers(), Params.instance()
                        .put("index", index)
                        .put("pageSize", pageSize).params())
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    public l<VmResultString> cooperWithdrawal() {
        return getService(MoneyService.class)
                .cooperWithdrawal(api("shua-plant/cooperation/cash"), Headers.headers(), Params.instance().params())
                .compose(RxUtil.schedulerHelper());
    }


    public l<ArrayList<VmOutRecord>> getWithdrawalHistory(long lastTime) {
        return getService(MoneyService.class)
                .getWithdrawalHistory(api("shua-plant/cooperation/cash/record"), Headers.headers(), Params.instance().put("lastTime", lastTime).params())
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }


    public static class LoaderNewsHolder {
        public final static LoaderMoney INSTANCE = new LoaderMoney();
    }

}
