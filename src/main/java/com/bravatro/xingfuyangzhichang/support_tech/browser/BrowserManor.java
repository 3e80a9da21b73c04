/*
 * Shows a web page in a WebView under an optional back title bar and lets the page's script call
 * into the app. The page calls send on the Bridge object registered under JS_NAME. The call is
 * moved to the main thread, parsed into a JsBridgeData and acted on. Any answer goes back by
 * evaluating the page's answer function with the same callbackId. The URL lives in the fragment's
 * arguments, so the URL rewritten by loginToChangeUrlReload is also what a recreated view loads.
 */
package com.bravatro.xingfuyangzhichang.support_tech.browser;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.base.controller.BaseFragment;
import com.android.base.helper.Json;
import com.bravatro.xingfuyangzhichang.manager.helper.HUrlApp;
import com.bravatro.xingfuyangzhichang.support_tech.browser.js.JsBridgeData;

/**
 * An H5 page with a title bar, and the bridge through which the page sends its messages:
 * window.AppBridge.send(json, callbackId); the answer comes back as window.AppBridge_answer(callbackId, data).
 */
public class BrowserManor extends BaseFragment {

    /**
     * Also the prefix of the page's answer function name, so answers go to
     * window.AppBridge_answer.
     */
    public static final String JS_NAME = "AppBridge";
    private static final String KEY_URL = "url";

    private WebView webView;
    private TextView title;

    public static BrowserManor nevv(String url) {
        return withUrl(new BrowserManor(), url);
    }

    /**
     * Generic so each subclass's factory gets back its own type with the URL already in its
     * arguments.
     */
    protected static <B extends BrowserManor> B withUrl(B browser, String url) {
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        browser.setArguments(args);
        return browser;
    }

    protected boolean hasActionBar() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // A clickable root consumes the taps that reach it, so they do not fall through to views
        // beneath the page.
        root.setClickable(true);
        if (hasActionBar()) {
            title = new TextView(getContext());
            title.setTextSize(18);
            title.setPadding(24, 24, 24, 24);
            title.setText("‹");
            title.setOnClickListener(v -> close());
            root.addView(title);
        }
        webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String text) {
                // title is null when hasActionBar returns false, which this check covers.
                if (title != null) title.setText("‹ " + text);
            }
        });
        webView.addJavascriptInterface(new Bridge(), JS_NAME);
        // Height 0 with weight 1 gives the WebView all the height left below the title bar.
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        webView.loadUrl(getArguments().getString(KEY_URL));
        return root;
    }

    /**
     * Loads the page again with the signed-in user in its query.
     */
    public void loginToChangeUrlReload() {
        String url = HUrlApp.withDefault(getArguments().getString(KEY_URL));
        // Stored back into the arguments so a view recreated later loads the new URL rather than
        // the old one.
        getArguments().putString(KEY_URL, url);
        if (webView != null) webView.loadUrl(url);
    }

    private void answer(String callbackId, String data) {
        if (webView != null) {
            // Gson turns both strings into quoted, escaped JavaScript string literals, so quotes
            // or newlines in the data cannot break the script; a null becomes null.
            webView.evaluateJavascript("window." + JS_NAME + "_answer(" + Json.gson().toJson(callbackId) + ","
                    + Json.gson().toJson(data) + ")", null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // webView is nulled after destroy so that answer and loginToChangeUrlReload, which check
        // it, do nothing once the view is gone.
        webView.destroy();
        webView = null;
    }

    public class Bridge {

        /**
         * Called by the page (on the WebView's JavaBridge thread): a JsBridgeData's JSON.
         */
        @JavascriptInterface
        public void send(String json, String callbackId) {
            // JavaScript interface methods run off the main thread, but the WebView and the
            // fragment must be used on it, so the work is posted there.
            new Handler(Looper.getMainLooper()).post(() -> {
                // The fragment may have been removed between the page's call and this post
                // running; the message is then dropped.
                if (!isAdded()) return;
                JsBridgeData data = JsBridgeData.toModel(json);
                data.action(BrowserManor.this, answer -> answer(callbackId, answer), data);
            });
        }
    }
}
