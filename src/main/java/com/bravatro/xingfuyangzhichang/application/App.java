package com.bravatro.xingfuyangzhichang.application;

import com.android.base.application.BaseApp;
import com.android.base.net.Host;
import com.bravatro.xingfuyangzhichang.R;

public class App extends BaseApp {

    @Override
    public void onCreate() {
        super.onCreate();
        Host.setCurrentEnv(getString(R.string.env));
    }
}
