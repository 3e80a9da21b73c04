package com.bravatro.xingfuyangzhichang.farming.utils;

/**
 * The ad positions (posId) that the ad server knows.
 */
public class AdPosId {
    public static final int STATIC_IMAGE = 1001;
    public static final int VIDEO_TASK = 2001;
}
