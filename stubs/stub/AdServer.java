package stub;

import android.app.Activity;
import android.net.Uri;
import android.view.ViewGroup;

import com.android.base.net.Host;
import com.bravatro.xingfuyangzhichang.farming.utils.AdPosId;
import com.bravatro.xingfuyangzhichang.support_buss.ad.utils.Pos;
import com.google.gson.Gson;
import com.meltezo.adsdkgroup.model.jsad.JsAdData;
import com.meltezo.adsdkgroup.model.jsad.JsAdWebView;

import java.net.URI;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the ad networks on Host.apiZMAD()'s host (their ad server, JS ad page, video player
 * and the apps they advertise): which ad each posId gets, reward videos, the advertised APKs,
 * read-task rewards, ad reports and hits. Under Robolectric no page's JavaScript runs, so playPages
 * plays the JS ad page's part.
 */
public class AdServer {

    public static final int DOWNLOAD_CARD_POS = 1002;

    /**
     * The JS template ad of each posId; a run may change it.
     */
    public static final Map<Integer, JsAdData> ads = new ConcurrentHashMap<>();

    /**
     * The posIds that have a reward video; a run may change them.
     */
    public static final Set<Integer> videos = ConcurrentHashMap.newKeySet();

    static {
        videos.addAll(Arrays.asList(AdPosId.VIDEO_TASK, Pos.VIDEO_TASK_VIDEO_OTHER, Pos.VIDEO_TASK_VIDEO_BLESS_EMPTY));
        String base = Host.API_ZM_TEST_AD;
        JsAdData banner = new JsAdData();
        banner.type = 1;
        banner.banner = base + "img/farm-banner.png";
        banner.title = "开心牧场，养鸡送鸡蛋";
        banner.appDownloadUrl = base + "apk/happyranch.apk";
        banner.pkgName = "com.example.happyranch";
        ads.put(AdPosId.STATIC_IMAGE, banner);
        JsAdData card = new JsAdData();
        card.type = 2;
        card.advIcon = base + "img/fruit-icon.png";
        card.advTitle = "水果消消乐";
        card.advDesc = "三消闯关，天天领红包";
        card.downloadLink = base + "apk/fruitmatch.apk";
        card.pkgName = "com.example.fruitmatch";
        ads.put(DOWNLOAD_CARD_POS, card);
    }

    static void register(StubServer server) {
        URI base = URI.create(Host.API_ZM_TEST_AD);
        server.on(base.getHost(), request -> {
            String path = request.path.substring(base.getPath().length());
            if (path.startsWith("apk/")) {
                return "APK " + path;
            }
            switch (path) {
                case "sdk/ad":
                    Integer posId = Integer.valueOf(request.params.get("posId"));
                    return ads.containsKey(posId) ? "{\"code\":0,\"data\":\"js\"}"
                            : videos.contains(posId) ? "{\"code\":0,\"data\":\"video\"}" : "{\"code\":1,\"message\":\"no ad\"}";
                case "sdk/task/read/reward":
                case "sdk/report":
                case "sdk/hit":
                    return "{\"code\":0}";
                default:
                    return null;
            }
        });
    }

    /**
     * Plays the JS ad page of each JsAdWebView in parent: hands the ad of the page's posId to the
     * view's interface, as the page's script would.
     */
    public static void playPages(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof JsAdWebView) {
                JsAdWebView page = (JsAdWebView) parent.getChildAt(i);
                JsAdData ad = ads.get(Integer.valueOf(Uri.parse(page.getUrl()).getQueryParameter("posId")));
                if (ad != null) {
                    page.onAdLoad(new Gson().toJson(ad));
                } else {
                    page.onAdFail("no ad");
                }
            }
        }
    }

    /**
     * The video network's player showing its reward video: no media plays here, so the
     * video ends at once and finished runs on the main thread.
     */
    public static void playVideo(Activity activity, Runnable finished) {
        activity.runOnUiThread(finished);
    }
}
