/*
 * Shows a non-cancelable reward overlay with one icon chosen by type, the gold amount as text, and
 * a static image ad under it. The constructor calls initOverlay at once, which registers show,
 * resume and dismiss callbacks on a ViewBindingOverlay built from getBinding. The show callback
 * sets the icon and amount, requests the ad unless Host.isCheck() is true, and wires close and
 * receive to dismiss. Closing destroys the ad and then calls the caller's Call. The static getIcon
 * table is also used by OverlayRankReward.
 */
package com.bravatro.xingfuyangzhichang.farming.overlay;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.base.controller.BaseFragment;
import com.android.base.helper.Ui;
import com.android.base.net.Host;
import com.android.base.utils.Call;
import com.android.base.utils.FragmentUtils;
import com.android.base.view.ViewBindable;
import com.android.base.view.ViewBindingOverlay;
import com.meltezo.adsdkgroup.callback.DislikeListener;
import com.bravatro.xingfuyangzhichang.R;
import com.bravatro.xingfuyangzhichang.databinding.OverlayRewardBinding;
import com.bravatro.xingfuyangzhichang.farming.utils.AdPosId;
import com.bravatro.xingfuyangzhichang.remote.model.VmConf;
import com.bravatro.xingfuyangzhichang.support_buss.ad.AdManager;
import com.bravatro.xingfuyangzhichang.support_buss.ad.base.AdImage;
import com.bravatro.xingfuyangzhichang.views.animate.StaticImageAdHelper;

import java.util.Objects;

/**
 * 奖励
 */
public class OverlayReward implements ViewBindable<OverlayRewardBinding> {

    public String sourcePage = "";
    /**
     * Selects the icon through getIcon; values outside 1 to 8 show the chicken icon.
     */
    public int type;
    /**
     * Shown as a bare number without the "x" prefix the rank overlay uses.
     */
    public int goldNum;

    public BaseFragment mFragment;
    /**
     * back() is called from the dismiss callback; never called if the fragment was invalid at
     * construction.
     */
    public Call mCall;
    public AdImage adImage;
    public ViewBindingOverlay overlay;
    public ViewGroup mAdViewContainer;

    public OverlayRewardBinding mBinding;

    /**
     * Creating the object shows the overlay; type and goldNum are read later in the show callback.
     */
    public OverlayReward(@NonNull BaseFragment fragment, int type, int goldNum, Call call) {
        this.mFragment = fragment;
        this.type = type;
        this.goldNum = goldNum;
        this.mCall = call;
        initOverlay();
    }

    /**
     * Dismisses once and nulls the field, so extra taps or an ad click afterwards have no effect.
     */
    private void dismiss() {
        if (overlay != null) {
            overlay.dismiss();
            overlay = null;
        }
    }

    public static OverlayReward show(@NonNull BaseFragment fragment, int type, int goldNum, Call call) {
        return new OverlayReward(fragment, type, goldNum, call);
    }

    @SuppressLint("DefaultLocale")
    public void initOverlay() {
        // With an invalid fragment nothing is shown and mCall is never called.
        if (!FragmentUtils.isValid(mFragment)) {
            return;
        }
        overlay = ViewBindingOverlay.on(this)
                .setCancelable(false)
                .onShowCall((o, v) -> {

                    // goldNum 30 is shown as "30".
                    mBinding.tvLeft.setText(String.valueOf(goldNum));

                    TextView view = v.findViewById(R.id.look);

                    // The amount text and the icon come from separate fields, so the amount always
                    // sits beside whichever icon type selects.
                    mBinding.ivLeft.setImageResource(getIcon(type));

                    mAdViewContainer = mBinding.adInclude.gdtAdContainer;

                    // When true the ad panel is hidden and no ad is loaded, leaving adImage null.
                    if (Host.isCheck()) {
                        mBinding.adPanel.setVisibility(View.GONE);
                    } else {
                        adImage = AdImage.with(mFragment, sourcePage,
                                0, mAdViewContainer,
                                AdPosId.STATIC_IMAGE, 318, 218)
                                .successCall(newData -> {
                                    AdManager.getDelegate(newData.getRenderType())
                                            .setRenderImageCallback(() -> {
                                                // These two ad types are drawn into the outer
                                                // container with 15 px padding; the rest animate the
                                                // inner image container and shift the look view.
                                                if (newData.getAdType() == 1007
                                                        || newData.getAdType() == 1014) {
                                                    mAdViewContainer.setPadding(15, 15, 15, 15);
                                                    this.staticImageAdHelper = new StaticImageAdHelper();
                                                    this.staticImageAdHelper.setContainer(mAdViewContainer);
                                                } else {
                                                    // Bottom margin is 16 minus the remembered
                                                    // multiAdDistance, e.g. 6 gives 10; values above 16
                                                    // make it negative.
                                                    Ui.setMarginsDp(view, 0, 15, 0, 16 - VmConf.rememberedNN().multiAdDistance);
                                                    this.staticImageAdHelper = new StaticImageAdHelper();
                                                    this.staticImageAdHelper.setContainer(mBinding.adInclude.imageContainer);
                                                }
                                                this.staticImageAdHelper.start();
                                            })
                                            .setAdClickCallback(this::dismiss)
                                            .renderAd(newData, mFragment, mAdViewContainer);

                                    // Selecting a dislike reason hides the ad container only.
                                    newData.setDislikeListener(new DislikeListener() {
                                        @Override
                                        public void onSelected(int position, String name) {
                                            Ui.hide(mAdViewContainer);
                                        }
                                        @Override
                                        public void onCancel() {
                                        }
                                    });

                                })
                                .errorCall(code -> {
                                    // A failed load hides the whole ad panel.
                                    Ui.hide(mBinding.adPanel);
                                }).load();
                    }

                    // Close and receive both only dismiss; the caller hears of either through the
                    // same mCall.back().
                    View.OnClickListener listener = v2 -> dismiss();

                    mBinding.ivClose.setOnClickListener(listener);
                    mBinding.ivReceive.setOnClickListener(listener);
                })
                .setOnResumeCall(() -> {
                    if (adImage != null) {
                        adImage.resume();
                    }
                })
                .onDismissCall(() -> {
                    // The ad is released before the caller is notified, and clearing it keeps
                    // resume from reaching a destroyed ad.
                    if (adImage != null) {
                        adImage.destroy();
                        adImage = null;
                    }
                    mCall.back();
                })
                .show(Objects.requireNonNull(mFragment.getActivity()));
    }

    /**
     * Assigned by the render callback; stays null when no ad renders.
     */
    public StaticImageAdHelper staticImageAdHelper;

    @Override
    public OverlayRewardBinding getBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Stores the binding for the show callback as well as returning it.
        return mBinding = OverlayRewardBinding.inflate(inflater, parent, false);
    }

    /**
     * Maps a reward type to a drawable id; package-private so OverlayRankReward can share it.
     */
    static int getIcon(int type) {
        int id;

        // Types 1 to 8 each have their own icon, e.g. 4 gives wool and 7 gives gold.
        switch (type) {
            case 1:
                id = R.mipmap.egg;
                break;
            case 2:
                id = R.mipmap.duck_eags;
                break;
            case 3:
                id = R.mipmap.fish;
                break;
            case 4:
                id = R.mipmap.wool;
                break;
            case 5:
                id = R.mipmap.pig;
                break;
            case 6:
                id = R.mipmap.milk;
                break;
            case 7:
                id = R.mipmap.gold;
                break;
            case 8:
                id = R.mipmap.feed;
                break;
            // Any other value, including 0, negatives and the -1 harvestId default, falls back to
            // the chicken icon.
            default:
                id = R.mipmap.chicken;
                break;
        }
        return id;
    }
}
