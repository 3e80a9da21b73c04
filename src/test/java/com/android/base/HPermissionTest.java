/*
 * Robolectric tests of HPermission's request flow on MainActivity. A check either answers the
 * shared listener at once, or requests the permissions and answers when the result arrives. The
 * settings detour answers when its activity result returns. The listener appends each answer to
 * answers as "granted" or "denied <showRationale> <forbidden>", so a test can read the whole
 * sequence of callbacks as one list. StubServer.start runs before each test.
 */
package com.android.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.android.base.permission.HPermission;
import com.android.base.permission.OnRequestPermission;
import com.bravatro.xingfuyangzhichang.controller.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HPermissionTest {

    final List<String> answers = new ArrayList<>();
    final OnRequestPermission listener = new OnRequestPermission() {
        @Override
        public void onGranted() {
            answers.add("granted");
        }

        @Override
        public void onDenied(boolean showRationale, boolean forbidden) {
            answers.add("denied " + showRationale + " " + forbidden);
        }
    };

    @Before
    public void standIns() throws Exception {
        StubServer.start();
    }

    @Test
    public void calendarCheckAnsweredNowAfterDialogAndAfterSettings() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] calendar = {Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR};

        // The calendar permissions are not yet granted, so the check returns false, requests both
        // permissions and holds the listener until a result comes.
        assertFalse(HPermission.checkCalender(activity, listener));
        assertArrayEquals(calendar, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(answers.isEmpty());
        // Both permissions are refused (-1 is PERMISSION_DENIED). No rationale is set in the
        // shadow, so the listener hears "denied false false".
        activity.onRequestPermissionsResult(HPermission.PERMISSION_REQUEST_CODE_CALENDER, calendar, new int[]{-1, -1});
        assertEquals("[denied false false]", answers.toString());
        // A second result for the same request code reaches nobody, because the listener was
        // dropped after its first answer; the list keeps one entry.
        activity.onRequestPermissionsResult(HPermission.PERMISSION_REQUEST_CODE_CALENDER, calendar, new int[]{0, 0});
        assertEquals("taken once", 1, answers.size());

        // Settings path: only WRITE_CALENDAR is granted before the result comes back, and the
        // listener's second answer is still expected to be "granted".
        HPermission.startSettings(activity, HPermission.PERMISSION_REQUEST_CODE_CALENDER, listener);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR);
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals("granted", answers.get(1));

        // With both permissions granted, the check returns true and answers at once, and no
        // listener is left in HPermission.maps.
        shadowOf(activity.getApplication()).grantPermissions(calendar);
        assertTrue(HPermission.checkCalender(activity, listener));
        assertEquals("granted", answers.get(2));
        assertEquals(0, HPermission.maps.size());
    }

    @Test
    public void releaseDropsPendingListeners() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // checkCamera leaves the listener pending a result. release drops it, so the later grant
        // (0 is PERMISSION_GRANTED) must reach no one.
        HPermission.checkCamera(activity, listener);
        HPermission.release();
        activity.onRequestPermissionsResult(HPermission.PERMISSION_REQUEST_CODE_CAMERA,
                new String[]{Manifest.permission.CAMERA}, new int[]{0});
        assertTrue(answers.isEmpty());
    }
}
