package com.dallera.lzh.ui.activity;

import static com.dallera.order.StandIn.await;
import static com.dallera.order.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.TextView;

import com.dallera.common.bean.UserInfo;
import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.ui.widget.ShareView;
import com.dallera.order.StandIn;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/** Share gift: the friends the user invited and the reward, then the invitation shared to WeChat, which is not installed. */
@RunWith(RobolectricTestRunner.class)
public class ShareGiftActivityTest {

    private StandIn shop;

    @Before
    public void start() throws IOException {
        shop = new StandIn();
        UserManager.setUserInfo(new Gson().fromJson(shop.backend.state().info(shop.token), UserInfo.class));
    }

    @After
    public void stop() {
        shop.stop();
    }

    @Test
    public void showsTheInvitesAndSharesTheInvitation() {
        for (String phone : new String[]{"13900000001", "13900000002"}) {
            shop.backend.state().sendCaptcha(phone);
            String friend = shop.backend.state().loginByCaptcha(phone, shop.backend.state().lastCaptcha(phone)).get("token").getAsString();
            shop.backend.state().acceptInvite(friend, UserManager.getUserId());
        }
        ShareGiftActivity screen = Robolectric.buildActivity(ShareGiftActivity.class).setup().get();
        await(() -> "2".equals(((TextView) screen.findViewById(R.id.tv_get_friends)).getText().toString()));
        assertEquals("100", ((TextView) screen.findViewById(R.id.tv_get_money)).getText().toString());
        await(() -> text(screen.getWindow().getDecorView(), "还差1人") != null);

        screen.findViewById(R.id.tv_please_share_friends).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(ShareView.shareParams);
        dialog.findViewById(R.id.share_wx).performClick();
        assertFalse(dialog.isShowing());
        await(() -> ShareView.shareParams == null);
        assertNull(text(screen.getWindow().getDecorView(), "分享成功"));
    }
}
