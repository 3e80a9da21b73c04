/*
 * Inflates the overlay_rank_reward layout, whose root is a ConstraintLayout, and keeps typed
 * references to its views: a guideline, three icon wrappers held as plain Views, the left and
 * right image and text pairs, the rank and receive texts, the ad panel and the included ad block.
 */
package com.bravatro.xingfuyangzhichang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.bravatro.xingfuyangzhichang.R;

public final class OverlayRankRewardBinding implements ViewBinding {

    /**
     * The root is typed as ConstraintLayout here, unlike the other overlay bindings, which use
     * LinearLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LayoutOverlayAdBinding adInclude;
    @NonNull
    public final FrameLayout adPanel;
    @NonNull
    public final TextView ivClose;
    /**
     * Kept as a Guideline so that code can move it through its layout params.
     */
    @NonNull
    public final Guideline guideLeft;
    /**
     * Held as plain Views, since the binding only needs them for visibility or layout.
     */
    @NonNull
    public final View iconWrapperLeft;
    @NonNull
    public final View iconWrapperMiddle;
    @NonNull
    public final View iconWrapperRight;
    @NonNull
    public final ImageView ivLeft;
    @NonNull
    public final TextView ivReceive;
    @NonNull
    public final ImageView ivRight;
    @NonNull
    public final TextView tvLeft;
    @NonNull
    public final TextView tvRank;
    @NonNull
    public final TextView tvRight;

    private OverlayRankRewardBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        // The included block is wrapped first, and the rest are searched from the same root.
        this.adInclude = LayoutOverlayAdBinding.bind(rootView.findViewById(R.id.ad_include));
        this.adPanel = rootView.findViewById(R.id.ad_panel);
        this.ivClose = rootView.findViewById(R.id.iv_close);
        this.guideLeft = rootView.findViewById(R.id.guide_left);
        this.iconWrapperLeft = rootView.findViewById(R.id.icon_wrapper_left);
        this.iconWrapperMiddle = rootView.findViewById(R.id.icon_wrapper_middle);
        this.iconWrapperRight = rootView.findViewById(R.id.icon_wrapper_right);
        this.ivLeft = rootView.findViewById(R.id.iv_left);
        this.ivReceive = rootView.findViewById(R.id.iv_receive);
        this.ivRight = rootView.findViewById(R.id.iv_right);
        this.tvLeft = rootView.findViewById(R.id.tv_left);
        this.tvRank = rootView.findViewById(R.id.tv_rank);
        this.tvRight = rootView.findViewById(R.id.tv_right);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OverlayRankRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached. With attachToParent true, the parent must be non-null.
        View root = inflater.inflate(R.layout.overlay_rank_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast fails unless the layout's root is a ConstraintLayout.
        return new OverlayRankRewardBinding((ConstraintLayout) root);
    }
}
