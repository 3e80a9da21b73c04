/*
 * Shows the user's invite code and how many friends they have invited, with buttons that share the
 * invite through HShare to a WeChat chat or to Moments. The text shows a loading placeholder until
 * invitePage answers. The page is returned before that reply arrives, and the request is
 * registered in the page's disposable.
 */
package com.bravatro.xingfuyangzhichang.farming.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.base.controller.BaseFragment;
import com.bravatro.xingfuyangzhichang.controller.Pages;
import com.bravatro.xingfuyangzhichang.manager.helper.HShare;
import com.bravatro.xingfuyangzhichang.remote.base.ResponseObserver;
import com.bravatro.xingfuyangzhichang.remote.loader.LoaderInvite;
import com.bravatro.xingfuyangzhichang.remote.model.VmInvitePage;

/**
 * Invite friends: the user's invite code and friends, and sharing the invite.
 */
public class FragmentInviteMoney extends BaseFragment {

    public static FragmentInviteMoney navigation() {
        return new FragmentInviteMoney();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = Pages.column(getContext(), "邀请好友赚钱");
        TextView invite = Pages.text(page, "加载中…");
        // These strings must match the ones HShare.share tests, "wechat" and "moment"; any other
        // value would go to QQ instead.
        Pages.button(page, "分享给微信好友", v -> HShare.share(this, "wechat"));
        Pages.button(page, "分享到朋友圈", v -> HShare.share(this, "moment"));
        LoaderInvite.getInstance().invitePage().subscribe(new ResponseObserver<VmInvitePage>(getDisposable()) {
            @Override
            public void onSuccess(VmInvitePage data) {
                invite.setText("我的邀请码：" + data.inviteCode + "\n已邀请好友：" + data.friendNum + "人");
            }
        });
        return page;
    }
}
