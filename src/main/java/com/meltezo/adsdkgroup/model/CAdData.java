package com.meltezo.adsdkgroup.model;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.meltezo.adsdkgroup.callback.DislikeListener;
import com.meltezo.adsdkgroup.inter.IUiChange;
import com.meltezo.adsdkgroup.utils.Call;

import java.util.List;

/**
 * An ad that the SDK loaded, as the app sees it.
 */
public interface CAdData {

    enum InteractionType {BROWSER, DOWNLOAD}

    int getAdIcon();

    String getTitle();

    List<String> getImageUrls();

    InteractionType getInteractionType();

    String getSource();

    void registerClickView(Activity activity, ViewGroup adContainer, List<View> clickView, List<View> creativeView);

    void uiChange(IUiChange uIChange);

    /**
     * 3: a template ad, drawn by renderTemplate.
     */
    int getRenderType();

    int getMaterialType();

    int getAdType();

    String getDesc();

    void renderTemplate(ViewGroup templateLayout);

    void setDislikeListener(DislikeListener listener);

    /**
     * Runs when the user clicks the ad.
     */
    void setAdClickCall(Call call);

    void destroy();
}
