/*
 * Carries one call from web page script to native code: a function name, a path and a parameter
 * map, read from JSON by toModel and written back by toJson. action routes the call by func
 * through one switch in actionInner, which reads inputs with getParam. Each case drives overlays,
 * rewarded video ads, sharing, the calendar permission, login or page navigation on the hosting
 * fragment. Results go back to the page as strings through the CallBackFunction, often only after
 * an ad, overlay or network call finishes later. put builds a message natively and creates the map
 * lazily.
 */
package com.bravatro.xingfuyangzhichang.support_tech.browser.js;

import android.text.TextUtils;
import android.util.Log;

import com.android.base.controller.BaseFragment;
import com.android.base.helper.Json;
import com.android.base.helper.Toast;
import com.android.base.jsbridge.CallBackFunction;
import com.android.base.net.Host;
import com.android.base.permission.HPermission;
import com.android.base.permission.OnRequestPermission;
import com.android.base.proguard.Keep;
import com.android.base.utils.Str;
import com.meltezo.adsdkgroup.AdSDK;
import com.bravatro.xingfuyangzhichang.controller.homes.HomeTask;
import com.bravatro.xingfuyangzhichang.controller.user.Login;
import com.bravatro.xingfuyangzhichang.farming.fragment.FillCodeFragment;
import com.bravatro.xingfuyangzhichang.farming.fragment.FragmentInviteMoney;
import com.bravatro.xingfuyangzhichang.farming.fragment.HomeProfile;
import com.bravatro.xingfuyangzhichang.farming.overlay.OverlayFeedNotEnough;
import com.bravatro.xingfuyangzhichang.farming.overlay.OverlayGoldNotEnough;
import com.bravatro.xingfuyangzhichang.farming.overlay.OverlayProduct;
import com.bravatro.xingfuyangzhichang.farming.overlay.OverlayRankRegret;
import com.bravatro.xingfuyangzhichang.farming.overlay.OverlayRankReward;
import com.bravatro.xingfuyangzhichang.farming.overlay.OverlayReward;
import com.bravatro.xingfuyangzhichang.farming.utils.AdPosId;
import com.bravatro.xingfuyangzhichang.manager.helper.HCalendar;
import com.bravatro.xingfuyangzhichang.manager.helper.HShare;
import com.bravatro.xingfuyangzhichang.manager.helper.HUrlApp;
import com.bravatro.xingfuyangzhichang.manager.helper.hit.HHit;
import com.bravatro.xingfuyangzhichang.remote.base.ResponseObserver;
import com.bravatro.xingfuyangzhichang.remote.loader.LoaderProduct;
import com.bravatro.xingfuyangzhichang.remote.model.ErrorLog;
import com.bravatro.xingfuyangzhichang.remote.model.VmBoxReword;
import com.bravatro.xingfuyangzhichang.support_buss.ad.base.AdVideo;
import com.bravatro.xingfuyangzhichang.support_buss.ad.interfaces.IRewardVideo;
import com.bravatro.xingfuyangzhichang.support_buss.ad.utils.AdReportUtil;
import com.bravatro.xingfuyangzhichang.support_buss.ad.utils.Pos;
import com.bravatro.xingfuyangzhichang.support_tech.browser.BrowserManor;
import com.bravatro.xingfuyangzhichang.support_tech.browser.BrowserNoActionBar;
import com.bravatro.xingfuyangzhichang.views.overlay.ad.double_system_overlay.OverlayAd;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("all")
public class JsBridgeData implements Keep {
    public String path;
    /**
     * Name matched against the JsData.Func constants in actionInner; a value rejected by Str.empty
     * makes action do nothing.
     */
    public String func;
    /**
     * Parameters keyed by name; null until JSON supplies them or put is first called, and getParam
     * tolerates that.
     */
    public Map<String, Object> params;
    public static final String TAG = "JsBridgeData";

    public JsBridgeData() {
    }

    public JsBridgeData(String func) {
        this.func = func;
    }

    /**
     * A parse failure is logged and yields an empty instance whose null func makes action return
     * at once, so callers need not catch anything.
     */
    public static JsBridgeData toModel(String json) {
        try {
            return Json.gson().fromJson(json, JsBridgeData.class);
        } catch (Exception e) {
            com.android.base.helper.Log.e(e.toString());
        }
        return new JsBridgeData();
    }

    /**
     * Unlike the single-argument form, a parse failure here returns null, so callers must check
     * the result before using it.
     */
    public static <M> M toModel(String json, Class<M> clazz) {
        try {
            return Json.gson().fromJson(json, clazz);
        } catch (Exception e) {
            com.android.base.helper.Log.e(e.toString());
        }
        return null;
    }

    /**
     * Entry point for a parsed call; data is only forwarded to actionInner. Only
     * NullPointerException and NumberFormatException thrown synchronously are caught and printed,
     * so a missing parameter or a bad number quietly abandons the call. A ClassCastException from
     * a non-string value still propagates. Exceptions thrown later inside callbacks such as
     * videoComplete or onSuccess run outside this try and are not covered by it.
     */
    public <F extends BaseFragment> void action(F fragment, CallBackFunction callback, JsBridgeData data) {
        // Returning here keeps a null func away from the switch, since switching on a null String
        // throws NullPointerException.
        if (Str.empty(func)) {
            return;
        }
        try {
            actionInner(fragment, callback, data);
        } catch (NullPointerException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each case reads its own parameters. Cases that report back call callback without a null
     * check, popAdNoCD aside, so a caller must pass a callback for any such function.
     */
    private <F extends BaseFragment> void actionInner(F fragment, CallBackFunction callback, JsBridgeData jsBridgeData) throws NumberFormatException, NullPointerException {
        String content;
        switch (func) {
            case JsData.Func.MONEYNOTENOUGH:
                // Success is reported only when the overlay invokes its callback.
                OverlayGoldNotEnough.show(fragment, () -> callback.onCallBack(JsData.Result.SUCCESS));
                break;
            case JsData.Func.OPEN_WEB_NO_ACTIONBAR:
                fragment.open(BrowserNoActionBar.nevv((String) getParam("url")));
                break;
            case JsData.Func.popAdNoCD:
                // This case has its own catch for any Exception, so a missing, non-string or
                // non-numeric gold is swallowed here. Its close callback is the one that checks
                // callback for null.
                try {
                    OverlayAd.show(fragment, Integer.parseInt((String) getParam("gold")), "任务奖励弹窗", OverlayAd.TYPE_NORMAL, Pos.STATIC_IMAGE).setCountDownTime(0).setDismissCall(() -> {
                        if (null != callback) callback.onCallBack("close");
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case JsData.Func.VIDEO_AD_CALLBACK:
            case JsData.Func.VIDEO_AD:
                content = (String) getParam("posId");
                String posName = (String) getParam("posName");
                // A blank posId falls back to Pos.VIDEO_TASK_VIDEO_OTHER. For example, posId ""
                // becomes that constant's decimal text, which parseInt turns back into the same
                // int.
                if (Str.empty(content)) {
                    content = String.valueOf(Pos.VIDEO_TASK_VIDEO_OTHER);
                }
                // Success is sent only from videoComplete. A load error shows a toast and reports
                // "error", and the time-illegal callback reports "error" without a toast.
                AdVideo.with(fragment, posName, 0, new IRewardVideo() {
                    @Override
                    public void videoComplete() {
                        callback.onCallBack(JsData.Result.SUCCESS);
                        AdReportUtil.reportLookVideo();
                    }
                }, Integer.parseInt(content)).errorCall(error -> {
                    Toast.show("视频溜走了，请稍后再试！");
                    callback.onCallBack("error");
                }).setTimeIllegalCall(() -> callback.onCallBack("error")).load();
                break;
            case JsData.Func.ADD_BLESS_OVERLAY:
                content = (String) getParam("addBlessValue");
                String leftTimes = (String) getParam("leftTimes");
                String elementUri = (String) getParam("elementUri");
                String assetsType = (String) getParam("assetsType");
                String inviteTicket = (String) getParam("inviteTicket");

                break;
            case JsData.Func.SPEED_INCOME_AD:
                content = (String) getParam("addBlessValue");
                leftTimes = (String) getParam("leftTimes");
                elementUri = (String) getParam("elementUri");
                assetsType = (String) getParam("assetsType");
                inviteTicket = (String) getParam("inviteTicket");
                String speedTimes = (String) getParam("speedTimes");

                break;
            case JsData.Func.QUICK_BUY_VIDEO_AD:
                leftTimes = (String) getParam("leftTimes");
                // Example: leftTimes "0" shows the toast and returns with no callback. A missing
                // or empty leftTimes skips the check and plays the ad.
                if (!Str.empty(leftTimes) && Integer.parseInt(leftTimes) <= 0) {
                    Toast.show("视频次数已用完，每天20:00更新视频次数~");
                    return;
                }
                AdVideo.with(fragment, "首页", 0, new IRewardVideo() {
                    @Override
                    public void videoComplete() {
                        callback.onCallBack(JsData.Result.SUCCESS);
                        AdReportUtil.reportLookVideo();
                    }
                }, Pos.VIDEO_TASK_VIDEO_BLESS_EMPTY).errorCall(error -> {
                    Toast.show("视频溜走了，请稍后再试！");
                    callback.onCallBack("error");
                }).setTimeIllegalCall(() -> callback.onCallBack("error")).load();
                break;
            case JsData.Func.QUICK_BUY_ADD_PBB:
                assetsType = (String) getParam("gold");
                content = (String) getParam("ppb");
                inviteTicket = (String) getParam("type");

                break;
            case JsData.Func.OPEN_SIGN:
                content = (String) getParam("taskId");
                // The check-in event is toggled. When permission is granted, an absent event is
                // added and "true" is reported; an existing one is removed and "false" is
                // reported.
                HPermission.checkCalender(fragment.activity(), new OnRequestPermission() {
                    @Override
                    public void onGranted() {
                        if (!HCalendar.isAddedEvent(HCalendar.ID_CHECK_IN)) {
                            HCalendar.addEventCheckIn();
                            callback.onCallBack("true");
                        } else {
                            HCalendar.removeEvent(HCalendar.ID_CHECK_IN);
                            callback.onCallBack("false");
                        }
                    }

                    @Override
                    public void onDenied(boolean showRationale, boolean forbidden) {
                        // Only when both flags are false does it show the toast and open settings,
                        // passing this same listener so the outcome is handled again; any other
                        // denial sends no callback.
                        if (!showRationale && !forbidden) {
                            Toast.show("请在设置中打开淘新闻日历的权限后再添加日程");
                            HPermission.startSettings(fragment.activity(), HPermission.PERMISSION_REQUEST_CODE_CALENDER, this);
                        }
                    }
                });
                break;
            case JsData.Func.CALL_SHARE:
                content = (String) getParam("channel");
                // A missing channel makes this switch throw NullPointerException, which action
                // catches. An unknown channel is uploaded as an error log instead of being shared.
                switch (content) {
                    case "wechat":
                    case "moment":
                    case "qq":
                    case "qzone":
                        HShare.share(fragment, content);
                        break;
                    default:
                        ErrorLog.uploadTopicShare("share", "channel_error" + content);
                        break;
                }
                break;
            case JsData.Func.GIVE_HELP_SHARE:
                String url = (String) getParam("url");
                String desc = (String) getParam("desc");
                String title = (String) getParam("title");
                HShare.shareUrlToWechat(fragment, url, title, desc, 0);
                break;
            case JsData.Func.BACK_LAST_PAGE:
                fragment.close();
                break;
            case JsData.Func.GOTO_INVOKECODE:
                fragment.open(FillCodeFragment.nav(() -> {
                    callback.onCallBack(JsData.Result.SUCCESS);
                }));

                break;
            case JsData.Func.TASK_COMPLETE:
                // toString accepts any value type, but the text must parse as a plain integer. A
                // value rendered as "5.0" throws NumberFormatException, which action catches, so
                // no overlay appears.
                int gold = Integer.parseInt(getParam("gold").toString());
                content = getParam("type").toString();


                OverlayReward.show(fragment, 7, gold, () -> {

                });

                break;
            case JsData.Func.VIDEO_TASK:
                content = (String) getParam("taskId");
                AdVideo.with(fragment, "看视频赚任务", 0, new IRewardVideo() {
                    @Override
                    public void videoComplete() {
                        AdReportUtil.reportLookVideo();
                        callback.onCallBack(JsData.Result.SUCCESS);
                    }
                }, AdPosId.VIDEO_TASK).errorCall(error -> callback.onCallBack("error")).load();
                break;
            case JsData.Func.OPEN_WEB:
                fragment.open(BrowserManor.nevv((String) getParam("url")));
                break;
            case JsData.Func.RECEIVEREWARD:

                // Only logs the type, count and isdouble parameters under TAG; nothing is sent
                // back to the page.
                Log.e(TAG, "===isgold==" + (String) getParam("type") + "==cout==" + (String) getParam("count") + "==isdouble==" + (String) getParam("isdouble"));

                break;
            case JsData.Func.GORECORD:
                fragment.open(BrowserManor.nevv(HUrlApp.withDefaultForShort("record.html")));
                break;
            case JsData.Func.closeCurPage:
                // Null-checked here, while other cases dereference fragment directly and rely on
                // the NullPointerException catch in action.
                if (null != fragment) {
                    fragment.close();
                }
                break;
            case JsData.Func.SHOWREWARDVIDEO:
                // When Host.isCheck() is true, success is reported at once and no video plays.
                // Otherwise success waits for videoComplete, and a load error reports FAIL.
                if (!Host.isCheck()) {
                    AdVideo.with(fragment, "任务翻倍", 0, new IRewardVideo() {
                        @Override
                        public void videoComplete() {
                            callback.onCallBack(JsData.Result.SUCCESS);
                            AdReportUtil.reportLookVideo();
                            HHit.appPageView("激励视频广告");
                        }
                    }, AdPosId.VIDEO_TASK).errorCall(error -> callback.onCallBack(JsData.Result.FAIL)).load();
                } else {
                    callback.onCallBack(JsData.Result.SUCCESS);
                }
                break;
            case JsData.Func.GOTO_SHOUYI:

                break;
            case JsData.Func.GOTO_SHEZHANG:

                break;
            case JsData.Func.GOTO_HEZUOJILU:

                break;
            case JsData.Func.HAS_IMPROVE_INSTALL:
                // Answers synchronously with "true" or "false" from the ad SDK's download-task
                // state.
                callback.onCallBack(AdSDK.instance().hasDownLoadAdTask() ? "true" : "false");
                break;
            case JsData.Func.CLICKSECOD:
                // Ignored unless the hosting fragment is a HomeTask; its own catch swallows cast
                // and parse errors.
                if (fragment instanceof HomeTask) {
                    try {
                        String gold1 = (String) getParam("gold");
                        ((HomeTask) fragment).playSignVideo(Integer.parseInt(gold1));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case JsData.Func.TASK_OVERLAY_COMPLETE:
                if (fragment instanceof HomeTask) {
                    String gold2 = (String) getParam("gold");
                    String doubleReward = (String) getParam("doubleReward");
                    String isDiamond = (String) getParam("isDiamond");
                    String ppbReward = (String) getParam("ppbReward");
                    // Nothing happens without gold. doubleReward "0" shows the plain gold overlay,
                    // and any other value, including a missing one, shows the doubling overlay
                    // with child. For example, gold "50", doubleReward "0", isDiamond "1" and
                    // ppbReward "3" call showAdGold with 50, true and 3. isDiamond must be numeric
                    // in both branches.
                    if (!TextUtils.isEmpty(gold2)) {
                        try {
                            int i = Integer.parseInt(gold2);
                            if ("0".equals(doubleReward)) {
                                ((HomeTask) fragment).showAdGold(fragment, i, "任务奖励弹窗", Integer.parseInt(isDiamond) == 1, Integer.parseInt(ppbReward));
                            } else {
                                String child = (String) getParam("child");
                                ((HomeTask) fragment).showDoubleCredit(i, "任务奖励翻倍弹窗", child, Integer.parseInt(isDiamond) == 1);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case JsData.Func.WECHAT_LOGIN:
                // The page is reloaded only when login reports success and the fragment is a
                // BrowserManor.
                fragment.open(Login.nevv().onCloseCall(result -> {
                    if (result.isOk() && fragment instanceof BrowserManor) {
                        ((BrowserManor) fragment).loginToChangeUrlReload();
                    }
                }));
                break;
            case JsData.Func.ALERT_PRODUCE:
                // All five values must be present and integral. A missing one throws
                // NullPointerException from toString, which action catches, so no overlay appears.
                int type = Integer.parseInt(getParam("type").toString());
                int hasGold = Integer.parseInt(getParam("hasGold").toString());
                int gold1 = Integer.parseInt(getParam("gold").toString());
                int time = Integer.parseInt(getParam("maxTime").toString());
                int curTime = Integer.parseInt(getParam("curTime").toString());




                OverlayProduct.show(fragment, type, hasGold, gold1, time, curTime, integer -> {
                    // Only the overlay result 1 reports success; other results send nothing.
                    if (integer == 1) {
                        callback.onCallBack(JsData.Result.SUCCESS);
                    }
                });
                break;
            case JsData.Func.ALERT_ACCELERATE_ALL:
                AdVideo.with(fragment, "全体加速", 0, new IRewardVideo() {
                    @Override
                    public void videoComplete() {
                        AdReportUtil.reportLookVideo();
                        // The acceleration request starts only after the video completes. Its
                        // subscription is tied to the fragment's disposable, and success is
                        // reported only from onSuccess.
                        LoaderProduct.InnerHolder.INSTANCE.oneKeyAccelerate()
                                .subscribe(new ResponseObserver<Object>(fragment.getDisposable()) {
                                    @Override
                                    public void onSuccess(Object data) {
                                        callback.onCallBack(JsData.Result.SUCCESS);
                                    }
                                });
                    }
                }, AdPosId.VIDEO_TASK).errorCall(error -> callback.onCallBack(JsData.Result.FAIL)).load();
                break;
            case JsData.Func.ALERT_FEED_NOT_ENOUGH:
                int mouse = Integer.parseInt(getParam("rewardCount").toString());
                int id = Integer.parseInt(getParam("id").toString());
                OverlayFeedNotEnough.show(fragment, id, mouse, () -> callback.onCallBack(JsData.Result.SUCCESS));
                break;
            case JsData.Func.NAVIGATOR_PERSON_PROFILE:
                fragment.open(HomeProfile.nav());
                break;
            case JsData.Func.NAVIGATOR_WITHDRAW:
                HHit.appClick("我的", "提现");
                fragment.open(BrowserNoActionBar.nevv(HUrlApp.withDefaultForShort("mall.html")));
                break;
            case JsData.Func.NAVIGATOR_WITHDRAW_RECORD:
                fragment.open(BrowserNoActionBar.nevv(HUrlApp.withDefaultForShort("record.html")));
                break;
            case JsData.Func.NAVIGATOR_INVITE_MONEY:
                fragment.open(FragmentInviteMoney.navigation());
                break;
            case JsData.Func.CALL_NATIVE_SHARE:
                HShare.share(fragment, "wechat");
                break;
            case JsData.Func.EVENT_GOPHERS:
                AdVideo.with(fragment, "打地鼠", 0, new IRewardVideo() {
                    @Override
                    public void videoComplete() {
                        AdReportUtil.reportLookVideo();
                        LoaderProduct.InnerHolder.INSTANCE.pullBox()
                                .subscribe(new ResponseObserver<VmBoxReword>(fragment.getDisposable()) {
                                    @Override
                                    public void onSuccess(VmBoxReword data) {
                                        // The reward overlay uses the type and value returned by
                                        // the server, and success is sent right after it is shown.
                                        OverlayReward.show(fragment, data.getType(), data.getValue(), () -> {
                                        });
                                        callback.onCallBack(JsData.Result.SUCCESS);
                                    }
                                });
                    }
                }, AdPosId.VIDEO_TASK).errorCall(error -> callback.onCallBack(JsData.Result.FAIL)).load();
                break;
            case JsData.Func.NAVIGATOR_CALENDAR:
                fragment.open(BrowserNoActionBar.nevv(HUrlApp.withDefaultForShort("punchCard.html")));
                break;
            case JsData.Func.GO_SHOP:

                break;
            case JsData.Func.ALERT_RANK_REWARD:
                int rank = Integer.parseInt(getParam("rank").toString());
                int value = Integer.parseInt(getParam("gold").toString());
                int harvestCount = Integer.parseInt(getParam("harvestCount").toString());
                int harvestId = Integer.parseInt(getParam("harvestId").toString());
                // All four parameters are parsed before this choice, so any missing one stops the
                // case. Example: gold "0" or a negative value shows the regret overlay with only
                // the rank; gold "30" shows the reward overlay with rank, value and the harvest
                // details.
                if (value <= 0) {
                    OverlayRankRegret.show(fragment, rank, () -> {
                    });
                } else {
                    OverlayRankReward.show(fragment, rank, value, harvestCount, harvestId, () -> {
                    });
                }
                break;
        }

    }

    /**
     * Returns null both when no map exists and when the key is absent, so callers cannot tell the
     * two apart.
     */
    public Object getParam(String key) {
        if (null != params) {
            return params.get(key);
        }
        return null;
    }

    /**
     * Creates the map on first use and returns this so calls can be chained; putting a key again
     * replaces its earlier value.
     */
    public JsBridgeData put(String key, Object value) {
        if (null == params) {
            params = new HashMap<>();
        }
        params.put(key, value);
        return this;
    }

    /**
     * Serializes the instance fields path, func and params. A failure is logged and yields an
     * empty string instead of throwing.
     */
    public String toJson() {
        try {
            return Json.gson().toJson(this);
        } catch (Exception e) {
            com.android.base.helper.Log.e(e.toString());
        }
        return "";
    }
}
