package com.bravatro.xingfuyangzhichang.remote.loader;

import com.android.base.helper.RxUtil;
import com.android.base.net.Params;
import com.bravatro.xingfuyangzhichang.remote.base.Headers;
import com.bravatro.xingfuyangzhichang.remote.model.VmResultInt;
import com.bravatro.xingfuyangzhichang.remote.model.VmResultString;

import d.a.l;

import j.q.f_2;
import j.q.j_2;
import j.q.t;
import j.q.w;

import java.util.Map;

public class LoaderLife extends BaseLoader {

    public static LoaderLife getInstance() {
        return LoaderNewsHolder.INSTANCE;
    }

    private LoaderLife() {
    }

    /**
     * 离线加金币
     */

    public l<VmResultInt> getOutLineGold() {
        return getService(DropService.class).getOutLineGold(api("shua-plant/add/outline/gold"), Headers.headers(), Params.instance().params())
                .compose(RxUtil.schedulerHelper());
    }

    /**
     * 现金翻倍
     */

    public l<VmResultInt> getCashDouble() {
        return getService(DropService.class).getCashDouble(api("shua-plant/cash/double/reward"), Headers.headers(), Params.instance().params())
                .compose(RxUtil.schedulerHelper());
    }

    /**
     * 金币翻倍
     */

    public l<VmResultInt> getGoldDouble() {
        return getService(DropService.class).getGoldDouble(api("shua-plant/gold/double/reward"), Headers.headers(), Params.instance().params())
                .compose(RxUtil.schedulerHelper());
    }

    /**
     * 退出应用通知服务器
     */

    public l<VmResultString> exitAppNotify() {
        return getService(DropService.class).exitAppNotify(api("shua-plant/record/quit"), Headers.headers(), Params.instance().params())
                .compose(RxUtil.schedulerHelper());
    }

    public interface DropService {

        @f_2
        l<VmResultInt> getOutLineGold(@w String url, @j_2 Map<String, Object> header, @t Map<String, Object> map);

        @f_2
        l<VmResultInt> getCashDouble(@w String url, @j_2 Map<String, Object> header, @t Map<String, Object> map);

        @f_2
        l<VmResultInt> getGoldDouble(@w String url, @j_2 Map<String, Object> header, @t Map<String, Object> map);

        @f_2
        l<VmResultString> exitAppNotify(@w String url, @j_2 Map<String, Object> header, @t Map<String, Object> map);
    }


    public static class LoaderNewsHolder {
        public final static LoaderLife INSTANCE = new LoaderLife();
    }

}
