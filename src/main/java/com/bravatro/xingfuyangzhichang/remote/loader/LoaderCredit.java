package com.bravatro.xingfuyangzhichang.remote.loader;

import com.android.base.helper.RxUtil;
import com.android.base.net.BaseResponse;
import com.android.base.net.DataFunction;
import com.android.base.net.Params;
import com.bravatro.xingfuyangzhichang.remote.base.Headers;
import com.bravatro.xingfuyangzhichang.remote.model.VmDecInfo;
import com.bravatro.xingfuyangzhichang.remote.model.VmRateInfo;
import com.bravatro.xingfuyangzhichang.remote.model.VmTickets;

import d.a.l;

import j.q.d_2;
import j.q.e_2;
import j.q.f_2;
import j.q.j_2;
import j.q.n;
import j.q.t;

import java.util.Map;

/**
 * 积分糢块
 */
public class LoaderCredit extends BaseLoader {

    /**
     * Same lazily created singleton as the other loaders. Holder builds the instance once, on the
     * first getInstance call.
     */
    public static LoaderCredit getInstance() {
        return Holder.INSTANCE;
    }

    private LoaderCredit() {}

    public static class Holder {
        
        public static final LoaderCredit INSTANCE = new LoaderCredit();
    }

    /**
     * Paths are fixed in the annotations here, so no url argument is passed. exchangeTicket is the
     * only call using e_2/n with a d_2 params map instead of f_2 with t.
     */
    public interface CreditService {

        /**
         * 积分抵扣记录
         */
        @f_2("/shua-plant/user/getDecList")
        l<BaseResponse<VmDecInfo>> getDecList(@j_2 Map<String, Object> headers, @t Map<String, Object> params);

        /**
         * 积分比例
         */
        @f_2("/shua-plant/user/getRateList")
        l<BaseResponse<VmRateInfo>> getRateList(@j_2 Map<String, Object> headers, @t Map<String, Object> params);

        /**
         * 取票劵信息
         */
        @f_2("/shua-plant/user/rateDetail")
        l<BaseResponse<VmTickets>> getTickets(@j_2 Map<String, Object> headers, @t Map<String, Object> params);

        /**
         * 兑换票劵
         */
        @e_2
        @n("/shua-plant/user/exchangeTicket")
        l<BaseResponse> exchangeTicket(@j_2 Map<String, Object> headers, @d_2 Map<String, Object> params);

    }

    /**
     * lastTime is put into the params unchanged, with no check on its value. getRateList sends the
     * same key to a different path.
     */
    public l<VmDecInfo> getDecList(long lastTime) {
        Map<String, Object> params = Params.instance().put("lastTime", lastTime).params();

        return getService(CreditService.class)
                .getDecList(Headers.headers(), params)
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    public l<VmRateInfo> getRateList(long lastTime) {
        Map<String, Object> params = Params.instance().put("lastTime", lastTime).params();

        return getService(CreditService.class)
                .getRateList(Headers.headers(), params)
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    public l<VmTickets> getTickets() {
        Map<String, Object> params = Params.instance().params();

        return getService(CreditService.class)
                .getTickets(Headers.headers(), params)
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    /**
     * There is no DataFunction step, so the raw BaseResponse reaches the caller, who must read the
     * outcome from it. id is sent unchanged under the key "id".
     */
    public l<BaseResponse> exchangeTicket(String id) {
        Map<String, Object> params = Params.instance().put("id", id).params();

        return getService(CreditService.class)
                .exchangeTicket(Headers.headers(), params)
                .compose(RxUtil.schedulerHelper());
    }
}
