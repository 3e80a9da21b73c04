package com.bravatro.xingfuyangzhichang.support_buss.ad;

import android.view.ViewGroup;

import com.android.base.controller.BaseFragment;
import com.android.base.utils.Call;
import com.android.base.utils.FragmentUtils;
import com.meltezo.adsdkgroup.model.CAdData;

public class AdManager {

    /**
     * The delegate that draws ads of the given render type. The ad SDK's ads all render as
     * templates (CAdData.getRenderType() 3): the ad draws itself into the container.
     */
    public static Delegate getDelegate(int renderType) {
        return new Delegate();
    }

    public static class Delegate {

        private Call renderImageCallback;
        private Call adClickCallback;

        public Delegate setRenderImageCallback(Call call) {
            this.renderImageCallback = call;
            return this;
        }

        public Delegate setAdClickCallback(Call call) {
            this.adClickCallback = call;
            return this;
        }

        /**
         * Draws the ad into the container unless the page has gone, then runs the render-image call.
         */
        public void renderAd(CAdData ad, BaseFragment fragment, ViewGroup container) {
            if (!FragmentUtils.isValid(fragment)) {
                return;
            }
            if (adClickCallback != null) {
                ad.setAdClickCall(adClickCallback::back);
            }
            ad.renderTemplate(container);
            if (renderImageCallback != null) {
                renderImageCallback.back();
            }
        }
    }
}
