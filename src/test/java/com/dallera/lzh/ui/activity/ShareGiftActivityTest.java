/*
 * Checks ShareGiftActivity for a user whose info comes from StandIn. The invite helper signs
 * friends in through the backend state and has them accept the user's invitation. Invited friends
 * and the reward are counted, and sharing to WeChat closes the dialog and clears
 * ShareView.shareParams without a success message. The detailed rules page, started from this
 * screen, shows each friend's phone and state.
 */
package com.dallera.lzh.ui.activity;

import static com.dallera.order.StandIn.await;
import static com.dallera.order.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.dallera.backend.ShopState;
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
import java.util.HashMap;
import java.util.Map;

/**
 * Share gift: the friends the user invited and the reward, then the invitation shared to WeChat, which is not installed;
 * its detailed rules list each friend.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareGiftActivityTest {

    private StandIn shop;

    @Before
    public void start() throws IOException {
        shop = new StandIn();
        // The screen reads the signed-in user from UserManager, and invite uses its id as the
        // inviter.
        UserManager.setUserInfo(new Gson().fromJson(shop.backend.state().info(shop.token), UserInfo.class));
    }

    @After
    public void stop() {
        shop.stop();
    }

    @Test
    public void showsTheInvitesAndSharesTheInvitation() {
        // Both friends accept before the screen is built, so its first load already counts them.
        invite("13900000001");
        invite("13900000002");
        ShareGiftActivity screen = Robolectric.buildActivity(ShareGiftActivity.class).setup().get();
        await(() -> "2".equals(((TextView) screen.findViewById(R.id.tv_get_friends)).getText().toString()));
        assertEquals("100", ((TextView) screen.findViewById(R.id.tv_get_money)).getText().toString());
        await(() -> text(screen.getWindow().getDecorView(), "还差1人") != null);

        // The share tap opens a dialog and fills the static ShareView.shareParams, which is
        // checked as set.
        screen.findViewById(R.id.tv_please_share_friends).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(ShareView.shareParams);
        dialog.findViewById(R.id.share_wx).performClick();
        // The dialog closes as soon as a target is chosen.
        assertFalse(dialog.isShowing());
        // The parameters are cleared afterwards, and no success text appears because the share did
        // not go through.
        await(() -> ShareView.shareParams == null);
        assertNull(text(screen.getWindow().getDecorView(), "分享成功"));
    }

    @Test
    public void theDetailedRulesShowEachFriendsPhoneAndState() {
        invite("13900000001");
        // The second friend's token is kept so that friend can place an order.
        String orders = invite("13900000002");
        ShopState state = shop.backend.state();
        // A mutable copy is passed, because Map.of gives an immutable map; the id of the saved
        // address comes back in the JSON.
        long address = state.saveAddress(orders, null, new HashMap<>(Map.of("consignee", "李四", "phone", "13900000002",
                "address", "幸福路2号", "countryId", "1", "provinceId", "11", "cityId", "1101", "regionId", "110105"))).get("addressId").getAsLong();
        state.cartAdd(orders, 101, 1, "10101");
        // The order is made from the friend's cart, so the item is added to the cart first.
        state.orderFromCart(orders, address, "");

        ShareGiftActivity screen = Robolectric.buildActivity(ShareGiftActivity.class).setup().get();
        // The button is looked up again before clicking, since it may appear only after loading.
        await(() -> screen.findViewById(R.id.seeDetail) != null);
        screen.findViewById(R.id.seeDetail).performClick();
        // The rules page is built from the intent this screen recorded, so it gets the extras that
        // were sent.
        DetailRulesActivity rules = Robolectric.buildActivity(DetailRulesActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        View page = rules.getWindow().getDecorView();
        // The friend who only signed in shows one state, the friend who ordered shows another.
        await(() -> text(page, "13900000001") != null && text(page, "注册成功") != null
                && text(page, "13900000002") != null && text(page, "下单成功") != null);
    }

    /** A friend signs in and takes the user's invitation; answers the friend's token. */
    private String invite(String phone) {
        // The captcha must be sent first, since lastCaptcha reads the one the backend recorded.
        shop.backend.state().sendCaptcha(phone);
        String friend = shop.backend.state().loginByCaptcha(phone, shop.backend.state().lastCaptcha(phone)).get("token").getAsString();
        // The friend accepts using the current user's id as inviter, which links the friend to
        // this user.
        shop.backend.state().acceptInvite(friend, UserManager.getUserId());
        return friend;
    }
}
