package com.bravatro.xingfuyangzhichang.remote.loader;

import com.android.base.helper.RxUtil;
import com.android.base.net.BaseResponse;
import com.android.base.net.DataFunction;
import com.android.base.net.Params;
import com.bravatro.xingfuyangzhichang.farming.model.KingKong;
import com.bravatro.xingfuyangzhichang.model.Banner;
import com.bravatro.xingfuyangzhichang.model.InviteItem;
import com.bravatro.xingfuyangzhichang.remote.base.Headers;
import com.bravatro.xingfuyangzhichang.remote.model.VmConfig;

import d.a.l;

import j.q.f_2;
import j.q.j_2;
import j.q.t;
import j.q.w;

import java.util.ArrayList;
import java.util.Map;

/**
 * One shared instance serves every caller. The constructor is private, so getInstance is the only
 * way to obtain it.
 */
public class LoaderConfig extends BaseLoader {

    public static LoaderConfig getInstance() {
        return Holder.INSTANCE;
    }

    private LoaderConfig() {}

    /**
     * The nested holder delays creating INSTANCE until getInstance first touches it. JVM class
     * initialisation makes that creation happen exactly once, even when the first calls run
     * concurrently.
     */
    public static class Holder {
        
        public static final LoaderConfig INSTANCE = new LoaderConfig();
    }

    /**
     * These methods take their path as a url argument rather than in the annotation, so each
     * public method below picks its endpoint through api(...).
     */
    public interface UserService {

        /**
         * 应用配置
         */
        @f_2
        l<BaseResponse<VmConfig>> getConfig(@w String url, @j_2 Map<String, Object> headers, @t Map<String, Object> params);

        /**
         * 获取邀请链接
         */
        @f_2
        l<BaseResponse<InviteItem>> getInviteUrl(@w String url, @j_2 Map<String, Object> headers, @t Map<String, Object> params);

        /**
         * 上传坐标信息到服务器
         */
        @f_2
        l<BaseResponse> uploadLbs(@w String url, @j_2 Map<String, Object> headers, @t Map<String, Object> params);

        /**
         * 获取我的-金刚区
         */
        @f_2
        l<BaseResponse<ArrayList<KingKong>>> getKingKong(@w String url, @j_2 Map<String, Object> headers, @t Map<String, Object> params);

        /**
         * 获取Banner列表
         */
        @f_2
        l<BaseResponse<ArrayList<Banner>>> getBannerList(@w String url, @j_2 Map<String, Object> headers, @t Map<String, Object> params);
    }

    /**
     * The flatMap turns the BaseResponse<VmConfig> stream into a VmConfig stream, so callers see
     * only the payload. This is a different path and model from LoaderGold.common().
     */
    public l<VmConfig> getConfig() {
        Map<String, Object> params = Params.instance().params();

        return getService(UserService.class)
                .getConfig(api("shua-video/app/common"), Headers.headers(), params)
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    public l<ArrayList<Banner>> getBannerList() {
        Map<String, Object> params = Params.instance().params();

        return getService(UserService.class)
                .getBannerList(api("shua-video/banner/list"), Headers.headers(), params)
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    /**
     * This uses the shua-video invite path. LoaderFarm.getShareUrl uses the shua-plant one and
     * yields VmShareUrl instead.
     */
    public l<InviteItem> getInviteUrl() {
        Map<String, Object> params = Params.instance().params();

        return getService(UserService.class)
                .getInviteUrl(api("shua-video/invite/shareUrl"), Headers.headers(), params)
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    /**
     * Unlike its siblings, this skips DataFunction and returns the whole BaseResponse, so the
     * caller has to inspect it. No keys are added to the base params.
     */
    public l<BaseResponse> uploadLbs() {
        Map<String, Object> params = Params.instance().params();

        return getService(UserService.class)
                .uploadLbs(api("bp/user/uploadLbs"), Headers.headers(), params)
                .compose(RxUtil.schedulerHelper());
    }

    public l<ArrayList<KingKong>> getKingKong() {
        Map<String, Object> params = Params.instance().params();

        return getService(UserService.class)
                .getKingKong(api("shua-video/myPage/kingkong"), Headers.headers(), params)
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }
}
