package com.bravatro.xingfuyangzhichang.remote.loader;

import com.android.base.helper.RxUtil;
import com.android.base.net.BaseResponse;
import com.android.base.net.DataFunction;
import com.android.base.net.Params;
import com.bravatro.xingfuyangzhichang.remote.base.Headers;
import com.bravatro.xingfuyangzhichang.remote.model.VmAirport;
import com.bravatro.xingfuyangzhichang.remote.model.VmBoxReword;
import com.bravatro.xingfuyangzhichang.remote.model.VmFixStore;

import d.a.l;

import j.q.f_2;
import j.q.j_2;
import j.q.t;
import j.q.w;

import java.util.Map;

public class LoaderProduct extends BaseLoader {

    private LoaderProduct() {
    }

    public l<Object> product(int id, boolean video) {
        return getService(ProductService.class)
                .disCareResp(api("shua-plant/shop/produce"), Headers.headers(), Params.instance()
                        .put("id", id)
                        .put("video", video).params())
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    public l<VmFixStore> fixStore(String id) {
        return getService(ProductService.class)
                .fixStore(api("shua-plant/fix/trouble"), Headers.headers(), Params.instance()
                        .put("id", id).params())
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    public l<Object> getAccelerateByVideo(int id) {
        return getService(ProductService.class)
                .disCareResp(api("shua-plant/ad/video/speed"), Headers.headers(), Params.instance()
                        .put("id", id).params())
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    public l<Object> oneKeyAccelerate() {
        return getService(ProductService.class)
                .disCareResp(api("shua-plant/speed/fast/produce"), Headers.headers(), Params.instance().params())
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    //获取飞机礼包
    public l<VmAirport> pullAirport() {
        return getService(ProductService.class)
                .pullAir(api("shua-plant/receive/plane/reward"), Headers.headers(), Params.instance().params())
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    //领取宝箱
    public l<VmBoxReword> pullBox() {
        return getService(ProductService.class)
                .pullBox(api("shua-plant/receive/box"), Headers.headers(), Params.instance().params())
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }


    public interface ProductService {

        @f_2
        l<BaseResponse<Object>> disCareResp(@w String url, @j_2 Map<String, Object> header, @t Map<String, Object> map);

        @f_2
        l<BaseResponse<VmFixStore>> fixStore(@w String url, @j_2 Map<String, Object> header, @t Map<String, Object> map);

        @f_2
        l<BaseResponse<VmAirport>> pullAir(@w String url, @j_2 Map<String, Object> header, @t Map<String, Object> map);

        @f_2
        l<BaseResponse<VmBoxReword>> pullBox(@w String url, @j_2 Map<String, Object> header, @t Map<String, Object> map);
    }

    public static class InnerHolder {
        public final static LoaderProduct INSTANCE = new LoaderProduct();
    }
}
