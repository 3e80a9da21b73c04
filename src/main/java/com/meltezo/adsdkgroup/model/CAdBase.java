package com.meltezo.adsdkgroup.model;

import android.view.ViewGroup;

import com.meltezo.adsdkgroup.callback.DislikeListener;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.hit.SdkHit;
import com.meltezo.adsdkgroup.utils.Call;

/**
 * An ad on its network's entity (adEntity), asked for with config.
 */
public abstract class CAdBase<T> implements CAdData {

    public BaseAdRequestConfig config;
    public T adEntity;
    private Call adClickCall;

    /**
     * Records the ad's event (success false for a failure); a "click" also runs the ad-click call.
     */
    public void hit(String action, boolean success) {
        SdkHit.hit(success ? "ad" : "ad_fail", action, String.valueOf(config.getPosId()));
        if ("click".equals(action) && adClickCall != null) {
            adClickCall.back();
        }
    }

    @Override
    public void renderTemplate(ViewGroup templateLayout) {
    }

    /**
     * The SDK's ads offer no "not interested" choices, so the listener is never asked.
     */
    @Override
    public void setDislikeListener(DislikeListener listener) {
    }

    @Override
    public void setAdClickCall(Call call) {
        this.adClickCall = call;
    }

    @Override
    public void destroy() {
        adClickCall = null;
    }
}
