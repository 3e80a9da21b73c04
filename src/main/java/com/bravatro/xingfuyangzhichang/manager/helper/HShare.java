/*
 * Shares the app's link, fetched from the server, to WeChat or QQ. share first gets the link from
 * LoaderFarm. For "wechat" or "moment" it sends a web-page message through the WeChat OpenSDK to a
 * chat or to Moments. Any other channel string sends plain text to the QQ app by package, with a
 * toast if QQ is not installed. wechat creates and registers a fresh IWXAPI with WX_APP_ID on
 * every call.
 */
package com.bravatro.xingfuyangzhichang.manager.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.android.base.controller.BaseFragment;
import com.android.base.helper.Toast;
import com.bravatro.xingfuyangzhichang.remote.base.ResponseObserver;
import com.bravatro.xingfuyangzhichang.remote.loader.LoaderFarm;
import com.bravatro.xingfuyangzhichang.remote.model.VmShareUrl;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sharing to WeChat (its OpenSDK) and to the QQ app.
 */
public class HShare {

    /**
     * The app's id on WeChat's open platform (a placeholder until the app is registered there).
     */
    public static final String WX_APP_ID = "wx0000000000000000";
    /**
     * Title used in both the WeChat message and the QQ text.
     */
    private static final String TITLE = "养殖场";
    private static final String DESC = "一起来养殖场养鸡养鸭，天天领金币";

    public static IWXAPI wechat(Context context) {
        // The third argument turns off the SDK's signature check.
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID, false);
        api.registerApp(WX_APP_ID);
        return api;
    }

    /**
     * The app's share link from the server, to channel: wechat (a chat), moment, qq or qzone.
     */
    public static void share(BaseFragment fragment, String channel) {
        LoaderFarm.getInstance().getShareUrl().subscribe(new ResponseObserver<VmShareUrl>(fragment.getDisposable()) {
            @Override
            public void onSuccess(VmShareUrl data) {
                if ("wechat".equals(channel) || "moment".equals(channel)) {
                    // "moment" maps to WXSceneTimeline and "wechat" to WXSceneSession.
                    shareUrlToWechat(fragment, data.url, TITLE, DESC, "moment".equals(channel)
                            ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession);
                    return;
                }
                // QQ receives the title and the link joined by one space as a single text.
                Intent intent = new Intent(Intent.ACTION_SEND).setPackage("com.tencent.mobileqq")
                        .setType("text/plain").putExtra(Intent.EXTRA_TEXT, TITLE + " " + data.url);
                try {
                    fragment.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.show("请先安装QQ");
                }
            }
        });
    }

    /**
     * A web page to WeChat; scene: SendMessageToWX.Req.WXSceneSession (0, a chat) or WXSceneTimeline.
     */
    public static void shareUrlToWechat(BaseFragment fragment, String url, String title, String desc, int scene) {
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
        message.title = title;
        message.description = desc;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Tags the request with the current time so each share's transaction string differs.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        wechat(fragment.getContext()).sendReq(req);
    }
}
