/*
 * Shows a tip overlay with an icon, a message and a confirm label for the farm's other overlays.
 * show does nothing once the fragment is no longer valid; otherwise it builds the overlay on the
 * fragment's activity and fills the views when it is shown. The close icon dismisses the overlay.
 * The confirm button does not dismiss by itself: it hands the overlay to onConfirm, which decides
 * when to close it.
 */
package com.bravatro.xingfuyangzhichang.farming.overlay;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.android.base.controller.BaseFragment;
import com.android.base.utils.FragmentUtils;
import com.android.base.view.ViewBindable;
import com.android.base.view.ViewBindingOverlay;
import com.bravatro.xingfuyangzhichang.databinding.OverlayTipBinding;

/**
 * A farm tip: an icon, a message and a confirm button (which hands the overlay to onConfirm), closable.
 */
class OverlayTip implements ViewBindable<OverlayTipBinding> {

    /**
     * Assigned in getBinding; the show callback reads it, so the binding must be inflated before
     * that callback runs.
     */
    private OverlayTipBinding mBinding;

    static void show(BaseFragment fragment, int icon, String message, String confirm, Consumer<ViewBindingOverlay> onConfirm) {
        if (!FragmentUtils.isValid(fragment)) {
            return;
        }
        OverlayTip tip = new OverlayTip();
        ViewBindingOverlay.on(tip).onShowCall((o, v) -> {
            tip.mBinding.ivIcon.setImageResource(icon);
            tip.mBinding.tvMessage.setText(message);
            tip.mBinding.tvConfirm.setText(confirm);
            tip.mBinding.ivClose.setOnClickListener(v2 -> o.dismiss());
            tip.mBinding.tvConfirm.setOnClickListener(v2 -> onConfirm.accept(o));
        }).show(fragment.requireActivity());
    }

    @Override
    public OverlayTipBinding getBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return mBinding = OverlayTipBinding.inflate(inflater, parent, false);
    }
}
