/*
 * Shows a sign-in page whose button sends a WeChat auth request and records the page in a static
 * field. When WeChat's answer comes, onWechatAnswer takes that page, asks the server for the user
 * by the code, stores the user id and access key, marks success and closes the page. The close
 * call fires from onDestroy, so it reports both a success and a page left without one.
 */
package com.bravatro.xingfuyangzhichang.controller.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.base.controller.BaseFragment;
import com.android.base.helper.Pref;
import com.android.base.helper.RxUtil;
import com.android.base.helper.Toast;
import com.android.base.net.ApiServiceManager;
import com.android.base.net.BaseResponse;
import com.android.base.net.DataFunction;
import com.android.base.net.Params;
import com.bravatro.xingfuyangzhichang.application.App;
import com.bravatro.xingfuyangzhichang.controller.Pages;
import com.bravatro.xingfuyangzhichang.manager.helper.HShare;
import com.bravatro.xingfuyangzhichang.remote.base.Headers;
import com.bravatro.xingfuyangzhichang.remote.base.ResponseObserver;
import com.bravatro.xingfuyangzhichang.remote.model.VmUser;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.QueryMap;

/**
 * Sign-in with WeChat: WeChat answers with a code (wxapi.WXEntryActivity), the server gives the user for it,
 * and the user is kept for App.userId() and Headers. The close call tells whether it succeeded.
 */
public class Login extends BaseFragment {

    /**
     * Called from onDestroy with the outcome.
     */
    public interface CloseCall {
        void onClose(Result result);
    }

    public static class Result {
        private final boolean ok;

        Result(boolean ok) {
            this.ok = ok;
        }

        public boolean isOk() {
            return ok;
        }
    }

    /**
     * The WeChat code and the common params go as query parameters, and the headers come from
     * Headers.
     */
    public interface LoginService {
        @GET("/shua-plant/user/wechatLogin")
        Observable<BaseResponse<VmUser>> login(@HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);
    }

    /**
     * The page whose request WeChat has yet to answer.
     */
    private static Login waiting;
    /**
     * Set through onCloseCall. If it is left null, no outcome is reported.
     */
    private CloseCall closeCall;
    /**
     * Set only after the user has been stored, and read in onDestroy.
     */
    private boolean ok;

    public static Login nevv() {
        return new Login();
    }

    public Login onCloseCall(CloseCall call) {
        closeCall = call;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = Pages.column(getContext(), "登录");
        Pages.text(page, "登录后金币和收益不会丢失");
        Pages.button(page, "微信登录", v -> {
            // Recorded before sending, so the answer can find this page. A later press on another
            // page replaces it.
            waiting = this;
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "login";
            HShare.wechat(getContext()).sendReq(req);
        });
        return page;
    }

    /**
     * WeChat's answer: the sign-in code, or null when the user declined.
     */
    public static void onWechatAnswer(String code) {
        // Taken and cleared first, so each answer is handled at most once and the page is not held
        // afterwards.
        Login login = waiting;
        waiting = null;
        // A page that is already gone gets nothing, not even the failure toast.
        if (login == null || !login.isAdded()) return;
        if (code == null) {
            Toast.show("微信授权失败");
            return;
        }
        // The request runs on the io thread and answers on the main thread. A failed envelope
        // arrives as a ServerError instead of reaching onSuccess.
        ApiServiceManager.instance().getApiService(LoginService.class)
                .login(Headers.headers(), Params.instance().put("code", code).params())
                .flatMap(new DataFunction<>())
                .compose(RxUtil.schedulerHelper())
                .subscribe(new ResponseObserver<VmUser>(login.getDisposable()) {
                    @Override
                    public void onSuccess(VmUser user) {
                        // apply writes to disk in the background, but the in-memory values change
                        // at once, so App.userId() sees the new id right away.
                        Pref.edit().putString(App.KEY_USER_ID, user.userId)
                                .putString(App.KEY_ACCESS_KEY, user.accessKey).apply();
                        // Set before close, because onDestroy reads it once the pop completes.
                        login.ok = true;
                        login.close();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This runs on every destruction, so a page left with Back reports a Result whose isOk is
        // false.
        if (closeCall != null) closeCall.onClose(new Result(ok));
    }
}
