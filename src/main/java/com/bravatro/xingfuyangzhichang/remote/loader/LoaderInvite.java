package com.bravatro.xingfuyangzhichang.remote.loader;

import com.android.base.helper.RxUtil;
import com.android.base.net.ApiServiceManager;
import com.android.base.net.BaseResponse;
import com.android.base.net.DataFunction;
import com.android.base.net.Params;
import com.bravatro.xingfuyangzhichang.remote.base.Headers;
import com.bravatro.xingfuyangzhichang.remote.model.VmInvitePage;
import com.bravatro.xingfuyangzhichang.remote.model.VmMasterInfo;
import com.bravatro.xingfuyangzhichang.remote.model.VmResultString;

import d.a.l;

import j.q.f_2;
import j.q.j_2;
import j.q.t;
import j.q.w;

import java.util.Map;

public class LoaderInvite extends BaseLoader {

    public static LoaderInvite getInstance() {
        return LoaderInviteHolder.INSTANCE;
    }

    public l<VmInvitePage> invitePage() {
        return ApiServiceManager.instance().getApiService(InviteService.class)
                .invitePage("/shua-plant/friend/invitePage", Headers.headers(), Params.instance().params())
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    public l<VmMasterInfo> getMasterInfo(String masterId) {
        return ApiServiceManager.instance().getApiService(InviteService.class)
                .masterInfo(Headers.headers(), Params.instance().put("masterId", masterId).params())
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    public l<VmResultString> invite(String url, String masterId) {
        return ApiServiceManager.instance().getApiService(InviteService.class)
                .inviteCode(url, Headers.headers(), Params.instance().put("masterId", masterId).params())
                .compose(RxUtil.schedulerHelper());
    }

    public interface InviteService {

        @f_2("/shua-plant/friend/submitBound")
        l<BaseResponse<VmMasterInfo>> masterInfo(@j_2 Map<String, Object> header, @t Map<String, Object> map);

        @f_2
        l<BaseResponse<VmInvitePage>> invitePage(@w String url, @j_2 Map<String, Object> header, @t Map<String, Object> map);

        @f_2
        l<VmResultString> inviteCode(@w String url, @j_2 Map<String, Object> header, @t Map<String, Object> map);
    }

    public static class LoaderInviteHolder {
        public static final LoaderInvite INSTANCE = new LoaderInvite();
    }
}
