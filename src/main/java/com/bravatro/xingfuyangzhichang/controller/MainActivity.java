/*
 * Launcher activity: on creation it requests the common config and keeps the result in
 * VmConf.remembered, then starts the permission flow. When afterPermissionGranted runs, it adds
 * the home page.
 */
package com.bravatro.xingfuyangzhichang.controller;

import android.os.Bundle;

import com.android.base.controller.BaseActivity;
import com.bravatro.xingfuyangzhichang.controller.homes.HomeTask;
import com.android.base.permission.HPermission;
import com.bravatro.xingfuyangzhichang.remote.base.ResponseObserver;
import com.bravatro.xingfuyangzhichang.remote.loader.LoaderGold;
import com.bravatro.xingfuyangzhichang.remote.model.VmConf;

/**
 * The launcher: asks for the start-up permissions, then shows the home page.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoaderGold.getInstance().common().subscribe(new ResponseObserver<VmConf>(null) {
            @Override
            public void onSuccess(VmConf data) {
                // A static field, so the config stays for the whole process once the answer
                // arrives.
                VmConf.remembered = data;
            }
        });
        HPermission.initPermission(this);
    }

    @Override
    public void afterPermissionGranted() {
        // Passing false keeps the home page off the back stack, so Back leaves the activity rather
        // than popping the page.
        show(HomeTask.nevv(), false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the initPermission call in onCreate.
        HPermission.release();
    }
}
