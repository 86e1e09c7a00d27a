/*
 * Covers sharing from ShareHelper's dialog to WeChat, moments, Weibo and QQ, and a brand page's
 * share reported to the server. The first test checks that each platform dismisses its dialog,
 * that moments replaces the title with the content, and that QQ leads into LoginResultActivity and
 * logs an error. The second test first fails a Weibo share. It then sets ShareAction.INSTALLED to
 * WEIXIN and answers two WeChat shares through WXEntryActivity, first cancelled and then OK. Only
 * the OK answer may produce the single share the server records.
 */
package com.dallera.lzh.ui.widget;

import static com.dallera.order.StandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.dallera.common.bean.UserInfo;
import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.bean.ShareParams;
import com.dallera.lzh.helper.ShareHelper;
import com.dallera.lzh.ui.fragment.BrandFragment;
import com.dallera.lzh.ui.reuse.ReusingActivity;
import com.dallera.lzh.ui.reuse.ReusingActivityHelper;
import com.dallera.lzh.wxapi.WXEntryActivity;
import com.dallera.order.StandIn;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.talrelin.fastkotlin.user.login.LoginResultActivity;
import com.umeng.socialize.ShareAction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** The share dialog's WeChat, moments, QQ and Weibo through the stand-ins; the brand page's share recorded once WeChat answers done through WXEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogViewTest {

    /**
     * A new instance per test, created in start and stopped in stop.
     */
    private StandIn shop;

    @Before
    public void start() throws IOException {
        shop = new StandIn();
    }

    @After
    public void stop() {
        // Cleared so that no later test sees WeChat reported as installed.
        System.clearProperty(ShareAction.INSTALLED);
        shop.stop();
    }

    @Test
    public void eachPlatformGoesThroughItsStandIn() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // One params object serves all four platforms, so a change one platform makes to it is
        // still visible after the loop.
        ShareParams params = new ShareParams(host);
        params.setTitle("标题");
        params.setContent("内容");
        params.setShareUrl("http://example.com/page");
        for (int id : new int[]{R.id.share_wx_circle, R.id.share_wx, R.id.share_wb, R.id.share_qq}) {
            // A fresh dialog each round, since every platform's click dismisses the one it came
            // from.
            Dialog dialog = ShareHelper.share(host, params);
            dialog.findViewById(id).performClick();
            assertFalse(dialog.isShowing());
        }
        // moments shares the content as its title
        assertEquals("内容", params.getTitle());
        // QQ shares from its result screen; without QQ the share reports an error to its handler
        Intent qq = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginResultActivity.class.getName(), qq.getComponent().getClassName());
        // Setting up the result screen is what runs the QQ share and so produces the logged error
        // checked next.
        Robolectric.buildActivity(LoginResultActivity.class, qq).setup();
        assertTrue(ShadowLog.getLogsForTag("===Share===").stream().anyMatch(l -> l.msg.equals("qq error...")));
    }

    @Test
    public void brandShareIsRecordedOnceWeChatAnswersDone() {
        // Stores the StandIn's token as the current user's before the brand page opens.
        UserManager.setUserInfo(new UserInfo().setToken(shop.token));
        Bundle args = new Bundle();
        args.putInt(BrandFragment.BundleKeyBrandId, 1);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Activity page = Robolectric.buildActivity(ReusingActivity.class,
                ReusingActivityHelper.builder(host).setFragment(BrandFragment.class, args).build()).setup().get();
        // The brand's name appearing shows that the page's data has arrived before its share
        // button is used.
        await(() -> StandIn.text(page.getWindow().getDecorView(), "山野木作") != null);

        page.findViewById(R.id.share_area).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wb).performClick();
        await(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed share must record nothing on the server.
        assertEquals(0, shop.backend.state().shares().size());

        // WeChat takes the share and answers through the app's WXEntryActivity: cancelled, then done
        System.setProperty(ShareAction.INSTALLED, "WEIXIN");
        for (int errCode : new int[]{BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_OK}) {
            ShadowDialog.getLatestDialog().findViewById(R.id.share_wx).performClick();
            // Runs the click's posted work before WeChat's answer is delivered.
            shadowOf(Looper.getMainLooper()).idle();
            SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
            resp.errCode = errCode;
            Bundle answer = new Bundle();
            resp.toBundle(answer);
            // The response is packed into a Bundle the way WeChat hands it to the entry activity,
            // which finishes itself after handling either code.
            assertTrue(Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtras(answer)).setup().get().isFinishing());
        }
        // Exactly one share after a cancel and an OK shows that only the OK answer is recorded;
        // the dialog must also have closed.
        await(() -> shop.backend.state().shares().size() == 1 && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("2", shop.backend.state().shares().get(0).get("type").getAsString());
        // The recorded id matches the brand id 1 passed in the page's arguments.
        assertEquals("1", shop.backend.state().shares().get(0).get("id").getAsString());
    }
}
