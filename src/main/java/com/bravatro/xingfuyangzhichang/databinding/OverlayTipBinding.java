/*
 * Inflates the overlay_tip layout, a simple message box with an icon, a message, a confirm text
 * and a close text. Unlike the other overlay bindings, it has no ad block.
 */
package com.bravatro.xingfuyangzhichang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravatro.xingfuyangzhichang.R;

public final class OverlayTipBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView ivClose;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvMessage;

    /**
     * Every view is looked up once, here, so later reads cost nothing.
     */
    private OverlayTipBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.ivClose = rootView.findViewById(R.id.iv_close);
        this.ivIcon = rootView.findViewById(R.id.iv_icon);
        this.tvConfirm = rootView.findViewById(R.id.tv_confirm);
        this.tvMessage = rootView.findViewById(R.id.tv_message);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OverlayTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params, and addView below needs it non-null.
        View root = inflater.inflate(R.layout.overlay_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root of overlay_tip must be a LinearLayout, or the cast throws.
        return new OverlayTipBinding((LinearLayout) root);
    }
}
