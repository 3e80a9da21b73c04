/*
 * Shows a non-cancelable overlay with the reward gold, an image ad and a close button that a
 * count-down can hold back. show builds the overlay only for a valid fragment. The overlay
 * inflates the layout through getBinding, then onShow fills in the texts and loads the ad.
 * setCountDownTime drives tick once a second on the main-thread handler, and onDismiss stops those
 * ticks, destroys the ad and runs the dismiss call.
 */
package com.bravatro.xingfuyangzhichang.views.overlay.ad.double_system_overlay;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.base.controller.BaseFragment;
import com.android.base.helper.Ui;
import com.android.base.net.Host;
import com.android.base.utils.Call;
import com.android.base.utils.FragmentUtils;
import com.android.base.view.ViewBindable;
import com.android.base.view.ViewBindingOverlay;
import com.bravatro.xingfuyangzhichang.databinding.OverlayAdBinding;
import com.bravatro.xingfuyangzhichang.support_buss.ad.AdManager;
import com.bravatro.xingfuyangzhichang.support_buss.ad.base.AdImage;

/**
 * The gold just got (doubled for TYPE_DOUBLE) over an image ad; closes after a count-down.
 */
public class OverlayAd implements ViewBindable<OverlayAdBinding> {

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_DOUBLE = 1;

    private final BaseFragment fragment;
    private final int gold;
    private final String source;
    private final int type;
    private final int pos;
    /**
     * One handler carries every pending tick, so removeCallbacksAndMessages(null) cancels the
     * whole count-down at once.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OverlayAdBinding binding;
    private ViewBindingOverlay overlay;
    private AdImage adImage;
    private Call dismissCall;
    private int countDown;

    private OverlayAd(BaseFragment fragment, int gold, String source, int type, int pos) {
        this.fragment = fragment;
        this.gold = gold;
        this.source = source;
        this.type = type;
        this.pos = pos;
    }

    public static OverlayAd show(@NonNull BaseFragment fragment, int gold, String source, int type, int pos) {
        OverlayAd ad = new OverlayAd(fragment, gold, source, type, pos);
        // For an invalid fragment overlay stays null, so the returned object shows nothing and
        // setCountDownTime does nothing.
        if (FragmentUtils.isValid(fragment)) {
            ad.overlay = ViewBindingOverlay.on(ad)
                    .setCancelable(false)
                    .onShowCall((o, v) -> ad.onShow())
                    .onDismissCall(ad::onDismiss)
                    .show(fragment.requireActivity());
        }
        return ad;
    }

    private void onShow() {
        binding.tvTitle.setText(type == TYPE_DOUBLE ? "奖励翻倍" : "恭喜获得");
        binding.tvGold.setText("+" + gold + "金币");
        binding.ivClose.setOnClickListener(v -> overlay.dismiss());
        ViewGroup container = binding.adInclude.gdtAdContainer;
        // When Host.isCheck() is true the ad panel is hidden and no ad is loaded.
        if (Host.isCheck()) {
            Ui.hide(binding.adPanel);
            return;
        }
        // A click on the rendered ad dismisses the overlay, and a failed load hides the ad panel
        // so no empty frame is left.
        adImage = AdImage.with(fragment, source, gold, container, pos, 318, 218)
                .successCall(data -> AdManager.getDelegate(data.getRenderType())
                        .setAdClickCallback(overlay::dismiss)
                        .renderAd(data, fragment, container))
                .errorCall(code -> Ui.hide(binding.adPanel))
                .load();
    }

    /**
     * The close button shows after seconds (at once for 0); until then the seconds left show.
     */
    public OverlayAd setCountDownTime(int seconds) {
        if (overlay != null) {
            countDown = seconds;
            // Cancels any earlier count-down so two chains of ticks never run at once.
            handler.removeCallbacksAndMessages(null);
            tick();
        }
        return this;
    }

    private void tick() {
        // For 3 seconds, the first tick shows "3s", then "2s" and "1s" follow a second apart. On
        // the fourth tick countDown is 0, so the close button shows and the text hides, three
        // seconds after the call. A value of 0 or less shows the button at once.
        boolean done = countDown <= 0;
        binding.ivClose.setVisibility(done ? View.VISIBLE : View.GONE);
        binding.tvCountDown.setVisibility(done ? View.GONE : View.VISIBLE);
        binding.tvCountDown.setText(countDown + "s");
        if (!done) {
            countDown--;
            handler.postDelayed(this::tick, 1000);
        }
    }

    public OverlayAd setDismissCall(Call call) {
        this.dismissCall = call;
        return this;
    }

    private void onDismiss() {
        // Without this, pending ticks would keep touching the views after the overlay is gone.
        handler.removeCallbacksAndMessages(null);
        if (adImage != null) {
            adImage.destroy();
        }
        if (dismissCall != null) {
            dismissCall.back();
        }
    }

    @Override
    public OverlayAdBinding getBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // The binding is kept here because onShow and tick use it.
        return binding = OverlayAdBinding.inflate(inflater, parent, false);
    }
}
