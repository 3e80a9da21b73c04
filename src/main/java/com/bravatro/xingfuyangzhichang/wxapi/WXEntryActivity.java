/*
 * Receives WeChat's answers to the app's requests and passes the result of a login request on to
 * Login. It has no screen of its own, so it closes at once.
 */
package com.bravatro.xingfuyangzhichang.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.bravatro.xingfuyangzhichang.controller.user.Login;
import com.bravatro.xingfuyangzhichang.manager.helper.HShare;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Where WeChat answers the app's requests (the OpenSDK wants it at <package>.wxapi.WXEntryActivity).
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HShare.wechat(this).handleIntent(getIntent(), this);
        // The activity shows nothing, so it finishes as soon as the intent has been handed to the
        // OpenSDK.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            // Login gets the auth code only when WeChat reports ERR_OK; any other result, such as
            // a cancel or a denial, reaches it as null.
            Login.onWechatAnswer(resp.errCode == BaseResp.ErrCode.ERR_OK ? ((SendAuth.Resp) resp).code : null);
        }
    }
}
