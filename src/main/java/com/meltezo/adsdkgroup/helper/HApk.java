/*
 * Small helpers for other apps' packages: checking whether one is installed, launching it, and
 * handing a downloaded APK to the system installer.
 */
package com.meltezo.adsdkgroup.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.FileProvider;

import com.android.base.application.BaseApp;

import java.io.File;

public class HApk {

    public static boolean isPackageInstalled(String pkg) {
        try {
            BaseApp.instance().getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void startApp(String pkg) {
        Context context = BaseApp.instance();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
        // A package with no launcher activity gives a null intent; then nothing starts.
        if (intent != null) {
            // NEW_TASK is needed because the context is the application, not an activity.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Asks Android to install the APK (shared through the manifest's FileProvider "<package>.apk").
     */
    public static void install(File apk) {
        Context context = BaseApp.instance();
        // The read-permission flag lets the installer open the content URI; the authority must
        // match the FileProvider declared for it.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".apk", apk),
                        "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
