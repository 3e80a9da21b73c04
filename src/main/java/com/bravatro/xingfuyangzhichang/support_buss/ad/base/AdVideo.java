package com.bravatro.xingfuyangzhichang.support_buss.ad.base;

import androidx.core.util.Consumer;

import com.android.base.controller.BaseFragment;
import com.android.base.utils.Call;
import com.bravatro.xingfuyangzhichang.support_buss.ad.interfaces.IRewardVideo;
import com.meltezo.adsdkgroup.AdSDK;
import com.meltezo.adsdkgroup.callback.RewardVideoCallBack;

/**
 * A reward video for a page: the ad SDK plays the video of posId.
 */
public class AdVideo {

    private final BaseFragment fragment;
    private final IRewardVideo rewardVideo;
    private final int posId;
    private Consumer<String> errorCall;
    private Call timeIllegalCall;

    private AdVideo(BaseFragment fragment, IRewardVideo rewardVideo, int posId) {
        this.fragment = fragment;
        this.rewardVideo = rewardVideo;
        this.posId = posId;
    }

    /**
     * posName and gold are the callers' context.
     */
    public static AdVideo with(BaseFragment fragment, String posName, int gold, IRewardVideo rewardVideo, int posId) {
        return new AdVideo(fragment, rewardVideo, posId);
    }

    /**
     * Runs with the reason when no video comes.
     */
    public AdVideo errorCall(Consumer<String> call) {
        this.errorCall = call;
        return this;
    }

    /**
     * Runs when the SDK refuses a video asked for too soon after the last one.
     */
    public AdVideo setTimeIllegalCall(Call call) {
        this.timeIllegalCall = call;
        return this;
    }

    public void load() {
        AdSDK.instance().loadRewardVideo(fragment.getActivity(), posId, new RewardVideoCallBack() {
            @Override
            public void onVideoComplete() {
                rewardVideo.videoComplete();
            }

            @Override
            public void onAdFail(String msg) {
                if (errorCall != null) errorCall.accept(msg);
            }

            @Override
            public void onTimeIllegal() {
                if (timeIllegalCall != null) timeIllegalCall.back();
            }
        });
    }
}
