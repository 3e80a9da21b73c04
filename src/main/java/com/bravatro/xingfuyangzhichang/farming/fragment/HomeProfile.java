/*
 * Shows the signed-in user's nickname, ID and gold. The nickname and gold come from LoaderFarm's
 * account request, while the ID is read locally from App.userId() when the reply arrives. A
 * loading placeholder shows until then.
 */
package com.bravatro.xingfuyangzhichang.farming.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.base.controller.BaseFragment;
import com.bravatro.xingfuyangzhichang.application.App;
import com.bravatro.xingfuyangzhichang.controller.Pages;
import com.bravatro.xingfuyangzhichang.farming.model.VmAccountInfo;
import com.bravatro.xingfuyangzhichang.remote.base.ResponseObserver;
import com.bravatro.xingfuyangzhichang.remote.loader.LoaderFarm;

/**
 * The user's account.
 */
public class HomeProfile extends BaseFragment {

    public static HomeProfile nav() {
        return new HomeProfile();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = Pages.column(getContext(), "我的");
        TextView account = Pages.text(page, "加载中…");
        LoaderFarm.getInstance().getAccountInfo().subscribe(new ResponseObserver<VmAccountInfo>(getDisposable()) {
            @Override
            public void onSuccess(VmAccountInfo info) {
                // If the request fails, the placeholder stays and ResponseObserver shows a toast.
                account.setText("昵称：" + info.nickName + "\nID：" + App.userId() + "\n金币：" + info.gold);
            }
        });
        return page;
    }
}
