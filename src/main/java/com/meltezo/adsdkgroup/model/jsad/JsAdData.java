package com.meltezo.adsdkgroup.model.jsad;

/**
 * The ad that the JS ad page hands over.
 */
public class JsAdData {
    /**
     * 1: a banner (banner, title, appDownloadUrl); 2: a download card (advIcon, advTitle, advDesc, downloadLink).
     */
    public int type;
    public String banner;
    public String title;
    public String appDownloadUrl;
    public String downloadLink;
    public String advIcon;
    public String advTitle;
    public String advDesc;
    public String pkgName;
}
