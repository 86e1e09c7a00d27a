/*
 * Opens BrandFragment for brand 1 inside ReusingActivity, with the StandIn's token already set on
 * UserManager. The test waits for the brand name and its goods, then scrolls the album list until
 * an album title appears. Last, it taps the collect icon and checks that the backend now lists
 * brand 1 among that token's collects.
 */
package com.dallera.lzh.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import com.dallera.common.bean.UserInfo;
import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.ui.reuse.ReusingActivity;
import com.dallera.lzh.ui.reuse.ReusingActivityHelper;
import com.dallera.order.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A brand's page opened as its link opens it: the brand, its goods and albums, and collecting it. */
@RunWith(RobolectricTestRunner.class)
public class BrandPageTest {
    private StandIn standIn;

    @Before
    public void start() throws Exception {
        standIn = new StandIn();
        // The token is set before the page is built, so the collect tap acts for the StandIn's
        // user, whose collects the last assertion reads back.
        UserManager.setUserInfo(new UserInfo().setToken(standIn.token));
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void showsTheBrandItsGoodsAndAlbumsAndCollectsIt() {
        // The plain Activity only serves as the context the helper builds the ReusingActivity
        // intent from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle args = new Bundle();
        args.putInt(BrandFragment.BundleKeyBrandId, 1);
        Activity page = Robolectric.buildActivity(ReusingActivity.class,
                ReusingActivityHelper.builder(host).setFragment(BrandFragment.class, args).build()).setup().get();
        View root = page.getWindow().getDecorView();
        StandIn.await(() -> StandIn.text(root, "山野木作") != null && StandIn.text(root, "胡桃木饭碗") != null);
        assertNotNull(StandIn.text(root, "樱桃木茶盘"));
        // the albums under the header
        RecyclerView albums = ((SuperRecyclerView) page.findViewById(R.id.srv_brand_album_list)).getRecyclerView();
        // The scroll is repeated inside the wait because the album rows can arrive after an
        // earlier scroll. Position 1 is the first album under the header.
        StandIn.await(() -> {
            albums.scrollToPosition(1);
            return StandIn.text(root, "一只碗的十五天") != null;
        });

        page.findViewById(R.id.iv_collect).performClick();
        // The icon is selected once the tap has been handled, so the test waits on that before it
        // reads the backend.
        StandIn.await(() -> page.findViewById(R.id.iv_collect).isSelected());
        // The collects object groups ids by kind, so "[1]" means brand 1 is this token's only
        // collected brand.
        assertEquals("[1]", standIn.backend.state().collectIds(standIn.token).getAsJsonObject("collects").get("brand").toString());
    }
}
