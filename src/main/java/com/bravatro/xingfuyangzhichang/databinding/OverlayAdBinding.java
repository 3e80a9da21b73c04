/*
 * Inflates the overlay_ad layout and keeps typed references to its views, among them the included
 * ad block, which is wrapped through LayoutOverlayAdBinding. A ViewBindable can return one of
 * these for ViewBindingOverlay to show.
 */
package com.bravatro.xingfuyangzhichang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravatro.xingfuyangzhichang.R;

public final class OverlayAdBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LayoutOverlayAdBinding adInclude;
    @NonNull
    public final FrameLayout adPanel;
    @NonNull
    public final TextView ivClose;
    @NonNull
    public final TextView tvCountDown;
    @NonNull
    public final TextView tvGold;
    @NonNull
    public final TextView tvTitle;

    private OverlayAdBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // The include's root is found by ad_include and wrapped, so the block's inner views are
        // reached through adInclude.
        this.adInclude = LayoutOverlayAdBinding.bind(rootView.findViewById(R.id.ad_include));
        this.adPanel = rootView.findViewById(R.id.ad_panel);
        this.ivClose = rootView.findViewById(R.id.iv_close);
        this.tvCountDown = rootView.findViewById(R.id.tv_count_down);
        this.tvGold = rootView.findViewById(R.id.tv_gold);
        this.tvTitle = rootView.findViewById(R.id.tv_title);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OverlayAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the parent only supplies layout params. When
        // attachToParent is true, the parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.overlay_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The layout's root must be a LinearLayout for this cast.
        return new OverlayAdBinding((LinearLayout) root);
    }
}
