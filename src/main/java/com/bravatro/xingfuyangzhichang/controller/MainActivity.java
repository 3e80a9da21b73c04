package com.bravatro.xingfuyangzhichang.controller;

import android.os.Bundle;

import com.android.base.controller.BaseActivity;
import com.android.base.controller.BaseFragment;
import com.android.base.permission.HPermission;

/**
 * The launcher: asks for the start-up permissions, then shows the home page.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HPermission.initPermission(this);
    }

    @Override
    public void afterPermissionGranted() {
        show(new BaseFragment(), false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HPermission.release();
    }
}
