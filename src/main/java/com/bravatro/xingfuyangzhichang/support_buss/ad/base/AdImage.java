package com.bravatro.xingfuyangzhichang.support_buss.ad.base;

import android.view.ViewGroup;

import androidx.core.util.Consumer;

import com.android.base.controller.BaseFragment;
import com.meltezo.adsdkgroup.AdSDK;
import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.CAdData;

/**
 * An image ad for a page: asks the ad SDK for the ad of posId, of the given size (dp), in the container.
 */
public class AdImage {

    public static final int ERROR_NO_AD = -1;

    private final BaseFragment fragment;
    private final ViewGroup container;
    private final int posId;
    private final int width;
    private Consumer<CAdData> successCall;
    private Consumer<Integer> errorCall;
    private CAdData ad;

    private AdImage(BaseFragment fragment, ViewGroup container, int posId, int width) {
        this.fragment = fragment;
        this.container = container;
        this.posId = posId;
        this.width = width;
    }

    /**
     * sourcePage, gold and height are the callers' context; the SDK's ads take their height from the width.
     */
    public static AdImage with(BaseFragment fragment, String sourcePage, int gold, ViewGroup container, int posId, int width, int height) {
        return new AdImage(fragment, container, posId, width);
    }

    public AdImage successCall(Consumer<CAdData> call) {
        this.successCall = call;
        return this;
    }

    public AdImage errorCall(Consumer<Integer> call) {
        this.errorCall = call;
        return this;
    }

    public AdImage load() {
        AdSDK.instance().loadImage(fragment.getActivity(), new BaseAdRequestConfig(container, posId, width), new AdCallBack<CAdData>() {
            @Override
            public void onAdLoad(CAdData data) {
                ad = data;
                if (successCall != null) successCall.accept(data);
            }

            @Override
            public void onAdFail(String msg) {
                if (errorCall != null) errorCall.accept(ERROR_NO_AD);
            }
        });
        return this;
    }

    /**
     * The page is back in front: the SDK's template ads keep nothing running to restart.
     */
    public void resume() {
    }

    public void destroy() {
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
        successCall = null;
        errorCall = null;
    }
}
