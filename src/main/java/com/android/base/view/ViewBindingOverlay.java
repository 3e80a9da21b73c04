/*
 * Builds a dialog from a ViewBindable in builder style. show then makes the binding, puts its root
 * in a titleless, transparent dialog, and watches the activity's lifecycle until dismissal.
 * cancelable and showCall are read inside show, so set them first. resumeCall and dismissCall are
 * read only when their events fire.
 */
package com.android.base.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.android.base.utils.Call;

/**
 * A dialog over an activity showing a ViewBindable's root view.
 */
public class ViewBindingOverlay {

    /**
     * Called once, right after the dialog appears, with the new root so the caller can fill in its
     * views.
     */
    public interface ShowCall {
        void onShow(ViewBindingOverlay overlay, View root);
    }

    private final ViewBindable<?> bindable;
    private boolean cancelable = true;
    private ShowCall showCall;
    private Call resumeCall;
    private Call dismissCall;
    /**
     * Stays null until show, so dismiss works only after show.
     */
    private Dialog dialog;

    private ViewBindingOverlay(ViewBindable<?> bindable) {
        this.bindable = bindable;
    }

    public static ViewBindingOverlay on(ViewBindable<?> bindable) {
        return new ViewBindingOverlay(bindable);
    }

    public ViewBindingOverlay setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public ViewBindingOverlay onShowCall(ShowCall call) {
        this.showCall = call;
        return this;
    }

    /**
     * Runs when the activity resumes while the overlay shows.
     */
    public ViewBindingOverlay setOnResumeCall(Call call) {
        this.resumeCall = call;
        return this;
    }

    public ViewBindingOverlay onDismissCall(Call call) {
        this.dismissCall = call;
        return this;
    }

    public ViewBindingOverlay show(Activity activity) {
        // Each show makes a new binding, inflated with no parent.
        View root = bindable.getBinding(activity.getLayoutInflater(), null).getRoot();
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // The transparent window background lets only the layout's own shapes show, not the
        // dialog's default frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(cancelable);
        // The activity must be a LifecycleOwner, as every AppCompatActivity is, or this cast
        // throws.
        Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
        LifecycleEventObserver observer = (owner, event) -> {
            // A resume while the dialog is hidden, or with no resumeCall set, does nothing.
            if (event == Lifecycle.Event.ON_RESUME && dialog.isShowing() && resumeCall != null) resumeCall.back();
        };
        lifecycle.addObserver(observer);
        dialog.setOnDismissListener(d -> {
            // Removing the observer on dismiss stops the activity's lifecycle from holding this
            // overlay afterwards.
            lifecycle.removeObserver(observer);
            if (dismissCall != null) dismissCall.back();
        });
        dialog.show();
        // This runs after dialog.show(), so the window and its views are in place when the caller
        // works with them.
        if (showCall != null) showCall.onShow(this, root);
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
