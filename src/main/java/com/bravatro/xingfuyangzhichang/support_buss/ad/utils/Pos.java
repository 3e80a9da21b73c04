package com.bravatro.xingfuyangzhichang.support_buss.ad.utils;

import com.bravatro.xingfuyangzhichang.farming.utils.AdPosId;

/**
 * Ad positions (posId) of the task page.
 */
public class Pos {
    public static final int STATIC_IMAGE = AdPosId.STATIC_IMAGE;
    public static final int VIDEO_TASK_VIDEO_OTHER = 2002;
    public static final int VIDEO_TASK_VIDEO_BLESS_EMPTY = 2003;
}
