/*
 * Stacks BaseFragment pages over the activity's content view and passes both permission-dialog
 * answers and activity results to HPermission, with this activity as the first argument. The five
 * empty permission hooks do nothing here and are left for subclasses to override, as MainActivity
 * does with afterPermissionGranted.
 */
package com.android.base.controller;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.base.permission.HPermission;

/**
 * Shows BaseFragments in the content view and hands permission answers to HPermission.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * The fragment is added rather than swapped in, so the page underneath stays alive.
     * commitAllowingStateLoss lets the transaction go through even after state is saved, but the
     * change is lost if the activity is then recreated.
     */
    public void show(BaseFragment fragment, boolean addToBackStack) {
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment);
        // Without a back stack entry, neither Back nor popBackStack can remove the page.
        // BaseFragment.open always passes true.
        if (addToBackStack) transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    public void afterPermissionGranted() {
    }

    public void onAlertPermission(String[] permissions) {
    }

    public void onPermissionSetting() {
    }

    public void onPermissionDenied(String[] permissions) {
    }

    public void onPermissionAllow(String[] permissions) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The super call runs first so the fragments still get the result.
        HPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // HPermission receives the activity itself along with the request code, so it can tell its
        // own results from others.
        HPermission.onActivityResult(this, requestCode, resultCode, data);
    }
}
