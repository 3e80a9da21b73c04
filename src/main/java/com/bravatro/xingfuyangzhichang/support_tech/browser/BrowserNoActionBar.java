package com.bravatro.xingfuyangzhichang.support_tech.browser;

/**
 * An H5 page without the title bar.
 */
public class BrowserNoActionBar extends BrowserManor {

    public static BrowserNoActionBar nevv(String url) {
        return withUrl(new BrowserNoActionBar(), url);
    }

    @Override
    protected boolean hasActionBar() {
        return false;
    }
}
