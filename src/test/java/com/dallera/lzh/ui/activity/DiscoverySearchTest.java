/*
 * Checks DiscoverySearchActivity against one StandIn started for the class. An empty search only
 * shows a toast. A hot tag and a typed word each list their matching goods, and a tapped result
 * opens the goods. A second search page then shows both words as history, newest first, and its
 * tags search again. The tag helper climbs from a text view to the child of the FlowTagLayout that
 * holds it.
 */
package com.dallera.lzh.ui.activity;

import static com.dallera.order.StandIn.await;
import static com.dallera.order.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dallera.lzh.R;
import com.dallera.order.StandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The search page against the stand-in: hot tags, typed words, an empty search, and the history it keeps. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverySearchTest {

    private static StandIn shop;

    @BeforeClass
    public static void start() throws Exception {
        shop = new StandIn();
    }

    @AfterClass
    public static void stop() {
        shop.stop();
    }

    @Test
    public void hotTagsAndTypedWordsSearchTheGoodsAndAreKeptAsHistory() {
        Activity search = Robolectric.buildActivity(DiscoverySearchActivity.class).setup().get();
        View root = search.getWindow().getDecorView();
        // The hot tags are loaded before the first tap; this text is one of them.
        await(() -> text(root, "木碗") != null);

        // nothing typed and no hot word as the hint yet: the page says so and asks nothing
        search.findViewById(R.id.search).performClick();
        // The empty search ends in a toast, and the later result checks show that no list was
        // loaded.
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());

        // The click goes to the tag view itself, the layout's child, not to the inner text.
        tag(text(root, "茶杯")).performClick();
        await(() -> text(root, "青瓷茶杯") != null);
        // Only goods matching the tag are listed.
        assertNull(text(root, "胡桃木饭碗"));

        ((EditText) search.findViewById(R.id.keyWord)).setText("木");
        search.findViewById(R.id.search).performClick();
        // The typed word lists two goods and drops the tea cup from the earlier search.
        await(() -> text(root, "胡桃木饭碗") != null && text(root, "樱桃木茶盘") != null && text(root, "青瓷茶杯") == null);
        // the results stay shown once the next, empty page has answered
        com.talrelin.fastandroiddev.irecyclerview.IRecyclerView results = search.findViewById(R.id.list);
        // hasMore turns false once the following page has answered empty, and only then is
        // visibility checked.
        await(() -> !results.pageData.hasMore);
        assertEquals(View.VISIBLE, results.getVisibility());
        ((View) text(root, "樱桃木茶盘").getParent()).performClick();
        // The goods id is read back as the long extra 102.
        Intent goods = shadowOf(search).getNextStartedActivity();
        assertEquals("com.dallera.lzh.ui2.activity.GoodsDetailActivity", goods.getComponent().getClassName());
        assertEquals(102L, goods.getLongExtra("id", 0));

        // the next search page lists both words, the newest first
        Activity again = Robolectric.buildActivity(DiscoverySearchActivity.class).setup().get();
        // A new page reads the history stored by the first one.
        View history = again.findViewById(R.id.history_tag);
        // Child 0 holds the last typed word, so the newest entry comes first.
        assertEquals("木", ((TextView) ((ViewGroup) history).getChildAt(0).findViewById(R.id.word)).getText().toString());
        // The hot tag tapped earlier is kept as the second entry.
        assertEquals(tag(text(history, "茶杯")), ((ViewGroup) history).getChildAt(1));
        // A history tag repeats its search on the new page.
        tag(text(history, "茶杯")).performClick();
        View page = again.getWindow().getDecorView();
        await(() -> text(page, "青瓷茶杯") != null);
    }

    /** The tag view of a tag layout that shows this text. */
    private static View tag(View text) {
        while (!(text.getParent() instanceof com.hhl.library.FlowTagLayout)) text = (View) text.getParent();
        // The returned view is the direct child of the FlowTagLayout. If no ancestor is such a
        // layout, the climb ends in a ClassCastException.
        return text;
    }
}
