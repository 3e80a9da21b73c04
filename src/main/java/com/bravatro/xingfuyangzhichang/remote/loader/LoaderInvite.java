/*
 * Builds the invite requests: loading the invite page, looking up a master by id, and sending an
 * invite to a URL the caller supplies. Each method takes the InviteService proxy from
 * ApiServiceManager and adds the shared header map and a Params query map. Replies wrapped in
 * BaseResponse go through DataFunction, which yields the payload model. The RxUtil scheduler
 * transformer is composed last on every call.
 */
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

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import java.util.Map;

public class LoaderInvite extends BaseLoader {

    /**
     * Returns the one instance, which the JVM creates when LoaderInviteHolder is first
     * initialised, that is, on the first call here.
     */
    public static LoaderInvite getInstance() {
        return LoaderInviteHolder.INSTANCE;
    }

    public Observable<VmInvitePage> invitePage() {
        return ApiServiceManager.instance().getApiService(InviteService.class)
                .invitePage("/shua-plant/friend/invitePage", Headers.headers(), Params.instance().params())
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    public Observable<VmMasterInfo> getMasterInfo(String masterId) {
        // masterId is the only query value added to what Params.instance() supplies. The endpoint
        // path comes from the @GET annotation on masterInfo, not from this method.
        return ApiServiceManager.instance().getApiService(InviteService.class)
                .masterInfo(Headers.headers(), Params.instance().put("masterId", masterId).params())
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper());
    }

    public Observable<VmResultString> invite(String url, String masterId) {
        // There is no DataFunction step because inviteCode already returns VmResultString, so
        // callers get the reply model as parsed. The url argument is used as given for the request
        // address.
        return ApiServiceManager.instance().getApiService(InviteService.class)
                .inviteCode(url, Headers.headers(), Params.instance().put("masterId", masterId).params())
                .compose(RxUtil.schedulerHelper());
    }

    public interface InviteService {

        @GET("/shua-plant/friend/submitBound")
        Observable<BaseResponse<VmMasterInfo>> masterInfo(@HeaderMap Map<String, Object> header, @QueryMap Map<String, Object> map);

        @GET
        Observable<BaseResponse<VmInvitePage>> invitePage(@Url String url, @HeaderMap Map<String, Object> header, @QueryMap Map<String, Object> map);

        @GET
        Observable<VmResultString> inviteCode(@Url String url, @HeaderMap Map<String, Object> header, @QueryMap Map<String, Object> map);
    }

    public static class LoaderInviteHolder {
        public static final LoaderInvite INSTANCE = new LoaderInvite();
    }
}
