package com.meltezo.adsdkgroup.inter;

import com.meltezo.adsdkgroup.utils.Call;

/**
 * An ad whose app is downloaded and installed: told of each step of it.
 */
public interface IDown {
    void onOpen();

    void onDownload();

    void onDownloadFinish();

    void onInstalled();

    void onActivate();

    void setPackageName(String name);

    String packageName();

    boolean isDownloaded();

    Call downloadedCall();

    int interval();

    int source();

    boolean hasAward();

    String downloadUrl();
}
