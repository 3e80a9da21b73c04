/*
 * Drives Android runtime permission requests for BaseActivity screens and routes the results back
 * to callers. A check method either finds the permission already granted and calls the listener at
 * once, or opens the system dialog and parks the listener in a static SparseArray under a fixed
 * request code. The activity must forward onRequestPermissionsResult and onActivityResult here,
 * where the listener is removed from the array and told granted or denied. The startup set of
 * phone, location and storage permissions follows its own loop through initPermission, asking
 * again or opening the app's settings page until all are granted.
 */
package com.android.base.permission;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.SparseArray;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.base.controller.BaseActivity;
import com.android.base.helper.Toast;
import com.android.base.utils.Str;

import g.c.a.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 权限适配类
 */

public class HPermission {

    /**
     * These fixed codes route each result to its branch in the two dispatchers below. INIT is also
     * used as the settings-page code, so coming back from settings restarts initPermission.
     */
    public final static int PERMISSION_REQUEST_INIT = 3000;
    public final static int PERMISSION_REQUEST_CODE_CONTACTS = 3001;
    public final static int PERMISSION_REQUEST_CODE_CALENDER = 3002;
    public final static int PERMISSION_REQUEST_CODE_CAMERA = 3003;

    /**
     * Holds at most one pending listener per request code, and a second store under the same code
     * replaces the first. Being static, it keeps listeners referenced until they are fetched or
     * release() runs.
     */
    public static SparseArray<OnRequestPermission> maps = new SparseArray<>();

    public static long lastInvokeTime;

    /**
     * Below Android M there are no runtime requests, so the activity proceeds at once. Otherwise
     * only missing permissions are requested: if storage is already granted, the dialog asks for
     * phone state and location alone, and the answer arrives in onRequestPermissionsResult under
     * PERMISSION_REQUEST_INIT.
     */
    public static void initPermission(BaseActivity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] items = {Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            List<String> list = new ArrayList<>();
            for (int i = 0; i < items.length; i++) {
                if (!checkPermission(context, items[i])) {
                    list.add(items[i]);
                }
            }
            if (list.isEmpty()) {
                context.afterPermissionGranted();
            } else {
                String[] tempItems = list.toArray(new String[list.size()]);
                // The activity is told which permissions are about to be requested before the
                // system dialog opens.
                context.onAlertPermission(tempItems);
                ActivityCompat.requestPermissions(context, tempItems, PERMISSION_REQUEST_INIT);
            }
        } else {
            context.afterPermissionGranted();
        }
    }

    //检测联系人权限
    public static boolean checkContacts(BaseActivity context, OnRequestPermission listener) {
        // When granted, the listener runs immediately and is not stored. When not,
        // checkAndRequestPermission has already opened the dialog, and the listener waits in maps
        // for onRequestPermissionsResult.
        boolean result = checkAndRequestPermission(context, PERMISSION_REQUEST_CODE_CONTACTS,
                Manifest.permission.READ_CONTACTS);
        if (result && listener != null) {
            listener.onGranted();
        } else if (listener != null) {
            maps.put(PERMISSION_REQUEST_CODE_CONTACTS, listener);
        }
        return result;
    }

    //检测日历权限
    public static boolean checkCalender(BaseActivity context, OnRequestPermission listener) {
        // Both calendar permissions are requested in one dialog, but the dispatchers judge the
        // outcome by WRITE_CALENDAR alone.
        boolean result = checkAndRequestPermission(context, PERMISSION_REQUEST_CODE_CALENDER,
                Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.READ_CALENDAR);
        if (result && listener != null) {
            listener.onGranted();
        } else if (listener != null) {
            maps.put(PERMISSION_REQUEST_CODE_CALENDER, listener);
        }
        return result;
    }

    //检测相机权限
    public static boolean checkCamera(BaseActivity context, OnRequestPermission listener) {
        boolean result = checkAndRequestPermission(context, PERMISSION_REQUEST_CODE_CAMERA,
                Manifest.permission.CAMERA);
        if (result && listener != null) {
            listener.onGranted();
        } else if (listener != null) {
            maps.put(PERMISSION_REQUEST_CODE_CAMERA, listener);
        }
        return result;
    }

    /**
     * Stops at the first entry that is not granted and requests the whole array, already-granted
     * entries included, so one dialog covers the group; it then returns false, or true if nothing
     * was missing. A null array counts as granted, a null activity counts as not granted with no
     * request made, and entries failing Str.notEmpty are skipped.
     */
    public static boolean checkAndRequestPermission(BaseActivity activity, int requestCode, String... permissions) {
        if (activity == null) {
            return false;
        }
        if (permissions != null) {
            for (String perm : permissions) {
                if (Str.notEmpty(perm) && ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity
                            , permissions, requestCode);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Same logic for AppCompatActivity callers; like the BaseActivity version, it stores no
     * listener itself.
     */
    public static boolean checkAndRequestPermission(AppCompatActivity activity, int requestCode, String... permissions) {
        if (activity == null) {
            return false;
        }
        if (permissions != null) {
            for (String perm : permissions) {
                if (Str.notEmpty(perm) && ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity
                            , permissions, requestCode);
                    return false;
                }
            }
        }
        return true;
    }

    //检测权限
    public static boolean checkPermission(BaseActivity activity, String... permissions) {
        // Checks without prompting and returns true only when every non-empty entry is granted; a
        // null or empty array gives true.
        if (activity == null) {
            return false;
        }
        if (permissions != null) {
            for (String perm : permissions) {
                if (Str.notEmpty(perm) && ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    //启动到系统设置
    public static void startSettings(BaseActivity activity, int requestCode) {
        // Opens settings without a listener, so only onActivityResult's own per-code handling runs
        // on return.
        startSettings(activity, requestCode, null);
    }

    //启动到系统设置requestCode回传结果
    public static void startSettings(BaseActivity activity, int requestCode, OnRequestPermission onRequestPermission) {
        if (activity == null) return;
        // The listener is stored before launching so onActivityResult can find it under the same
        // requestCode.
        if (onRequestPermission != null)
            maps.put(requestCode, onRequestPermission);
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI built from this app's name makes the details screen open on this app.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        // onPermissionSetting lets the activity react before it leaves for settings.
        activity.onPermissionSetting();
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Get-and-remove, so each stored listener is notified at most once; returns null when nothing
     * was stored under the code.
     */
    public static OnRequestPermission getOnRequestPermissionByMap(int requestCode) {
        OnRequestPermission onRequestPermission = maps.get(requestCode);
        maps.delete(requestCode);
        return onRequestPermission;
    }

    /**
     * A return from settings carries no grant array, so the current permission state is read
     * again. The second onDenied argument is true here and false in handlePermissionResult, which
     * lets the listener tell a settings return from a dialog answer.
     */
    public static void handleActivityResult(BaseActivity activity, int requestCode, String permission) {
        OnRequestPermission onRequestPermission = getOnRequestPermissionByMap(requestCode);
        if (onRequestPermission != null) {
            if (checkPermission(activity, permission)) {
                onRequestPermission.onGranted();
            } else {
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                onRequestPermission.onDenied(showRationale, true);
            }
        }
    }

    /**
     * Only grantResults[0] decides the outcome. An empty array, which Android delivers when a
     * request is interrupted, counts as denied.
     */
    public static void handlePermissionResult(int requestCode, int[] grantResults, boolean showRationale) {
        OnRequestPermission onRequestPermission = getOnRequestPermissionByMap(requestCode);
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (onRequestPermission != null)
                onRequestPermission.onGranted();
        } else {
            if (onRequestPermission != null)
                onRequestPermission.onDenied(showRationale, false);
        }
    }

    public static void onActivityResult(BaseActivity activity, int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Returning from the settings page opened for the startup set re-runs the whole
            // startup check, which either proceeds or asks again. The other branches re-check the
            // single permission named in each case.
            case PERMISSION_REQUEST_INIT:
                initPermission(activity);
                break;
            case PERMISSION_REQUEST_CODE_CONTACTS:
                handleActivityResult(activity, requestCode, Manifest.permission.READ_CONTACTS);
                break;
            case PERMISSION_REQUEST_CODE_CALENDER:
                handleActivityResult(activity, requestCode, Manifest.permission.WRITE_CALENDAR);
                break;
            case PERMISSION_REQUEST_CODE_CAMERA:
                handleActivityResult(activity, requestCode, Manifest.permission.CAMERA);
                break;
        }
    }

    public static void onRequestPermissionsResult(BaseActivity activity, int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_INIT:
                // An empty grant array leaves result false, so neither the success hooks nor the
                // retry below run.
                boolean result = grantResults.length > 0;

                // permissions and grantResults are parallel arrays, so index i pairs a name with
                // its outcome, and all denied names go to onPermissionDenied in one call.
                List<String> list = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        list.add(permissions[i]);
                    }
                }
                if (list.size() > 0) activity.onPermissionDenied(list.toArray(new String[0]));

                // Only the first denied entry is acted on before the break. If a rationale can
                // still be shown, the dialog is asked again through initPermission. If not, the
                // settings page opens under INIT, so coming back re-enters initPermission through
                // onActivityResult.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                            initPermission(activity);
                        } else {
                            HPermission.startSettings(activity, requestCode);
                            Toast.showLong("点击权限并打开\"电话\"、\"存储\"、\"位置\"权限");
                        }
                        result = false;
                        break;
                    }
                }
                // Reached only when the array was non-empty and every entry was granted.
                if (result) {
                    activity.afterPermissionGranted();
                    activity.onPermissionAllow(permissions);
                    c_2.c().l("permission_ok");
                }
                break;
            case PERMISSION_REQUEST_CODE_CONTACTS:
                // The rationale flag is read right after the dialog closes and passed through, so
                // the listener can tell an ordinary denial from one where the system will no
                // longer show the dialog.
                handlePermissionResult(requestCode, grantResults, ActivityCompat.shouldShowRequestPermissionRationale(activity,
                        Manifest.permission.READ_CONTACTS));
                break;
            case PERMISSION_REQUEST_CODE_CALENDER:
                handlePermissionResult(requestCode, grantResults, ActivityCompat.shouldShowRequestPermissionRationale(activity,
                        Manifest.permission.WRITE_CALENDAR));
                break;
            case PERMISSION_REQUEST_CODE_CAMERA:
                handlePermissionResult(requestCode, grantResults, ActivityCompat.shouldShowRequestPermissionRationale(activity,
                        Manifest.permission.CAMERA));
                break;
        }
    }

    /**
     * Drops all pending listeners without calling them; any result that arrives later finds no
     * listener and does nothing.
     */
    public static void release() {
        if (maps != null) maps.clear();
    }

}
