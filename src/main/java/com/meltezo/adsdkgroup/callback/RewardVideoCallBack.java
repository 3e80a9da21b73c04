package com.meltezo.adsdkgroup.callback;

public interface RewardVideoCallBack {
    /**
     * The video played to its end: the reward is earned.
     */
    void onVideoComplete();

    void onAdFail(String msg);

    /**
     * Refused: the last video ended too short a time ago.
     */
    void onTimeIllegal();
}
