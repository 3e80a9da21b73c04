/*
 * Inflates the overlay_reward layout and keeps typed references to the close, receive, left icon
 * and left text views, plus the ad panel and the included ad block wrapped by
 * LayoutOverlayAdBinding.
 */
package com.bravatro.xingfuyangzhichang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravatro.xingfuyangzhichang.R;

public final class OverlayRewardBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LayoutOverlayAdBinding adInclude;
    @NonNull
    public final FrameLayout adPanel;
    @NonNull
    public final TextView ivClose;
    @NonNull
    public final ImageView ivLeft;
    @NonNull
    public final TextView ivReceive;
    @NonNull
    public final TextView tvLeft;

    private OverlayRewardBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // The ad_include root is handed to LayoutOverlayAdBinding.bind, which needs it to be a
        // LinearLayout.
        this.adInclude = LayoutOverlayAdBinding.bind(rootView.findViewById(R.id.ad_include));
        this.adPanel = rootView.findViewById(R.id.ad_panel);
        this.ivClose = rootView.findViewById(R.id.iv_close);
        this.ivLeft = rootView.findViewById(R.id.iv_left);
        this.ivReceive = rootView.findViewById(R.id.iv_receive);
        this.tvLeft = rootView.findViewById(R.id.tv_left);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OverlayRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent for layout params only. Attaching is done separately below,
        // and only when asked.
        View root = inflater.inflate(R.layout.overlay_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // overlay_reward's root must be a LinearLayout for this cast.
        return new OverlayRewardBinding((LinearLayout) root);
    }
}
