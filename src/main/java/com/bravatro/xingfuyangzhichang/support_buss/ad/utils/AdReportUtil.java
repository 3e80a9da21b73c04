package com.bravatro.xingfuyangzhichang.support_buss.ad.utils;

import com.bravatro.xingfuyangzhichang.application.App;
import com.meltezo.adsdkgroup.hit.SdkHit;

public class AdReportUtil {

    /**
     * Tells the ad server that the user watched a reward video to its end.
     */
    public static void reportLookVideo() {
        SdkHit.hit("app", "look_video", App.userId());
    }
}
