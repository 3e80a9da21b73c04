package com.bravatro.xingfuyangzhichang.remote.model;

/**
 * The app config (LoaderGold.common()); the start remembers the last one fetched.
 */
public class VmConf {

    public static VmConf remembered;

    /**
     * Space (dp) taken off the bottom margin of the overlays' ad panel.
     */
    public int multiAdDistance;

    public static VmConf rememberedNN() {
        return remembered != null ? remembered : new VmConf();
    }
}
