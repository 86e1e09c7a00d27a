/*
 * Opens scene, side-goods and album fragments in ReusingActivity against one StandIn shared by the
 * class, whose user has collected album 201 before any test runs. Each test waits for the
 * fragment's list to fill, finds a row by its text, climbs to the view that takes the click and
 * taps it past the click limiter. It then checks the fragment and arguments of the next started
 * intent. The class's own await retries StandIn.await, giving slow answers more time without
 * changing the condition.
 */
package com.dallera.lzh.ui.fragment;

import static com.dallera.order.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dallera.lzh.R;
import com.dallera.lzh.bean.Album;

import com.dallera.lzh.ui.reuse.ReusingActivity;
import com.dallera.lzh.ui.reuse.ReusingActivityHelper;
import com.dallera.order.StandIn;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** A scene's page, a city's side goods, the album list, view and content, each in the screen that hosts the app's fragments. */
@RunWith(RobolectricTestRunner.class)
public class SceneFragmentTest {

    /**
     * One StandIn serves all tests, so the collect made in start is seen by every album page.
     */
    private static StandIn shop;

    @BeforeClass
    public static void start() throws Exception {
        shop = new StandIn();
        // The collect count of 1 that the album tests wait for comes from this single call, made
        // before any of them run.
        shop.backend.state().collect(shop.token, 3, 201L, true);
    }

    @AfterClass
    public static void stop() {
        shop.stop();
    }

    @Test
    public void aCitysSideGoods() {
        Activity side = open(SideFragment.class, SideFragment.BundleKeyCityId, 3311);
        View root = side.getWindow().getDecorView();
        RecyclerView list = ((SuperRecyclerView) side.findViewById(R.id.srv_commodity_list)).getRecyclerView();
        // the city's header, then its one goods
        await(() -> list.getAdapter().getItemCount() == 2);
        // Scrolling to position 1 binds the goods row below the header, so its text can be found.
        list.scrollToPosition(1);
        await(() -> text(root, "青瓷茶杯") != null);
        pastClickLimit();
        clickable(text(root, "青瓷茶杯")).performClick();
        // The goods row passes commodity 103 on as commodityId.
        assertEquals(103, shadowOf(side).getNextStartedActivity().getBundleExtra("reusing_arguments").getInt("commodityId"));
    }

    @Test
    public void theAlbumListOpensAnAlbum() {
        // The album list is given one int argument under the key none, which no check reads back.
        Activity albums = open(AlbumListFragment.class, "none", 0);
        View root = albums.getWindow().getDecorView();
        // each album with its title, words and day
        await(() -> text(root, "一只碗的十五天") != null && text(root, "5月") != null && text(root, "龙泉窑火") != null && text(root, "6月") != null);
        pastClickLimit();
        clickable(text(root, "龙泉窑火")).performClick();
        Intent content = shadowOf(albums).getNextStartedActivity();
        assertEquals(AlbumContentFragment.class.getName(), content.getStringExtra("reusing_fragment"));
        // The Album travels as a Serializable under Album, and the second album, 龙泉窑火, carries id
        // 202.
        assertEquals(202, ((Album) content.getBundleExtra("reusing_arguments").getSerializable("Album")).getAlbumId());
    }

    @Test
    public void theAlbumViewShowsAnAlbumAScreen() {
        Activity albums = open(AlbumViewFragment.class, "none", 0);
        View root = albums.getWindow().getDecorView();
        RecyclerView list = ((SuperRecyclerView) albums.findViewById(R.id.srv_album_list)).getRecyclerView();
        // the albums, each a screen high, the first with the stand-in's collect count
        await(() -> list.getAdapter().getItemCount() == 2 && text(root, "1") != null);
    }

    /** The stand-in's answers, which a loaded machine may take a while to bring. */
    private static void await(BooleanSupplier condition) {
        // This makes up to three tries: tries 0 and 1 swallow the AssertionError and retry, and
        // try 2 rethrows it, so the total wait is up to three of StandIn.await's own waits.
        for (int i = 0; ; i++) {
            try {
                StandIn.await(condition);
                return;
            } catch (AssertionError late) {
                if (i == 2) throw late;
            }
        }
    }

    /** The app's limited clicks take one tap in half a second, over all views. */
    private static void pastClickLimit() {
        // Advancing the looper clock by a second and sleeping 600 ms of real time clears the
        // half-second limit whichever clock it reads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static View clickable(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    /**
     * Builds a ReusingActivity intent hosting the fragment with one int argument under key
     * (SceneId 2, for example) and returns the set-up activity.
     */
    static Activity open(Class<? extends Fragment> fragment, String key, int id) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle args = new Bundle();
        args.putInt(key, id);
        Intent intent = ReusingActivityHelper.builder(host).setFragment(fragment, args).build();
        return Robolectric.buildActivity(ReusingActivity.class, intent).setup().get();
    }

    @Test
    public void aSceneShowsItsGoods() {
        Activity scene = open(SceneFragment.class, SceneFragment.BundleKeySceneId, 2);
        View root = scene.getWindow().getDecorView();
        RecyclerView list = ((SuperRecyclerView) scene.findViewById(R.id.srv_commodity_list)).getRecyclerView();
        // the header, then the scene's goods, a row a goods (the header's words are filled only
        // when the answer finds the header laid out)
        await(() -> list.getAdapter().getItemCount() == 3);
        // Position 2 is the second row after the header. The assertNull then checks that 胡桃木饭碗 is
        // nowhere in scene 2's page.
        list.scrollToPosition(2);
        await(() -> text(root, "青瓷茶杯") != null);
        assertNull(text(root, "胡桃木饭碗"));
        pastClickLimit();
        clickable(text(root, "青瓷茶杯")).performClick();
        Intent goods = shadowOf(scene).getNextStartedActivity();
        assertEquals(CommodityFragment.class.getName(), goods.getStringExtra("reusing_fragment"));
        assertEquals(103, goods.getBundleExtra("reusing_arguments").getInt("commodityId"));
    }

    @Test
    public void anAlbumShowsItsContent() {
        // Album 201 is the one collected in start, so its page is expected to show 1.
        Activity album = open(AlbumContentFragment.class, AlbumContentFragment.BundleKeyAlbumId, 201);
        View root = album.getWindow().getDecorView();
        RecyclerView list = ((SuperRecyclerView) album.findViewById(R.id.srv_album_list)).getRecyclerView();
        // its two pictures, a page each, and the stand-in's collect count
        await(() -> list.getAdapter().getItemCount() == 2 && text(root, "1") != null);
        list.scrollToPosition(1);
        // the second picture's tag: its goods dialog, whose button opens the scene it links
        await(() -> list.findViewHolderForAdapterPosition(1) != null);
        pastClickLimit();
        ((ViewGroup) list.findViewHolderForAdapterPosition(1).itemView).getChildAt(1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(text(dialog.getWindow().getDecorView(), "茶室里的器物"));
        pastClickLimit();
        // The dialog's tv_buy is expected to open the linked scene, here 2 under SceneId.
        dialog.findViewById(R.id.tv_buy).performClick();
        Intent scene = shadowOf(album).getNextStartedActivity();
        assertEquals(SceneFragment.class.getName(), scene.getStringExtra("reusing_fragment"));
        assertEquals(2, scene.getBundleExtra("reusing_arguments").getInt("SceneId"));
    }
}
