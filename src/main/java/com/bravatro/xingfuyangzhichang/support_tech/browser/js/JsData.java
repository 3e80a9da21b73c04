/*
 * Holds the string constants shared by the web page and the native bridge. Func values are
 * compared with JsBridgeData.func to pick a case in actionInner, and Result values are passed to
 * the page's callback. Changing a value breaks the match with what the page sends or expects.
 */
package com.bravatro.xingfuyangzhichang.support_tech.browser.js;

import com.android.base.proguard.Keep;

public class JsData implements Keep {

    /**
     * Values are the exact names the page sends. A String switch compares with equals, so matching
     * is case-sensitive and whole-string.
     */
    public static class Func {
        public static final String HAS_IMPROVE_INSTALL = "hasImproveInstall";
        public static final String callH5UpdateHomeUI = "callH5UpdateHomeUI";
        public static final String NATIVE_SIGN = "nativeSign";
        public static final String ALERT_REWORD = "goto_reward";
        public static final String ALERT_RANK_REWARD = "personalReward";
        /**
         * ALERT_GOLD_NOT_ENOUGH and MONEYNOTENOUGH hold the same string, so a single switch can
         * use only one of them as a case label. Either name therefore selects the MONEYNOTENOUGH
         * case in actionInner.
         */
        public static final String ALERT_GOLD_NOT_ENOUGH = "moneyNotEnough";
        public static final String ALERT_TRACK_CAR = "goto_truck_car";
        public static final String ALERT_FLY_BOX = "goto_fly_box";
        public static final String ALERT_GET_ACCELERATE = "goto_jiasuji";
        public static final String ALERT_PRODUCE = "goto_Sow";
        public static final String ALERT_ACCELERATE_ALL = "allSpeedUp";
        public static final String ALERT_SHOP_FAULT = "goto_trouble";
        public static final String ALERT_FEED_NOT_ENOUGH = "feedNotEnough";
        public static final String AD_PAOPAO_REWARD = "adPaoPaoReward";
        public static final String closeCurPage = "closeCurPage";
        public static final String popAdNoCD = "popAdNoCD";
        public static final String SHOWREWARDVIDEO = "showRewardVideo";
        public static final String WATER_NOT_ENOUGH = "waterNotEnough";
        public static final String MONEYNOTENOUGH = "moneyNotEnough";
        public static final String HOUSETROUBLE = "houseTrouble";
        public static final String webReload = "webReload";
        public static final String VIDEO_AD_CALLBACK = "videoAdCallback";
        public static final String VIDEO_AD = "videoAd";
        public static final String ADD_BLESS_OVERLAY = "add_bless_overlay";
        public static final String SPEED_INCOME_AD = "speedIncomeAd";
        public static final String VIDEO_PAOPAO_REWARD = "videoPaoPaoReward";
        public static final String QUICK_BUY_VIDEO_AD = "quickBuyVideoAd";
        public static final String QUICK_BUY_ADD_PBB = "quickBuyAddPpb";
        public static final String OPEN_SIGN = "openSign";
        public static final String CALL_SHARE = "callShareChannel";
        public static final String GIVE_HELP_SHARE = "giveHelpShare";
        public static final String BACK_LAST_PAGE = "backLastPage";
        public static final String READ_COMPLETE = "readComplete";
        public static final String GOTO_INVOKECODE = "goto_invokeCode";
        public static final String TASK_COMPLETE = "taskComplete";
        public static final String VIDEO_TASK = "videoTask";
        /**
         * OPEN_WEB and OPEN_WEB_NO_ACTIONBAR share a prefix, but each is matched whole, so one
         * never triggers the other's case.
         */
        public static final String OPEN_WEB = "open-web";
        public static final String RECEIVEREWARD = "receiveReward";
        public static final String GORECORD = "goRecord";
        public static final String webLeave = "webLeave";
        public static final String GOTO_SHOUYI = "goto_shouyi";
        public static final String GOTO_SHEZHANG = "goto_shezhang";
        public static final String GOTO_HEZUOJILU = "goto_hezuojilu";
        public static final String CLICKSECOD = "clickSecond";
        public static final String TASK_OVERLAY_COMPLETE = "taskOverlayComplete";
        public static final String WECHAT_LOGIN = "wechatlogin";
        public static final String NAVIGATOR_PERSON_PROFILE = "goto_profile";
        public static final String NAVIGATOR_WITHDRAW = "goto_tixian";
        public static final String NAVIGATOR_WITHDRAW_RECORD = "goto_cash_record";
        public static final String NAVIGATOR_CALENDAR = "goto_calendar";
        public static final String NAVIGATOR_INVITE_MONEY = "goto_invote";
        public static final String CALL_NATIVE_SHARE = "callNativeShare";
        public static final String EVENT_GOPHERS = "watchVideo_ReceiveMouse";
        public static final String GO_SHOP = "goShop";
        public static final String OPEN_WEB_NO_ACTIONBAR = "open-web-no-actionbar";
    }

    /**
     * Besides these two values, actionInner sends the page only the literals "error", "close",
     * "true" and "false".
     */
    public static class Result {
        public static final String SUCCESS = "success";
        public static final String FAIL = "fail";
    }
}
