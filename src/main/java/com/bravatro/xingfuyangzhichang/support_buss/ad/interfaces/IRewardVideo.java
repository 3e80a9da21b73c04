package com.bravatro.xingfuyangzhichang.support_buss.ad.interfaces;

public interface IRewardVideo {
    /**
     * The reward video played to its end.
     */
    void videoComplete();
}
