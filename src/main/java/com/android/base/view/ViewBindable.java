package com.android.base.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * What an overlay shows: its view binding, made when the overlay is shown.
 */
public interface ViewBindable<B extends ViewBinding> {
    B getBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent);
}
