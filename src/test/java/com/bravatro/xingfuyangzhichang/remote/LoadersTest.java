/*
 * Calls each remote loader's Observable through a ResponseObserver, as the app does. Each test
 * checks both the decoded result and the exact request that reached StubServer. signedIn stores a
 * user id and an access key in Pref before each test. sent() then checks that the last request
 * carried them as headers, together with the test env. It renders the request as method, host plus
 * path and parameters sorted by name, so each test compares a single string. Error bodies come
 * back through onFailure, and get() returns them as "code message" in place of data.
 */
package com.bravatro.xingfuyangzhichang.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.base.Until;
import com.android.base.helper.Pref;
import com.android.base.net.BaseResponse;
import com.bravatro.xingfuyangzhichang.application.App;
import com.bravatro.xingfuyangzhichang.farming.model.KingKong;
import com.bravatro.xingfuyangzhichang.manager.helper.HApi;
import com.bravatro.xingfuyangzhichang.model.VmNews;
import com.bravatro.xingfuyangzhichang.remote.base.ResponseObserver;
import com.bravatro.xingfuyangzhichang.remote.loader.*;
import com.bravatro.xingfuyangzhichang.remote.model.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.TreeMap;

import io.reactivex.Observable;
import stub.GameServer;
import stub.StubServer;

/**
 * Each loader as the app calls it, against the game server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadersTest {

    StubServer stub;

    @Before
    public void signedIn() throws Exception {
        stub = StubServer.start();
        Pref.edit().putString(App.KEY_USER_ID, "u7").putString(App.KEY_ACCESS_KEY, "k9").apply();
    }

    /**
     * Subscribes as the app does; the result, or "code message" from onFailure.
     */
    static <T> Object get(Observable<T> call) throws InterruptedException {
        // A one-element array lets the anonymous observer store the result. Null means not
        // answered yet, so Until keeps idling; a success carrying null data would keep it null
        // until the wait fails.
        Object[] got = {null};
        call.subscribe(new ResponseObserver<T>(null) {
            @Override
            public void onSuccess(T data) {
                got[0] = data;
            }

            @Override
            public void onFailure(int code, String message) {
                got[0] = code + " " + message;
            }
        });
        Until.until(() -> got[0] != null);
        return got[0];
    }

    /**
     * The last request (its signed-in headers checked): method, host and path, params.
     */
    String sent() {
        // Only the latest request is read, so each sent() call must come right after the call it
        // describes.
        StubServer.Request r = stub.requests.get(stub.requests.size() - 1);
        assertEquals("u7 k9 test", r.headers.get("userid") + " " + r.headers.get("accesskey") + " " + r.headers.get("env"));
        // TreeMap sorts the parameters by name, which is why the expected strings list them
        // alphabetically.
        return r.method + " " + r.host + r.path + " " + new TreeMap<>(r.params);
    }

    /**
     * H is the game API prefix; BASE holds the two parameters most requests carry, already in
     * sorted order.
     */
    static final String H = "bp-api.devbox.example/shua-plant/", BASE = "env=test, os=android";

    @Test
    public void config() throws Exception {
        assertTrue(((List<?>) get(LoaderConfig.getInstance().getKingKong())).get(1) instanceof KingKong);
        // The kingkong call goes to the shua-video path, not under H.
        assertEquals("GET bp-api.devbox.example/shua-video/myPage/kingkong {" + BASE + "}", sent());
    }

    @Test
    public void credit_formPost_wholeResponse() throws Exception {
        BaseResponse<?> r = (BaseResponse<?>) get(LoaderCredit.getInstance().exchangeTicket("t1"));
        assertEquals(0, r.code);
        // This is a form POST: the parameters travel in a urlencoded body, checked through the
        // content-type of the first recorded request.
        assertEquals("POST " + H + "user/exchangeTicket {env=test, id=t1, os=android}", sent());
        assertTrue(stub.requests.get(0).headers.get("content-type").startsWith("application/x-www-form-urlencoded"));
    }

    @Test
    public void drop_serverErrorReachesOnFailure() throws Exception {
        assertTrue(get(LoaderDrop.getInstance().getMyDrops(5L)) instanceof VmMyDrop);
        assertEquals("GET " + H + "user/water/details {env=test, lastTime=5, os=android}", sent());
        // GameServer is told to answer this path with code 4003. get then returns the code and
        // message from onFailure instead of data.
        GameServer.answer("/shua-plant/rank/reward/win", "{\"code\":4003,\"message\":\"水滴不足\"}");
        assertEquals("4003 水滴不足", get(LoaderDrop.getInstance().getRankReward()));
    }

    @Test
    public void farm() throws Exception {
        assertEquals("done", ((VmResultString) get(LoaderFarm.getInstance().getBusinessFinish(3))).data);
        assertEquals("GET " + H + "task/business/finish {" + BASE + ", taskId=3}", sent());
    }

    @Test
    public void fortunate() throws Exception {
        assertEquals("done", ((VmResultString) get(LoaderFortunate.getInstance().exchangeGoods(9))).data);
        assertEquals("GET " + H + "garden/cash {" + BASE + ", productId=9}", sent());
    }

    @Test
    public void gold_configAndRelativeUrl() throws Exception {
        assertEquals(6, ((VmConf) get(LoaderGold.getInstance().common())).multiAdDistance);
        // common sends no parameters at all, unlike the other calls.
        assertEquals("GET " + H + "app/common {}", sent());
        assertEquals(20, (int) ((VmResultInt) get(LoaderGold.getInstance().getNewUserAward())).data);
        assertEquals("GET " + H + "app/redBag {" + BASE + "}", sent());
    }

    @Test
    public void invite_absoluteUrl() throws Exception {
        assertTrue(get(LoaderInvite.getInstance().invitePage()) instanceof VmInvitePage);
        assertEquals("GET " + H + "friend/invitePage {" + BASE + "}", sent());
    }

    @Test
    public void life_resultReturnedWhole() throws Exception {
        VmResultInt r = (VmResultInt) get(LoaderLife.getInstance().getCashDouble());
        assertEquals("0 ok 20", r.code + " " + r.message + " " + r.data);
        assertEquals("GET " + H + "cash/double/reward {" + BASE + "}", sent());
    }

    @Test
    public void lucky() throws Exception {
        assertTrue(get(LoaderLucky.getInstance().luckyMessage(2, true, 3)) instanceof VmLuckyInfo);
        // luckyMessage(2, true, 3) is sent as a POST with type=2 and num=3, and the boolean
        // becomes scanVideo=1.
        assertEquals("POST " + H + "lucky/award/message {env=test, num=3, os=android, scanVideo=1, type=2}", sent());
    }

    @Test
    public void money() throws Exception {
        assertTrue(get(LoaderMoney.getInstance().apprentice(1, 10, 0)) instanceof VmApprentice);
        assertEquals("GET " + H + "friend/myPrenticeList {" + BASE + ", pageIndex=1, pageSize=10, status=0}", sent());
    }

    @Test
    public void news_countsFirstTenRequests() throws Exception {
        // News goes to a separate api/news path with the user id. Its first request carries a
        // base-key header equal to HApi.getBaseKey().
        assertTrue(((List<?>) get(LoaderNews.getInstance().news("t3"))).get(0) instanceof VmNews.NewsKH);
        assertEquals("POST bp-api.devbox.example/api/news/ {" + BASE + ", typeId=t3, userId=u7}", sent());
        assertEquals(HApi.getBaseKey(), stub.requests.get(0).headers.get("base-key"));

        // The in-memory requestTimes is reset and the stored count set to 8. Three unsubscribed
        // calls then leave it at 10, so the count is capped there and happens when the Observable
        // is built.
        LoaderNews.getInstance().requestTimes = 0;
        Pref.edit().putInt("request_news_times", 8).apply();
        for (int i = 0; i < 3; i++) LoaderNews.getInstance().news("t3");
        assertEquals(10, Pref.getInt("request_news_times", 0));
    }

    @Test
    public void product() throws Exception {
        // LoaderProduct's instance is reached through InnerHolder.INSTANCE, and the box decodes to
        // type 2 and value 30.
        VmBoxReword box = (VmBoxReword) get(LoaderProduct.InnerHolder.INSTANCE.pullBox());
        assertEquals("2 30", box.getType() + " " + box.getValue());
        assertEquals("GET " + H + "receive/box {" + BASE + "}", sent());
    }
}
