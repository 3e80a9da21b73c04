package com.bravatro.xingfuyangzhichang.remote.loader;

import com.android.base.helper.RxUtil;
import com.android.base.net.BaseResponse;
import com.android.base.net.DataFunction;
import com.android.base.net.Params;
import com.bravatro.xingfuyangzhichang.remote.base.Headers;
import com.bravatro.xingfuyangzhichang.remote.model.VmLuckyIndex;
import com.bravatro.xingfuyangzhichang.remote.model.VmLuckyInfo;
import com.bravatro.xingfuyangzhichang.remote.model.VmResultInt;

import d.a.l;

import j.q.d_2;
import j.q.e_2;
import j.q.j_2;
import j.q.n;
import j.q.w;

import java.util.Map;

public class LoaderLucky extends BaseLoader {

    public static LoaderLucky getInstance() {
        return Holder.INSTANCE;
    }

    public l<VmLuckyIndex> luckyIndex() {
        return getService(LuckyService.class)
                .luckyIndex("shua-plant/lucky/feed", Headers.headers(), Params.instance().params())
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    public l<VmLuckyInfo> luckyMessage(int type, boolean scanVideo, int num) {
        return getService(LuckyService.class)
                .luckyMessage("shua-plant/lucky/award/message", Headers.headers(), Params.instance().put("type", type).put("scanVideo", scanVideo ? 1 : 0).put("num", num).params())
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    public l<VmResultInt> luckyReward(int index, int type) {
        return getService(LuckyService.class)
                .luckyReward("shua-plant/lucky/get/reward", Headers.headers(), Params.instance().put("index", index).put("type", type).params())
                .compose(RxUtil.schedulerHelper());
    }

    public interface LuckyService {

        @n
        @e_2
        l<BaseResponse<VmLuckyIndex>> luckyIndex(@w String url, @j_2 Map<String, Object> header, @d_2 Map<String, Object> body);

        @n
        @e_2
        l<BaseResponse<VmLuckyInfo>> luckyMessage(@w String url, @j_2 Map<String, Object> header, @d_2 Map<String, Object> body);

        @n
        @e_2
        l<VmResultInt> luckyReward(@w String url, @j_2 Map<String, Object> header, @d_2 Map<String, Object> body);
    }

    public static class Holder {
        public final static LoaderLucky INSTANCE = new LoaderLucky();
    }
}
