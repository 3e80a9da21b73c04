package com.bravatro.xingfuyangzhichang.remote.loader;

import com.android.base.helper.RxUtil;
import com.android.base.net.ApiServiceManager;
import com.android.base.net.BaseResponse;
import com.android.base.net.DataFunction;
import com.android.base.net.Params;
import com.bravatro.xingfuyangzhichang.farming.model.VmAccountInfo;
import com.bravatro.xingfuyangzhichang.remote.base.Headers;
import com.bravatro.xingfuyangzhichang.remote.model.VmCheckVersion;
import com.bravatro.xingfuyangzhichang.remote.model.VmResultString;
import com.bravatro.xingfuyangzhichang.remote.model.VmShareUrl;

import d.a.l;

import j.q.f_2;
import j.q.j_2;
import j.q.t;

import java.util.Map;

/**
 * 农场API 
 */
public class LoaderFarm extends BaseLoader {

    /**
     * Single LoaderFarm, created on the first getInstance call.
     */
    public static class LoaderNewsHolder {
        public static final LoaderFarm INSTANCE = new LoaderFarm();
    }

    public static LoaderFarm getInstance() {
        return LoaderNewsHolder.INSTANCE;
    }

    private LoaderFarm() {}

    /**
     * The paths are fixed in the annotations with a leading slash. api(...) is never applied to
     * this service.
     */
    public interface FarmService {

        /**
         * 查看app版本
         */
        @f_2("/shua-plant/version/check")
        l<BaseResponse<VmCheckVersion>> checkAppVersion(@j_2 Map<String, Object> headers, @t Map<String, Object> params);

        /**
         * 获取用户信息
         */
        @f_2("/shua-plant/user/message")
        l<BaseResponse<VmAccountInfo>> getAccountInfo(@j_2 Map<String, Object> headers, @t Map<String, Object> params);

        /**
         * 完成任务
         */
        @f_2("/shua-plant/task/business/finish")
        l<VmResultString> getBusinessFinish(@j_2 Map<String, Object> headers, @t Map<String, Object> params);

        /**
         * 获取分享链接
         */
        @f_2("/shua-plant/invite/shareUrl")
        l<BaseResponse<VmShareUrl>> getShareUrl(@j_2 Map<String, Object> headers, @t Map<String, Object> params);
    }

    /**
     * Goes through ApiServiceManager directly instead of BaseLoader.getService, and all four
     * methods here do the same. Any change to service lookup in getService does not reach them.
     */
    public l<VmCheckVersion> checkAppVersion() {
        Map<String, Object> params = Params.instance().params();

        return ApiServiceManager.instance().getApiService(FarmService.class)
                .checkAppVersion(Headers.headers(), params)
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    /**
     * This is the shua-plant share link. LoaderConfig.getInviteUrl calls the shua-video
     * counterpart and returns InviteItem instead.
     */
    public l<VmShareUrl> getShareUrl() {
        Map<String, Object> params = Params.instance().params();

        return ApiServiceManager.instance().getApiService(FarmService.class)
                .getShareUrl(Headers.headers(), params)
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    public l<VmAccountInfo> getAccountInfo() {
        Map<String, Object> params = Params.instance().params();

        return ApiServiceManager.instance().getApiService(FarmService.class)
                .getAccountInfo(Headers.headers(), params)
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    /**
     * taskId is the only key added. The service declares VmResultString directly, so there is no
     * DataFunction step.
     */
    public l<VmResultString> getBusinessFinish(int taskId) {
        Map<String, Object> params = Params.instance().put("taskId", taskId).params();

        return ApiServiceManager.instance().getApiService(FarmService.class)
                .getBusinessFinish(Headers.headers(), params)
                .compose(RxUtil.schedulerHelper());
    }

}
