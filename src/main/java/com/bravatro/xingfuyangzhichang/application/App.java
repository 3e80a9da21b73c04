/*
 * Application class: during start-up it sets the network env from the env string resource, before
 * any request is built, and it reads the signed-in user from preferences.
 */
package com.bravatro.xingfuyangzhichang.application;

import com.android.base.application.BaseApp;
import com.android.base.helper.Pref;
import com.android.base.net.Host;
import com.bravatro.xingfuyangzhichang.R;

public class App extends BaseApp {

    /**
     * Keys under which Login stores the id and access key of the user the server returns.
     */
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_ACCESS_KEY = "accessKey";

    /**
     * The signed-in user's id, "" before sign-in.
     */
    public static String userId() {
        return Pref.getString(KEY_USER_ID, "");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here because ApiServiceManager reads Host.api() once, on its first use.
        Host.setCurrentEnv(getString(R.string.env));
    }
}
