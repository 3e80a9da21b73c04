/*
 * Drives MainActivity through Robolectric from launch. The tests feed permission results by hand
 * with the PERMISSION_REQUEST_INIT code, then look for the home fragment in android.R.id.content.
 * Before each test, stubs starts StubServer and clears VmConf.remembered. Clearing it means the
 * wait for the config fetch can't be met by a value left over from an earlier test.
 */
package com.bravatro.xingfuyangzhichang;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.android.base.Until;
import com.android.base.net.Host;
import com.android.base.permission.HPermission;
import com.bravatro.xingfuyangzhichang.controller.MainActivity;
import com.bravatro.xingfuyangzhichang.controller.homes.HomeTask;
import com.bravatro.xingfuyangzhichang.remote.model.VmConf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/**
 * The app's start as a user meets it: the launcher asks for the start-up permissions and shows the
 * home page once they are granted. Run alone (see README) it prints what the app fetches, asks and shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * These are the start-up permissions in the order the launcher must request them;
     * assertArrayEquals checks the order too.
     */
    static final String[] INIT = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Returns the fragment in the activity's content view, which is null before the home page is
     * shown.
     */
    static Fragment home(Activity activity) {
        return ((MainActivity) activity).getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    StubServer stub;

    @Before
    public void stubs() throws Exception {
        stub = StubServer.start();
        VmConf.remembered = null;
    }

    @Test
    public void startAsksThenShowsHome() throws InterruptedException {
        // Host's environment is expected to be test here, so URLs built from Host point at the
        // test hosts.
        assertEquals(Host.ENV_TEST, Host.currentEnv);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        System.out.println("[app] asks for: " + String.join(", ", asked));
        assertArrayEquals(INIT, asked);
        // There is no home page until the permission request is answered.
        assertNull(home(activity));

        shadowOf(activity.getApplication()).grantPermissions(INIT);
        // The shadow grant and the result array of three zeros (all granted) agree. Idling the
        // looper then lets the home fragment be added.
        activity.onRequestPermissionsResult(HPermission.PERMISSION_REQUEST_INIT, INIT, new int[]{0, 0, 0});
        shadowOf(activity.getMainLooper()).idle();
        Fragment home = home(activity);
        // The home page's first child is expected to be its WebView, and its last loaded URL shows
        // which page the home opened.
        String url = shadowOf((WebView) ((ViewGroup) home.getView()).getChildAt(0)).getLastLoadedUrl();
        System.out.println("[app] shows: " + home.getClass().getSimpleName() + " " + url);
        assertTrue(home instanceof HomeTask);
        assertTrue(url.startsWith(Host.apiFE() + "index.html?"));
        // The test waits for the config fetch to store VmConf.remembered; its multiAdDistance of 6
        // comes from the server's answer.
        Until.until(() -> VmConf.remembered != null);
        System.out.println("[app] fetched: " + stub.requests);
        System.out.println("[app] started: " + shadowOf(activity).getNextStartedActivity()
                + "; toast: " + ShadowToast.getTextOfLatestToast());
        assertEquals(6, VmConf.rememberedNN().multiAdDistance);
        // The app is expected to log "permission_ok" under tag "c_2" once the start-up permissions
        // pass.
        assertTrue(ShadowLog.getLogsForTag("c_2").stream().anyMatch(l -> l.msg.equals("permission_ok")));
    }

    @Test
    public void deniedWithRationaleAsksAgain_deniedForGoodOpensSettingsAndChecksOnReturn() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Location is marked as one that should show a rationale, so refusing it counts as a soft
        // denial.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(INIT[1], true);
        Object first = shadowOf(activity).getLastRequestedPermission();
        // Location is refused while a rationale is allowed, so a new request must follow and the
        // last requested permission object changes.
        activity.onRequestPermissionsResult(HPermission.PERMISSION_REQUEST_INIT, INIT, new int[]{0, -1, 0});
        assertNotSame(first, shadowOf(activity).getLastRequestedPermission());

        // Storage is refused with no rationale. The app stops asking, opens its own app-details
        // settings page with a toast, and still shows no home page.
        activity.onRequestPermissionsResult(HPermission.PERMISSION_REQUEST_INIT, INIT, new int[]{0, 0, -1});
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        assertEquals("点击权限并打开\"电话\"、\"存储\"、\"位置\"权限", ShadowToast.getTextOfLatestToast());
        assertNull(home(activity));

        shadowOf(activity.getApplication()).grantPermissions(INIT);
        // The permissions are checked again on return from settings, even with RESULT_CANCELED.
        // They are granted by now, so the home page appears.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        shadowOf(activity.getMainLooper()).idle();
        assertNotNull(home(activity));
    }
}
