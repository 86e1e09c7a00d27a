package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.umeng.socialize.ShareAction;

/**
 * Stand-in for Umeng share's WeChat callback screen (not served; WXEntryActivity names it by its
 * obfuscated name com.umeng.socialize.j.b.a_2). WeChat starts it with its answer to a share (a
 * SendMessageToWX.Resp bundle), which goes to the pending share's listener; then it closes.
 */
public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getInt("_wxapi_command_type") == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            ShareAction.onWeChatResponse(new SendMessageToWX.Resp(extras).errCode);
        }
        finish();
    }
}
