package com.meltezo.adsdkgroup.helper;

import android.net.Uri;

import com.android.base.application.BaseApp;

import java.io.File;

public class DownLoadManager {

    private static final DownLoadManager INSTANCE = new DownLoadManager();

    public static DownLoadManager getInstance() {
        return INSTANCE;
    }

    /**
     * Downloads the APK into the app's cache, then asks Android to install it. Until the app is
     * installed (ReceiverApps) or the download fails, the SDK has a download task.
     */
    public void downloadAndInstallApk(String url, HttpDownloader.DownloadCallback callback) {
        RAMModels.getInstance().put(RAMModels.K.inDownLoadTask, true);
        File file = new File(BaseApp.instance().getCacheDir(), Uri.parse(url).getLastPathSegment());
        HttpDownloader.download(url, file, new HttpDownloader.DownloadCallback() {
            @Override
            public void onLoading(long progress, long total) {
                callback.onLoading(progress, total);
            }

            @Override
            public void onReady(long total) {
                callback.onReady(total);
            }

            @Override
            public void onSuccess(File apk) {
                HApk.install(apk);
                callback.onSuccess(apk);
            }

            @Override
            public void onFailure(String strMsg) {
                RAMModels.getInstance().put(RAMModels.K.inDownLoadTask, false);
                callback.onFailure(strMsg);
            }
        });
    }
}
