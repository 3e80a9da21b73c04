/*
 * Shows a non-cancelable overlay with yesterday's rank and the rewards granted for it, gold alone
 * or gold plus one harvest item, above a static image ad. The constructor calls initOverlay
 * straight away, which registers show, resume and dismiss callbacks on a ViewBindingOverlay whose
 * content comes from getBinding. The show callback styles the rank text, chooses a one- or
 * two-item reward layout from harvestNum, requests the ad unless Host.isCheck() is true, and wires
 * close and receive to dismiss. Closing by button or by ad click destroys the ad and then calls
 * the caller's Call.
 */
package com.bravatro.xingfuyangzhichang.farming.overlay;

import android.annotation.SuppressLint;
import android.graphics.Color;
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
import com.bravatro.xingfuyangzhichang.databinding.OverlayRankRewardBinding;
import com.bravatro.xingfuyangzhichang.farming.utils.AdPosId;
import com.bravatro.xingfuyangzhichang.farming.utils.SpanUtils;
import com.bravatro.xingfuyangzhichang.remote.model.VmConf;
import com.bravatro.xingfuyangzhichang.support_buss.ad.AdManager;
import com.bravatro.xingfuyangzhichang.support_buss.ad.base.AdImage;
import com.bravatro.xingfuyangzhichang.views.animate.StaticImageAdHelper;

import java.util.Objects;

/**
 * 排行
 *   昨日排名xx  恭喜获得
 */
public class OverlayRankReward implements ViewBindable<OverlayRankRewardBinding> {

    /**
     * Ad source label handed to AdImage.with; empty unless the caller sets it before the show
     * callback reads it.
     */
    public String sourcePage = "";
    public int rank;
    /**
     * Shown after an "x" prefix in both layouts, e.g. 50 appears as "x50".
     */
    public int goldNum;
    /**
     * Picks the layout: zero or a negative count shows gold alone, a positive count adds the
     * harvest item on the right.
     */
    public int harvestNum;
    /**
     * Passed to OverlayReward.getIcon; the constructor always replaces the -1 initializer, and any
     * id outside 1 to 8 falls back to the chicken icon.
     */
    public int harvestId = -1;

    public BaseFragment mFragment;
    public Call mCall;
    /**
     * Null when Host.isCheck() is true, so the resume and dismiss callbacks check it first.
     */
    public AdImage adImage;
    /**
     * Nulled by dismiss(), which makes repeated close requests harmless.
     */
    public ViewBindingOverlay overlay;
    public ViewGroup mAdViewContainer;

    /**
     * Filled by getBinding when the overlay inflates its content and read in the show callback, so
     * it must be set before that callback runs.
     */
    public OverlayRankRewardBinding mBinding;

    /**
     * Constructing the object shows the overlay; the counts are only read later, inside the show
     * callback.
     */
    public OverlayRankReward(@NonNull BaseFragment fragment, int rank, int goldNum, int harvestNum, int harvestId, Call call) {
        this.mFragment = fragment;
        this.rank = rank;
        this.goldNum = goldNum;
        this.harvestNum = harvestNum;
        this.harvestId = harvestId;
        this.mCall = call;
        initOverlay();
    }

    /**
     * Dismisses once and drops the reference, so later calls see null and return.
     */
    private void dismiss() {
        if (overlay != null) {
            overlay.dismiss();
            overlay = null;
        }
    }

    public static OverlayRankReward show(@NonNull BaseFragment fragment, int rank, int goldNum, int harvestNum, int harvestId, Call call) {
        return new OverlayRankReward(fragment, rank, goldNum, harvestNum, harvestId, call);
    }

    @SuppressLint("DefaultLocale")
    public void initOverlay() {
        // An invalid fragment means no overlay, no ad and no call to mCall.
        if (!FragmentUtils.isValid(mFragment)) {
            return;
        }
        overlay = ViewBindingOverlay.on(this)
                .setCancelable(false)
                .onShowCall((o, v) -> {

                    // Three spans, each styled by the color and size calls that follow its append:
                    // the rank at 16 in a darker color, the text around it at 13. Rank 12 gives
                    // "您的昨日排名为12恭喜获得".
                    SpanUtils.with(mBinding.tvRank)
                            .append("您的昨日排名为")
                            .setForegroundColor(Color.parseColor("#FF2B6076"))
                            .setFontSize(13,true)
                            .append(String.valueOf(rank))
                            .setForegroundColor(Color.parseColor("#FF812000"))
                            .setFontSize(16,true)
                            .append("恭喜获得")
                            .setForegroundColor(Color.parseColor("#FF2B6076"))
                            .setFontSize(13,true)
                            .create();

                    // Single-reward layout: the guideline moves to the middle and the middle icon
                    // wrapper is shown in place of the left one, while every right-side view is
                    // hidden.
                    if (harvestNum <= 0) {
                        // A guideline at 0.5 centres the gold entry; the two-item layout uses 0.34
                        // instead.
                        mBinding.guideLeft.setGuidelinePercent(0.5f);
                        mBinding.ivLeft.setImageResource(R.mipmap.gold);
                        mBinding.tvLeft.setText(String.format("x%d", goldNum));
                        mBinding.iconWrapperLeft.setVisibility(View.GONE);
                        mBinding.iconWrapperMiddle.setVisibility(View.VISIBLE);

                        mBinding.ivRight.setVisibility(View.GONE);
                        mBinding.iconWrapperRight.setVisibility(View.GONE);
                        mBinding.tvRight.setVisibility(View.GONE);
                    } else {
                        // INVISIBLE rather than GONE keeps the middle wrapper's space in the
                        // layout while hiding it.
                        mBinding.iconWrapperMiddle.setVisibility(View.INVISIBLE);
                        mBinding.guideLeft.setGuidelinePercent(0.34f);
                        mBinding.ivLeft.setImageResource(R.mipmap.gold);
                        mBinding.tvLeft.setText(String.format("x%d", goldNum));
                        // Right-hand icon comes from the shared type-to-icon table, e.g. harvestId
                        // 3 gives the fish icon, and harvestNum 2 is shown beside it as "x2".
                        mBinding.ivRight.setImageResource(getHarvestIcon());
                        mBinding.tvRight.setText(String.format("x%d", harvestNum));
                    }

                    // Kept for the render callback, which may change its margins.
                    TextView view = v.findViewById(R.id.look);

                    mAdViewContainer = mBinding.adInclude.gdtAdContainer;

                    if (Host.isCheck()) {
                        mBinding.adPanel.setVisibility(View.GONE);
                    } else {
                        adImage = AdImage.with(mFragment, sourcePage,
                                0, mAdViewContainer,
                                AdPosId.STATIC_IMAGE, 318, 218)
                                .successCall(newData -> {
                                    AdManager.getDelegate(newData.getRenderType())
                                            .setRenderImageCallback(() -> {
                                                // These two ad types render into the outer container
                                                // with 15 px padding; other types animate the inner
                                                // image container and move the look view.
                                                if (newData.getAdType() == 1007
                                                    || newData.getAdType() == 1014) {
                                                    mAdViewContainer.setPadding(15, 15, 15, 15);
                                                    this.staticImageAdHelper = new StaticImageAdHelper();
                                                    this.staticImageAdHelper.setContainer(mAdViewContainer);
                                                } else {
                                                    // Bottom margin is 16 minus multiAdDistance from the
                                                    // remembered config; a distance of 4 gives 12,
                                                    // anything above 16 gives a negative value.
                                                    Ui.setMarginsDp(view, 0, 15, 0, 16 - VmConf.rememberedNN().multiAdDistance);
                                                    this.staticImageAdHelper = new StaticImageAdHelper();
                                                    this.staticImageAdHelper.setContainer(mBinding.adInclude.imageContainer);
                                                }
                                                this.staticImageAdHelper.start();
                                            })
                                            .setAdClickCallback(this::dismiss)
                                            .renderAd(newData, mFragment, mAdViewContainer);

                                    // A chosen dislike reason hides only the ad container, not the
                                    // panel or the overlay.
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
                                    // Any load error hides the whole ad panel.
                                    Ui.hide(mBinding.adPanel);
                                }).load();
                    }

                    // Close and receive share this listener, so both only dismiss; the caller
                    // learns of either through the same mCall.back().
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
                    // The ad is destroyed before mCall.back(), and nulling it stops a later resume
                    // from reaching it.
                    if (adImage != null) {
                        adImage.destroy();
                        adImage = null;
                    }
                    mCall.back();
                })
                .show(Objects.requireNonNull(mFragment.getActivity()));
    }

    /**
     * Set only inside the render callback; null until an ad image renders.
     */
    public StaticImageAdHelper staticImageAdHelper;

    @Override
    public OverlayRankRewardBinding getBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Saves the binding into mBinding while returning it to the overlay.
        return mBinding = OverlayRankRewardBinding.inflate(inflater, parent, false);
    }

    /**
     * Delegates to OverlayReward's package-level table so both overlays map ids to the same icons.
     */
    private int getHarvestIcon() {
        return OverlayReward.getIcon(harvestId);
    }
}
