/*
 * Loads CAdDataJsAdTemplate ads into one container and checks what they draw, what a click does
 * and which reports reach StubServer. load builds the ad, lets AdServer.playPages hand the posId's
 * ad data to the page view, drains the main looper so onAdLoad runs, and then renders the
 * template. The first test covers the banner at AdPosId.STATIC_IMAGE and the download card at
 * AdServer.DOWNLOAD_CARD_POS. The second test covers a click that opens the installed app and a
 * click that downloads and installs the card's APK.
 */
package com.meltezo.adsdkgroup.model;

import static android.os.Looper.getMainLooper;
import static com.android.base.Until.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bravatro.xingfuyangzhichang.farming.utils.AdPosId;
import com.meltezo.adsdkgroup.AdSDK;
import com.meltezo.adsdkgroup.R;
import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.jsad.JsAdData;
import com.meltezo.adsdkgroup.utils.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stub.AdServer;
import stub.StubServer;

/**
 * The JS template ad, loaded through its page (played by the stand-in), drawn, clicked and installed.
 */
@RunWith(RobolectricTestRunner.class)
public class CAdDataJsAdTemplateTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own activity
     * and container.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final FrameLayout container = new FrameLayout(activity);
    /**
     * Set only by the load callback and never cleared, so a second load in one test passes its
     * check only if that callback stores the new ad.
     */
    CAdData loaded;

    CAdDataJsAdTemplate load(int posId) {
        activity.setContentView(container);
        CAdDataJsAdTemplate ad = new CAdDataJsAdTemplate(activity, new BaseAdRequestConfig(container, posId, 300), new AdCallBack<CAdData>() {
            @Override
            public void onAdLoad(CAdData data) {
                loaded = data;
            }

            @Override
            public void onAdFail(String msg) {
            }
        });
        // No script runs in the page view here, so playPages feeds it the posId's ad as JSON. The
        // idle call then runs whatever that posted to the main thread before loaded is checked.
        AdServer.playPages(container);
        shadowOf(getMainLooper()).idle();
        assertEquals(ad, loaded);
        ad.renderTemplate(container);
        return ad;
    }

    /**
     * Matches any recorded request whose path ends with sdk/report and whose type parameter equals
     * type. StubServer.start clears the record, so only requests made since this test's start
     * count.
     */
    static boolean reported(StubServer server, int type) {
        return server.requests.stream().anyMatch(r -> r.path.endsWith("sdk/report") && String.valueOf(type).equals(r.params.get("type")));
    }

    @Test
    public void rendersBannerAndDownloadCard() throws Exception {
        StubServer server = StubServer.start();
        load(AdPosId.STATIC_IMAGE);
        // The banner view, tagged ad_js, should be 150 dp tall, compared in pixels.
        assertEquals(Ui.dip2px(150), container.findViewWithTag("ad_js").getLayoutParams().height);
        assertEquals(AdServer.ads.get(AdPosId.STATIC_IMAGE).title, ((TextView) container.findViewById(R.id.ad_js_title)).getText().toString());
        // The report goes over HTTP and can arrive after rendering returns, so the test polls for
        // a type 3 report.
        until(() -> reported(server, 3));

        // Second load into the same container: the card fills the same title view from advTitle,
        // and the description view from advDesc.
        load(AdServer.DOWNLOAD_CARD_POS);
        JsAdData card = AdServer.ads.get(AdServer.DOWNLOAD_CARD_POS);
        assertEquals(card.advTitle, ((TextView) container.findViewById(R.id.ad_js_title)).getText().toString());
        assertEquals(card.advDesc, ((TextView) container.findViewById(R.id.ad_js_des)).getText().toString());
    }

    @Test
    public void clickOpensInstalledApp_elseDownloadsAndAsksToInstall_installReported() throws Exception {
        StubServer server = StubServer.start();
        String pkg = AdServer.ads.get(AdPosId.STATIC_IMAGE).pkgName;
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registering a launcher activity for the banner's package makes it look installed, so the
        // click should start that activity instead of downloading.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, launcher);
        load(AdPosId.STATIC_IMAGE);
        container.findViewById(R.id.ad_js_image).performClick();
        // Opening the app is followed by a type 10 report.
        assertEquals(main, shadowOf(activity.getApplication()).getNextStartedActivity().getComponent());
        until(() -> reported(server, 10));

        // No activity is registered for the card's package, so its click downloads from
        // downloadLink. The test expects a toast, a pending download task in AdSDK, a type 6
        // report and then an install intent with the APK MIME type.
        CAdDataJsAdTemplate card = load(AdServer.DOWNLOAD_CARD_POS);
        container.findViewById(R.id.ad_js_image).performClick();
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
        assertTrue(AdSDK.instance().hasDownLoadAdTask());
        until(() -> reported(server, 6));
        assertEquals("application/vnd.android.package-archive", shadowOf(activity.getApplication()).getNextStartedActivity().getType());
        // The cache file takes the link's last path segment as its name and holds the body that
        // AdServer answers for apk/ paths.
        assertEquals("APK apk/fruitmatch.apk", new String(Files.readAllBytes(new File(activity.getCacheDir(), "fruitmatch.apk").toPath())));

        // A package-added broadcast for the card's package completes the install: reports of type
        // 7 and 8 follow, and AdSDK drops the download task.
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + card.adEntity.getAd().pkgName)));
        until(() -> reported(server, 7) && reported(server, 8));
        assertFalse(AdSDK.instance().hasDownLoadAdTask());
    }
}
