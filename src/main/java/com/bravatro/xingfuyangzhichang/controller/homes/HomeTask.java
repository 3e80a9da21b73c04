package com.bravatro.xingfuyangzhichang.controller.homes;

import com.android.base.controller.BaseFragment;
import com.bravatro.xingfuyangzhichang.farming.utils.AdPosId;
import com.bravatro.xingfuyangzhichang.manager.helper.HUrlApp;
import com.bravatro.xingfuyangzhichang.support_buss.ad.base.AdVideo;
import com.bravatro.xingfuyangzhichang.support_buss.ad.utils.AdReportUtil;
import com.bravatro.xingfuyangzhichang.support_buss.ad.utils.Pos;
import com.bravatro.xingfuyangzhichang.support_tech.browser.BrowserManor;
import com.bravatro.xingfuyangzhichang.views.overlay.ad.double_system_overlay.OverlayAd;

/**
 * The home page: the H5 app's home, and the rewards its tasks hand out.
 */
public class HomeTask extends BrowserManor {

    public static HomeTask nevv() {
        return withUrl(new HomeTask(), HUrlApp.withDefaultForShort("index.html"));
    }

    @Override
    protected boolean hasActionBar() {
        return false;
    }

    /**
     * The check-in's reward video, then its gold.
     */
    public void playSignVideo(int gold) {
        AdVideo.with(this, "签到", 0, () -> {
            AdReportUtil.reportLookVideo();
            OverlayAd.show(this, gold, "签到奖励弹窗", OverlayAd.TYPE_NORMAL, Pos.STATIC_IMAGE);
        }, AdPosId.VIDEO_TASK).load();
    }

    /**
     * A task's gold, with an image ad.
     */
    public void showAdGold(BaseFragment fragment, int gold, String source, boolean isDiamond, int ppb) {
        OverlayAd.show(fragment, gold, source, OverlayAd.TYPE_NORMAL, Pos.STATIC_IMAGE);
    }

    /**
     * A task's gold doubled by a reward video.
     */
    public void showDoubleCredit(int gold, String source, String child, boolean isDiamond) {
        AdVideo.with(this, source, 0, () -> {
            AdReportUtil.reportLookVideo();
            OverlayAd.show(this, gold, source, OverlayAd.TYPE_DOUBLE, Pos.STATIC_IMAGE);
        }, AdPosId.VIDEO_TASK).load();
    }
}
