package com.bravatro.xingfuyangzhichang.views.animate;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Draws the eye to a static image ad: its container gently grows and shrinks for as long as it shows.
 */
public class StaticImageAdHelper {

    private ViewGroup container;

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public void start() {
        ScaleAnimation animation = new ScaleAnimation(1f, 1.04f, 1f, 1.04f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(800);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        container.startAnimation(animation);
    }
}
