package com.meltezo.adsdkgroup.config;

import android.view.ViewGroup;

/**
 * Where an ad is asked for: its position (posId), the view it loads in and its width (dp).
 */
public class BaseAdRequestConfig {

    private final ViewGroup parentView;
    private final int posId;
    private final int adWidth;

    public BaseAdRequestConfig(ViewGroup parentView, int posId, int adWidth) {
        this.parentView = parentView;
        this.posId = posId;
        this.adWidth = adWidth;
    }

    public ViewGroup getParentView() {
        return parentView;
    }

    public int getPosId() {
        return posId;
    }

    public int getAdWidth() {
        return adWidth;
    }
}
