/*
 * An ad object for a JavaScript-driven template ad. The constructor at once loads the ad through a
 * 1x1 JsAdWebView placed in the configured parent view, keeps the loaded entity, and hands itself
 * to the AdCallBack. renderTemplate inflates a banner layout for ad type 1 or a download-card
 * layout for type 2, reports exposure, and wires the image click. A click launches the advertised
 * app if it is installed, or downloads it otherwise, first registering a package receiver so that
 * onInstalled can report the install. Most of the IDown and CAdBase getters return fixed defaults.
 */
package com.meltezo.adsdkgroup.model;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltezo.adsdkgroup.R;
import com.meltezo.adsdkgroup.broadcast.ReceiverApps;
import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.helper.DownLoadManager;
import com.meltezo.adsdkgroup.helper.HApk;
import com.meltezo.adsdkgroup.helper.HttpDownloader;
import com.meltezo.adsdkgroup.inter.IDown;
import com.meltezo.adsdkgroup.inter.IUiChange;
import com.meltezo.adsdkgroup.model.jsad.JsAdData;
import com.meltezo.adsdkgroup.model.jsad.JsAdWebView;
import com.meltezo.adsdkgroup.utils.Call;
import com.meltezo.adsdkgroup.utils.Toast;
import com.meltezo.adsdkgroup.utils.Ui;

import java.io.File;
import java.util.List;

/**
 * 模板js 广告对象
 *
 * */
public class CAdDataJsAdTemplate extends CAdBase<JsAdWebView> implements IDown {

    public Activity activity;
    /**
     * Created lazily by registerReceivers; non-null means the receiver has been registered with
     * the activity.
     */
    public ReceiverApps receiverApps;
    public AdCallBack adCallBack;

    /**
     * Loading starts inside the constructor, so config must already have a parent view and posId;
     * the callback may fire later.
     */
    public CAdDataJsAdTemplate(Activity activity, BaseAdRequestConfig config, AdCallBack<CAdData> adCallBack) {
        this.activity = activity;
        this.config = config;
        this.adCallBack = adCallBack;
        loadAd();
    }

    private void download() {
        hit("download", true);
        // Each stage calls hit with a name and adEntity.report with a code, paired the same way on
        // every path.
        adEntity.report(5);
        Toast.show("开始下载");
        // The receiver is registered before the download starts, so the package-added broadcast
        // that follows installation is not missed.
        registerReceivers();

        HttpDownloader.DownloadCallback downloadCallback = new HttpDownloader.DownloadCallback() {
            @Override
            public void onLoading(long progress, long total) {

            }

            @Override
            public void onReady(long total) {
            }

            @Override
            public void onSuccess(File file) {
                hit("download_finish", true);
                adEntity.report(6);
            }

            @Override
            public void onFailure(String strMsg) {
            }
        };

        // Ad type 1 downloads from appDownloadUrl and type 2 from downloadLink; for any other type
        // the download hits and reports are still sent but nothing is downloaded.
        if (adEntity.getAdType() == 1) {
            DownLoadManager.getInstance().downloadAndInstallApk(adEntity.getAd().appDownloadUrl, downloadCallback);
        } else if (adEntity.getAdType() == 2) {
            DownLoadManager.getInstance().downloadAndInstallApk(adEntity.getAd().downloadLink, downloadCallback);
        }
    }


    private void loadAd() {
        // The web view joins the view tree but is shrunk to 1x1 pixels, so it stays practically
        // invisible while it loads.
        JsAdWebView adWebView = new JsAdWebView(activity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        config.getParentView().addView(adWebView, params);
        // The size is set after addView, because until then getLayoutParams would not return the
        // params attached by addView.
        adWebView.getLayoutParams().width = 1;
        adWebView.getLayoutParams().height = 1;
        adWebView.requestLayout();

        adWebView.loadAd(config.getPosId(), new AdCallBack<JsAdWebView>() {
            @Override
            public void onAdLoad(JsAdWebView entity) {
                adEntity = entity;
                if (adCallBack != null) {
                    adCallBack.onAdLoad(CAdDataJsAdTemplate.this);
                }
            }

            @Override
            public void onAdFail(String msg) {
                hit("error", false);
                // Only a failed load removes the web view; after a successful load it stays in the
                // parent.
                config.getParentView().removeView(adWebView);
                if (adCallBack != null) {
                    adCallBack.onAdFail(msg);
                }

            }
        });
    }

    @Override
    public void renderTemplate(ViewGroup templateLayout) {
        super.renderTemplate(templateLayout);

        if (templateLayout != null) {
            templateLayout.removeAllViews();
        }

        //宽高比例 2：1
        int adW = Ui.dip2px(config.getAdWidth());
        int adH = Ui.dip2px(config.getAdWidth() / 2);

        LayoutInflater layoutInflater = LayoutInflater.from(templateLayout.getContext());
        View adView = null;
        ImageView bannerIv = null;
        final JsAdData ad = adEntity.getAd();
        if (adEntity.getAdType() == 1) {
            adView = layoutInflater.inflate(R.layout.sdk_layout_ad_js, null);
            bannerIv = adView.findViewById(R.id.ad_js_image);
            TextView titleTv = adView.findViewById(R.id.ad_js_title);
            Glide.with(activity).load(ad.banner).into(bannerIv);
            titleTv.setText(ad.title);
            adView.setTag("ad_js");
            templateLayout.addView(adView);
            adView.getLayoutParams().width = adW;
            adView.getLayoutParams().height = adH;
            adView.requestLayout();
        } else if (adEntity.getAdType() == 2) {
            adView = layoutInflater.inflate(R.layout.sdk_layout_ad_js_download, null);
            adView.setTag("ad_js");
            templateLayout.addView(adView);

            adView.getLayoutParams().width = adW;
            adView.getLayoutParams().height = adH;
            adView.requestLayout();

            bannerIv = adView.findViewById(R.id.ad_js_image);
            RelativeLayout.LayoutParams imgP = (RelativeLayout.LayoutParams) bannerIv.getLayoutParams();
            // In the download card the icon is a square 58% of the card height, with an 18% top
            // margin, and the description sits at 50%. For example, a 300 px card gives a 174 px
            // icon, a 54 px margin and a 150 px description offset.
            imgP.height = (int) (adH * 0.58);
            imgP.width = (int) (adH * 0.58);
            imgP.topMargin = (int) (adH * 0.18);
            bannerIv.requestLayout();

            TextView desTv = adView.findViewById(R.id.ad_js_des);
            TextView titleTv = adView.findViewById(R.id.ad_js_title);
            RelativeLayout.LayoutParams desP = (RelativeLayout.LayoutParams) desTv.getLayoutParams();
            desP.topMargin = (int) (adH * 0.5);
            desTv.requestLayout();

            Glide.with(activity).load(ad.advIcon).into(bannerIv);
            titleTv.setText(ad.advTitle);
            desTv.setText(ad.advDesc);
        }

        // An ad type other than 1 or 2 inflates nothing, so it sends no exposure report and sets
        // no click handler.
        if (adView == null) {
            return;
        }

        // Exposure is reported on every render, so rendering again reports it again.
        adEntity.report(3);
        hit("exposure", true);
        // Only the image takes clicks, not the rest of the inflated card.
        bannerIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hit("click", true);
                adEntity.report(4);
                if (HApk.isPackageInstalled(ad.pkgName)) {
                    hit("open", true);
                    adEntity.report(10);
                    HApk.startApp(ad.pkgName);
                } else {
                    download();
                }
            }
        });
    }


    /**
     * Calling it again while receiverApps is set does nothing. The filter needs the "package" data
     * scheme because package-added and package-replaced broadcasts carry package: data URIs.
     */
    public void registerReceivers() {
        if (receiverApps == null) {
            receiverApps = new ReceiverApps();
            ReceiverApps.addIDown(this);
            IntentFilter packageFilter = new IntentFilter();
            packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            packageFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            packageFilter.addDataScheme("package");
            activity.registerReceiver(receiverApps, packageFilter);
        }
    }

    /**
     * Does nothing unless registerReceivers has run, which happens only after a click that started
     * a download.
     */
    public void unregisterReceiver() {
        if (receiverApps != null) {
            activity.unregisterReceiver(receiverApps);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // The receiver is released together with the base object's resources.
        unregisterReceiver();
    }

    @Override
    public void onOpen() {

    }

    @Override
    public void onDownload() {

    }

    @Override
    public void onDownloadFinish() {

    }

    /**
     * Reached through ReceiverApps once a package install is broadcast; it sends the install hit
     * and reports two codes together.
     */
    @Override
    public void onInstalled() {
        hit("install_finished", true);
        adEntity.report(7);
        adEntity.report(8);
    }

    @Override
    public void onActivate() {

    }

    @Override
    public void setPackageName(String name) {

    }

    @Override
    public String packageName() {
        // This and the IDown and CAdData methods after it return fixed null, zero or false values
        // instead of data from the ad.
        return null;
    }

    @Override
    public boolean isDownloaded() {
        return false;
    }

    @Override
    public Call downloadedCall() {
        return null;
    }

    @Override
    public int interval() {
        return 0;
    }

    @Override
    public int source() {
        return 0;
    }

    @Override
    public boolean hasAward() {
        return false;
    }

    @Override
    public String downloadUrl() {
        return null;
    }

    @Override
    public int getAdIcon() {
        return 0;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public List<String> getImageUrls() {
        return null;
    }

    @Override
    public CAdData.InteractionType getInteractionType() {
        return null;
    }

    @Override
    public String getSource() {
        return null;
    }

    @Override
    public void registerClickView(Activity activity, ViewGroup adContainer, List<View> clickView, List<View> creativeView) {

    }

    @Override
    public void uiChange(IUiChange uIChange) {

    }

    @Override
    public int getRenderType() {
        // Fixed values that identify this ad class to callers.
        return 3;
    }

    @Override
    public int getMaterialType() {
        return 0;
    }


    @Override
    public int getAdType() {
        return 1050;
    }

    @Override
    public String getDesc() {
        return null;
    }

}
