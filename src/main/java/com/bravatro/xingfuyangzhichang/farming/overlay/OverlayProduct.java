package com.bravatro.xingfuyangzhichang.farming.overlay;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.android.base.controller.BaseFragment;
import com.bravatro.xingfuyangzhichang.remote.base.ResponseObserver;
import com.bravatro.xingfuyangzhichang.remote.loader.LoaderProduct;

import java.util.Locale;

/**
 * 生产: the product of type for gold; the confirm button asks the server to produce it and, once
 * done, closes and hands the call 1.
 */
public class OverlayProduct {

    /**
     * @param hasGold the user's gold
     * @param maxTime the productions a day, curTime those done today
     */
    public static void show(@NonNull BaseFragment fragment, int type, int hasGold, int gold, int maxTime, int curTime, Consumer<Integer> call) {
        String message = String.format(Locale.CHINA, "消耗%d金币生产（拥有%d金币）\n今日已生产%d/%d次", gold, hasGold, curTime, maxTime);
        OverlayTip.show(fragment, OverlayReward.getIcon(type), message, "生产", o -> LoaderProduct.InnerHolder.INSTANCE
                .product(type, false)
                .subscribe(new ResponseObserver<Object>(fragment.getDisposable()) {
                    @Override
                    public void onSuccess(Object data) {
                        o.dismiss();
                        call.accept(1);
                    }
                }));
    }
}
