package com.meltezo.adsdkgroup.model.jsad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.android.base.net.Host;
import com.google.gson.Gson;
import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.loader.SdkLoaderAd;

/**
 * The JS ad page: it fetches the ad of a posId and hands it to this view's interface "jsAd"
 * (onAdLoad with the ad's JSON, or onAdFail).
 */
@SuppressLint({"SetJavaScriptEnabled", "ViewConstructor"})
public class JsAdWebView extends WebView {

    private final Handler main = new Handler(Looper.getMainLooper());
    private int posId;
    private AdCallBack<JsAdWebView> callBack;
    private JsAdData ad;

    public JsAdWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, "jsAd");
    }

    public void loadAd(int posId, AdCallBack<JsAdWebView> callBack) {
        this.posId = posId;
        this.callBack = callBack;
        loadUrl(Host.apiZMAD() + "sdk/jsad?posId=" + posId);
    }

    @JavascriptInterface
    public void onAdLoad(String json) {
        main.post(() -> {
            ad = new Gson().fromJson(json, JsAdData.class);
            callBack.onAdLoad(this);
        });
    }

    @JavascriptInterface
    public void onAdFail(String msg) {
        main.post(() -> callBack.onAdFail(msg));
    }

    public JsAdData getAd() {
        return ad;
    }

    /**
     * 1 or 2, see JsAdData.type.
     */
    public int getAdType() {
        return ad.type;
    }

    /**
     * Tells the ad server of an event of this ad: 3 shown, 4 clicked, 5 download started, 6 downloaded,
     * 7 and 8 installed, 10 opened.
     */
    public void report(int type) {
        SdkLoaderAd.getInstance().report(posId, type);
    }
}
