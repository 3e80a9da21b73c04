/*
 * Loads three reward videos in a row on one page and records which callback each load fires. The
 * first uses position 404, which has no video, and must report an error. The second plays to
 * completion. The third is for the same position right after the second, and is refused by the
 * time check.
 */
package com.bravatro.xingfuyangzhichang.support_buss.ad.base;

import static android.os.Looper.getMainLooper;
import static com.android.base.Until.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.android.base.controller.BaseActivity;
import com.android.base.controller.BaseFragment;
import com.bravatro.xingfuyangzhichang.support_buss.ad.utils.Pos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AdVideoTest {

    @Test
    public void noVideoErrs_videoCompletes_nextTooSoonRefused() throws Exception {
        StubServer.start();
        BaseFragment page = new BaseFragment();
        Robolectric.buildActivity(BaseActivity.class).setup().get().show(page, false);
        shadowOf(getMainLooper()).idle();
        List<String> got = new ArrayList<>();
        for (int posId : new int[]{404, Pos.VIDEO_TASK_VIDEO_OTHER, Pos.VIDEO_TASK_VIDEO_OTHER}) {
            // The test waits until this load has added an answer before starting the next one, so
            // the list order matches the load order.
            int told = got.size();
            AdVideo.with(page, "任务", 0, () -> got.add("complete"), posId)
                    .errorCall(error -> got.add("error")).setTimeIllegalCall(() -> got.add("too soon")).load();
            until(() -> got.size() > told);
        }
        assertEquals("[error, complete, too soon]", got.toString());
    }
}
