package com.bravatro.xingfuyangzhichang.farming.overlay;

import androidx.annotation.NonNull;

import com.android.base.controller.BaseFragment;
import com.android.base.utils.Call;
import com.bravatro.xingfuyangzhichang.R;

/**
 * 饲料不足: offers rewardCount feed; the confirm button closes it and runs the call.
 */
public class OverlayFeedNotEnough {

    /**
     * @param id the feed the page asks for (the page gives it once the call has run)
     */
    public static void show(@NonNull BaseFragment fragment, int id, int rewardCount, Call call) {
        OverlayTip.show(fragment, R.mipmap.feed, "饲料不足\n可领取饲料x" + rewardCount, "领取", o -> {
            o.dismiss();
            call.back();
        });
    }
}
