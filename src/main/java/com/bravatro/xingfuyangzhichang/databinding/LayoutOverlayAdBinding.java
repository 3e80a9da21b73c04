/*
 * Wraps an existing ad block view that other overlay layouts include. bind does not inflate
 * anything, and the block's three child views are looked up once, when it is wrapped.
 */
package com.bravatro.xingfuyangzhichang.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bravatro.xingfuyangzhichang.R;

public final class LayoutOverlayAdBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FrameLayout gdtAdContainer;
    @NonNull
    public final FrameLayout imageContainer;
    @NonNull
    public final TextView look;

    /**
     * Each id is searched only below the given root, so the view must be the include's own root.
     */
    private LayoutOverlayAdBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.gdtAdContainer = rootView.findViewById(R.id.gdt_ad_container);
        this.imageContainer = rootView.findViewById(R.id.image_container);
        this.look = rootView.findViewById(R.id.look);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOverlayAdBinding bind(@NonNull View rootView) {
        // The view passed in must be a LinearLayout, or the cast throws ClassCastException.
        return new LayoutOverlayAdBinding((LinearLayout) rootView);
    }
}
