package com.bravatro.xingfuyangzhichang.farming.overlay;

import androidx.annotation.NonNull;

import com.android.base.controller.BaseFragment;
import com.android.base.utils.Call;
import com.bravatro.xingfuyangzhichang.R;

/**
 * 金币不足: the confirm button closes it and runs the call.
 */
public class OverlayGoldNotEnough {

    public static void show(@NonNull BaseFragment fragment, Call call) {
        OverlayTip.show(fragment, R.mipmap.gold, "金币不足", "去赚金币", o -> {
            o.dismiss();
            call.back();
        });
    }
}
