/*
 * Runs AdSDK's read task under Robolectric with RxJava's computation scheduler replaced by clock,
 * so the read time passes by advancing the clock while the activity is stopped rather than by
 * waiting. read starts the task, pauses and stops the activity, advances clock by the given
 * seconds, then starts and resumes it. Each value the task hands to its callback is appended to
 * told, and the reward request is checked among those StubServer records.
 */
package com.meltezo.adsdkgroup.helper;

import static com.android.base.Until.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.meltezo.adsdkgroup.AdSDK;
import com.meltezo.adsdkgroup.model.task.ReadTask;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stub.StubServer;

/**
 * The read task from the SDK's entry: the user leaves the app to read and comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadTaskHelperTest {

    /**
     * Virtual time: it moves only through advanceTimeBy, so a 30 second absence takes no real
     * time.
     */
    final TestScheduler clock = new TestScheduler();
    final List<Integer> told = new ArrayList<>();

    @After
    public void tearDown() {
        // Removes the scheduler handler the test installs, so later tests in the same JVM get
        // RxJava's real schedulers again.
        RxJavaPlugins.reset();
    }

    void read(ActivityController<Activity> app, ReadTask task, boolean onlyTask, int seconds) {
        AdSDK.instance().startReadTask(app.get(), task, onlyTask, told::add);
        app.pause().stop();
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        app.start().resume();
    }

    @Test
    public void rewardAfterReadTime_toastWhenBackTooSoon_onlyTaskTellsZero() throws Exception {
        // Installed before the task starts, so any timer the task later creates on
        // Schedulers.computation() runs on clock and the away time is under the test's control.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        StubServer server = StubServer.start();
        ActivityController<Activity> app = Robolectric.buildActivity(Activity.class).setup();
        ReadTask task = new ReadTask();
        task.adId = 7;
        task.rewardGold = 50;
        task.posId = 1001;
        task.readTime = 30;
        task.creditName = "金币";

        // Away exactly readTime (30 of 30 seconds): the test expects this to count as read, so the
        // callback gets the rewardGold of 50.
        read(app, task, false, 30);
        // The callback may fire after read returns, so the test waits for it before reading told.
        until(() -> !told.isEmpty());
        assertEquals("[50]", told.toString());
        assertEquals("你已完成任务", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests.stream().anyMatch(r -> r.path.endsWith("sdk/task/read/reward")
                && "7".equals(r.params.get("adId")) && "50".equals(r.params.get("rewardGold"))));

        // Away 10 seconds, short of readTime 30: no reward, since told is still [50] before the
        // next read, and the toast names rewardGold and creditName.
        read(app, task, false, 10);
        assertEquals("任务完成失败，继续完成可获取50金币！", ShadowToast.getTextOfLatestToast());
        // With onlyTask true, a full 30 seconds reports 0 to the callback instead of 50.
        read(app, task, true, 30);
        assertEquals("[50, 0]", told.toString());
    }
}
