/*
 * Shows each overlay dialog on a bare BaseFragment inside a BaseActivity, then checks its bound
 * views, its ad panel and its close callback. setUp starts StubServer and idles the looper, so the
 * fragment is attached before any dialog is shown. icon() reads back the resource a drawable was
 * created from, which lets the tests tell which reward picture was chosen. AdServer.ads is static
 * and shared, so a test that changes it puts it back.
 */
package com.bravatro.xingfuyangzhichang.farming.overlay;

import static android.os.Looper.getMainLooper;
import static com.android.base.Until.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.base.controller.BaseActivity;
import com.android.base.controller.BaseFragment;
import com.android.base.net.Host;
import com.bravatro.xingfuyangzhichang.R;
import com.bravatro.xingfuyangzhichang.databinding.OverlayRankRewardBinding;
import com.bravatro.xingfuyangzhichang.farming.utils.AdPosId;
import com.meltezo.adsdkgroup.model.jsad.JsAdData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import stub.AdServer;
import stub.StubServer;

/**
 * The overlays as the H5 bridge shows them, with the stand-in's ad in their panel.
 */
@RunWith(RobolectricTestRunner.class)
public class OverlaysTest {

    BaseFragment page;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        page = new BaseFragment();
        activity.show(page, false);
        shadowOf(getMainLooper()).idle();
    }

    static int icon(ImageView view) {
        // The shadow records the resource id the drawable was created from, so this returns 0 for
        // an image set another way.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void rewardShowsIconAndAmount_jsAdInPanel_receiveDismissesAndCallsBack() throws Exception {
        AtomicBoolean called = new AtomicBoolean();
        // Kind 1 with amount 30 is expected to show the egg icon and "30". Kind 7 at the end shows
        // gold instead.
        OverlayReward reward = OverlayReward.show(page, 1, 30, () -> called.set(true));
        assertEquals(R.mipmap.egg, icon(reward.mBinding.ivLeft));
        assertEquals("30", reward.mBinding.tvLeft.getText().toString());

        // The ad arrives asynchronously. First some view lands in the container, then
        // AdServer.playPages is called on it, and the test waits for the view tagged "ad_js".
        until(() -> reward.mAdViewContainer.getChildCount() > 0);
        AdServer.playPages(reward.mAdViewContainer);
        until(() -> reward.mAdViewContainer.findViewWithTag("ad_js") != null);
        TextView title = reward.mAdViewContainer.findViewById(R.id.ad_js_title);
        // The title shown must equal the title AdServer holds for the static-image position.
        assertEquals(AdServer.ads.get(AdPosId.STATIC_IMAGE).title, title.getText().toString());

        // The receive button closes the dialog and runs the callback; the looper must idle before
        // the dismissal is visible.
        reward.mBinding.ivReceive.performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(called.get());
        assertEquals(R.mipmap.gold, icon(OverlayReward.show(page, 7, 5, () -> { }).mBinding.ivLeft));
    }

    @Test
    public void rankRewardGoldAloneCentred_orGoldWithHarvest_closeCallsBack() {
        // The second amount is 0, so only the gold item shows. It is centred with the left
        // guideline at 0.5, and the right icon is gone.
        OverlayRankRewardBinding b = OverlayRankReward.show(page, 3, 100, 0, 3, () -> { }).mBinding;
        assertEquals("您的昨日排名为3恭喜获得", b.tvRank.getText().toString());
        assertEquals(0.5f, ((ConstraintLayout.LayoutParams) b.guideLeft.getLayoutParams()).guidePercent, 0);
        assertEquals(R.mipmap.gold, icon(b.ivLeft));
        assertEquals("x100", b.tvLeft.getText().toString());
        assertEquals(View.GONE, b.ivRight.getVisibility());

        AtomicBoolean called = new AtomicBoolean();
        // A second amount of 5 adds the fish item on the right, with "x5", and moves the guideline
        // to 0.34 to fit both items.
        b = OverlayRankReward.show(page, 3, 100, 5, 3, () -> called.set(true)).mBinding;
        assertEquals(0.34f, ((ConstraintLayout.LayoutParams) b.guideLeft.getLayoutParams()).guidePercent, 0);
        assertEquals(R.mipmap.fish, icon(b.ivRight));
        assertEquals("x5", b.tvRight.getText().toString());
        b.ivClose.performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(called.get());
    }

    @Test
    public void rankRegretShowsRank_panelHiddenWithoutAdAndInCheckEnv_confirmCallsBack() throws Exception {
        // The static-image ad is removed, so the panel must hide itself after the failed load. The
        // finally block puts the ad back because ads is shared between tests.
        JsAdData ad = AdServer.ads.remove(AdPosId.STATIC_IMAGE);
        try {
            OverlayRankRegret regret = OverlayRankRegret.show(page, 12, () -> { });
            assertEquals("您的昨日排名为12\n上榜即可领取大量农产品，随时提现", regret.mBinding.tvRank.getText().toString());
            until(() -> regret.mBinding.adPanel.getVisibility() == View.GONE);
        } finally {
            AdServer.ads.put(AdPosId.STATIC_IMAGE, ad);
        }

        // In the production-check environment the panel is already gone right after show, with no
        // wait for a load.
        Host.setCurrentEnv(Host.ENV_PRODUCTION_CHECK);
        AtomicBoolean called = new AtomicBoolean();
        OverlayRankRegret regret = OverlayRankRegret.show(page, 12, () -> called.set(true));
        assertEquals(View.GONE, regret.mBinding.adPanel.getVisibility());
        regret.mBinding.ivConfirm.performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(called.get());
    }
}
