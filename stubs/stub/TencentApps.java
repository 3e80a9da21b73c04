package stub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the WeChat and QQ apps, absent here. Under Robolectric an activity started for another
 * app goes nowhere, so a run hands this stand-in each intent that the app started for them. It keeps what
 * reached them (WeChat's requests as the OpenSDK reads them, the text shared to QQ) and answers a WeChat
 * sign-in as WeChat does once the user agrees: a SendAuth.Resp with a code, to the app's .wxapi.WXEntryActivity.
 */
public class TencentApps {

    public static final List<Object> received = new ArrayList<>();
    private static int codes;

    public static void receive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (intent.getComponent() == null || !"com.tencent.mm".equals(intent.getComponent().getPackageName())) {
            received.add(intent.getStringExtra(Intent.EXTRA_TEXT));
            return;
        }
        if (extras.getInt("_wxapi_command_type") != ConstantsAPI.COMMAND_SENDAUTH) {
            received.add(new SendMessageToWX.Req(extras));
            return;
        }
        SendAuth.Req req = new SendAuth.Req(extras);
        received.add(req);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "code" + ++codes;
        resp.state = req.state;
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = context.getPackageName();
        answer.targetClassName = context.getPackageName() + ".wxapi.WXEntryActivity";
        answer.bundle = new Bundle();
        resp.toBundle(answer.bundle);
        answer.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(context, answer);
    }
}
