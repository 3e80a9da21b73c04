/*
 * Lets the user enter a friend's invite code and bind that friend as master in two server steps.
 * An empty code, after trimming, only shows a toast. Otherwise getMasterInfo looks the code up
 * first, the master's nickname is shown, and only then is the bind sent to the
 * shua-plant/friend/bound path. The Call passed to nav runs after a successful bind, just before
 * the page closes, and both requests are registered in the page's disposable.
 */
package com.bravatro.xingfuyangzhichang.farming.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.base.controller.BaseFragment;
import com.android.base.helper.Toast;
import com.android.base.utils.Call;
import com.android.base.utils.Str;
import com.bravatro.xingfuyangzhichang.controller.Pages;
import com.bravatro.xingfuyangzhichang.remote.base.ResponseObserver;
import com.bravatro.xingfuyangzhichang.remote.loader.LoaderInvite;
import com.bravatro.xingfuyangzhichang.remote.model.VmMasterInfo;
import com.bravatro.xingfuyangzhichang.remote.model.VmResultString;

/**
 * Enter a friend's invite code: the friend becomes the user's master; the call runs once bound.
 */
public class FillCodeFragment extends BaseFragment {

    /**
     * Runs once a bind succeeds; when null, the page just closes.
     */
    private Call call;
    private TextView master;

    public static FillCodeFragment nav(Call call) {
        FillCodeFragment fragment = new FillCodeFragment();
        fragment.call = call;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = Pages.column(getContext(), "填写邀请码");
        EditText code = new EditText(getContext());
        code.setHint("请输入好友的邀请码");
        page.addView(code);
        // Stays empty until the lookup succeeds, then shows the master's nickname.
        master = Pages.text(page, "");
        Pages.button(page, "确定", v -> submit(code.getText().toString().trim()));
        return page;
    }

    private void submit(String code) {
        if (Str.empty(code)) {
            Toast.show("请输入邀请码");
            return;
        }
        LoaderInvite loader = LoaderInvite.getInstance();
        loader.getMasterInfo(code).subscribe(new ResponseObserver<VmMasterInfo>(getDisposable()) {
            @Override
            public void onSuccess(VmMasterInfo info) {
                master.setText("师傅：" + info.nickName);
                // Sent only from the lookup's success, so a failed lookup shows ResponseObserver's
                // default toast and no bind is attempted.
                loader.invite(loader.api("shua-plant/friend/bound"), code)
                        .subscribe(new ResponseObserver<VmResultString>(getDisposable()) {
                            @Override
                            public void onSuccess(VmResultString result) {
                                // The envelope arrives whole, so a server refusal reaches
                                // onSuccess and is routed to onFailure here, which by default
                                // toasts the message.
                                if (!result.isSuccess()) {
                                    onFailure(result.code, result.message);
                                    return;
                                }
                                Toast.show("绑定成功");
                                if (call != null) call.back();
                                close();
                            }
                        });
            }
        });
    }
}
