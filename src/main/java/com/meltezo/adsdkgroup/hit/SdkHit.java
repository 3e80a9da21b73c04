package com.meltezo.adsdkgroup.hit;

import com.meltezo.adsdkgroup.loader.SdkLoaderAd;

/**
 * The SDK's events, recorded by the ad server.
 */
public class SdkHit {

    public static void readTaskHit(String action, String adId) {
        hit("read_task", action, adId);
    }

    public static void hit(String event, String action, String value) {
        SdkLoaderAd.getInstance().hit(event, action, value);
    }
}
