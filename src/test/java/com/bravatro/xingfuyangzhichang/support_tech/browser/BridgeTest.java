/*
 * Drives the home page's JS bridge the way the H5 page does, and checks what the app does and
 * answers. home() grants the start-up and calendar permissions before launching MainActivity, so
 * the home page, a BrowserManor, opens at once. send() wraps func and params in one JSON message
 * with callback id "7" and hands it to the bridge registered under BrowserManor.JS_NAME, then
 * idles the looper. answered() extracts the value from the last window.AppBridge_answer("7", ...)
 * script. request() finds the first recorded request whose path ends with a given suffix.
 */
package com.bravatro.xingfuyangzhichang.support_tech.browser;

import static android.Manifest.permission.*;
import static android.os.Looper.getMainLooper;
import static com.android.base.Until.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bravatro.xingfuyangzhichang.R;
import com.bravatro.xingfuyangzhichang.controller.MainActivity;
import com.bravatro.xingfuyangzhichang.farming.fragment.FillCodeFragment;
import com.bravatro.xingfuyangzhichang.manager.helper.HCalendar;
import com.bravatro.xingfuyangzhichang.wxapi.WXEntryActivity;
import com.meltezo.adsdkgroup.helper.RAMModels;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.CalendarProvider;
import stub.StubServer;
import stub.TencentApps;

/**
 * The H5 page's messages, sent through the home page's JS bridge as the page sends them.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    StubServer stub;
    MainActivity activity;
    BrowserManor home;
    WebView web;

    @Before
    public void home() throws Exception {
        stub = StubServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE, ACCESS_FINE_LOCATION,
                WRITE_EXTERNAL_STORAGE, WRITE_CALENDAR, READ_CALENDAR);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        home = (BrowserManor) top();
        web = web(home);
    }

    Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    static WebView web(Fragment page) {
        ViewGroup root = (ViewGroup) page.getView();
        // The page's WebView is expected to be its last child.
        return (WebView) root.getChildAt(root.getChildCount() - 1);
    }

    void send(String func, String params) {
        ((BrowserManor.Bridge) shadowOf(web).getJavascriptInterface(BrowserManor.JS_NAME))
                .send("{\"func\":\"" + func + "\",\"params\":{" + params + "}}", "7");
        shadowOf(getMainLooper()).idle();
    }

    String answered() {
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // Strips the call prefix and the closing parenthesis, leaving the answer as JSON, for
        // example "success" with its quotes. It returns null if no script ran.
        return js == null ? null : js.substring("window.AppBridge_answer(\"7\",".length(), js.length() - 1);
    }

    StubServer.Request request(String path) {
        return stub.requests.stream().filter(r -> r.path.endsWith(path)).findFirst().orElse(null);
    }

    @Test
    public void pagesOpen_inviteCodeAnsweredOnceBound() throws Exception {
        // open-web loads the given URL in the WebView of the page now on top.
        send("open-web", "\"url\":\"http://www.devbox.example:8009/h5app/rule.html\"");
        assertEquals("http://www.devbox.example:8009/h5app/rule.html", shadowOf(web(top())).getLastLoadedUrl());

        send("goto_invokeCode", "");
        ViewGroup fill = (ViewGroup) top().getView();
        assertTrue(top() instanceof FillCodeFragment);
        ((EditText) fill.getChildAt(1)).setText("A8K2");
        fill.getChildAt(3).performClick();
        // The answer arrives only after the binding requests are done. Both submitBound and bound
        // carry the code as masterId.
        until(() -> answered() != null);
        assertEquals("\"success\"", answered());
        assertEquals("A8K2", request("friend/submitBound").params.get("masterId"));
        assertEquals("A8K2", request("friend/bound").params.get("masterId"));
    }

    @Test
    public void rewardVideoAnswered_errorWhenNoVideo_noneWhenNoTimesLeft() throws Exception {
        // With leftTimes 0, the app only shows a toast: it gives no answer and sends no request to
        // the ad server's host.
        send("quickBuyVideoAd", "\"leftTimes\":\"0\"");
        assertEquals("视频次数已用完，每天20:00更新视频次数~", ShadowToast.getTextOfLatestToast());
        assertNull(answered());
        assertTrue(stub.requests.stream().noneMatch(r -> r.host.equals("test-tap.devbox.example")));

        // Position 404 has no video, so the answer is "error" with a toast. Without a posId the
        // video plays and the answer is "success".
        send("videoAd", "\"posId\":\"404\",\"posName\":\"任务\"");
        until(() -> answered() != null);
        assertEquals("\"error\"", answered());
        assertEquals("视频溜走了，请稍后再试！", ShadowToast.getTextOfLatestToast());
        send("videoAd", "\"posName\":\"任务\"");
        until(() -> "\"success\"".equals(answered()));
    }

    @Test
    public void sowOverlayAnsweredOnceProduced() throws Exception {
        // goto_Sow shows a confirm dialog whose message begins with the value 20. Confirming sends
        // shop/produce with id equal to the type 2, answers success and closes the dialog.
        send("goto_Sow", "\"type\":\"2\",\"hasGold\":\"500\",\"gold\":\"20\",\"maxTime\":\"5\",\"curTime\":\"1\"");
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) tip.findViewById(R.id.tv_message)).getText().toString().startsWith("消耗20金币生产"));
        tip.findViewById(R.id.tv_confirm).performClick();
        until(() -> answered() != null);
        assertEquals("\"success\"", answered());
        assertEquals("2", request("shop/produce").params.get("id"));
        assertFalse(tip.isShowing());
    }

    @Test
    public void openSignAddsThenRemovesTheCheckInEvent() {
        // A content provider under the calendar authority lets HCalendar store events. Each
        // openSign toggles the check-in event, answering "true" when it is added and "false" when
        // it is removed.
        Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
        send("openSign", "\"taskId\":\"3\"");
        assertEquals("\"true\"", answered());
        assertTrue(HCalendar.isAddedEvent(HCalendar.ID_CHECK_IN));
        send("openSign", "\"taskId\":\"3\"");
        assertEquals("\"false\"", answered());
        assertFalse(HCalendar.isAddedEvent(HCalendar.ID_CHECK_IN));
    }

    @Test
    public void shareToWechat_unknownChannelReported() throws Exception {
        ShadowApplication app = shadowOf(activity.getApplication());
        send("callShareChannel", "\"channel\":\"wechat\"");
        // The share starts an activity, whose intent is passed to TencentApps.receive. The last
        // received request must be a chat-session webpage share of share.html.
        until(() -> app.peekNextStartedActivity() != null);
        TencentApps.receive(activity, app.getNextStartedActivity());
        SendMessageToWX.Req req = (SendMessageToWX.Req) TencentApps.received.get(TencentApps.received.size() - 1);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("http://www.devbox.example:8009/h5app/share.html",
                ((WXWebpageObject) req.message.mediaObject).webpageUrl);

        // An unknown channel is reported to the data endpoint as event error_log with topic share,
        // and the channel name is appended to channel_error.
        send("callShareChannel", "\"channel\":\"weibo\"");
        until(() -> request("data/v1") != null);
        StubServer.Request log = request("data/v1");
        assertEquals("dcs.prodsite.example error_log share channel_errorweibo", log.host + " "
                + log.params.get("event") + " " + log.params.get("topic") + " " + log.params.get("content"));
    }

    @Test
    public void hasImproveInstall() {
        send("hasImproveInstall", "");
        assertEquals("\"false\"", answered());
        // The answer follows RAMModels' inDownLoadTask flag. clear() runs before the assert, so a
        // failing assert can't leave the flag set for other tests.
        RAMModels.getInstance().models.put(RAMModels.K.inDownLoadTask, true);
        send("hasImproveInstall", "");
        RAMModels.getInstance().clear();
        assertEquals("\"true\"", answered());
    }

    @Test
    public void wechatLoginReloadsThePageWithTheUser() throws Exception {
        // wechatlogin opens a login page whose third child is the login button. Its intent passes
        // through TencentApps, then WXEntryActivity is built from the next started intent. Once
        // the home page is back on top, it reloads with userId 10086, and the login request
        // carried a code.
        send("wechatlogin", "");
        ((ViewGroup) top().getView()).getChildAt(2).performClick();
        ShadowApplication app = shadowOf(activity.getApplication());
        TencentApps.receive(activity, app.getNextStartedActivity());
        Robolectric.buildActivity(WXEntryActivity.class, app.getNextStartedActivity()).setup();
        until(() -> top() == home);
        assertEquals("10086", Uri.parse(shadowOf(web).getLastLoadedUrl()).getQueryParameter("userId"));
        assertTrue(request("user/wechatLogin").params.get("code").startsWith("code"));
    }
}
