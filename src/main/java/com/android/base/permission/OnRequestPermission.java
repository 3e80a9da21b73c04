package com.android.base.permission;

public interface OnRequestPermission {

    void onGranted();

    /**
     * @param showRationale the system may still show the rationale (shouldShowRequestPermissionRationale)
     * @param forbidden     answered on return from the settings page rather than from the dialog
     */
    void onDenied(boolean showRationale, boolean forbidden);
}
