/*
 * Robolectric test of FlowListActivity with one StandIn shared by the class. flows() opens the
 * list for a "type" and a "title". Type 1 must list only its own flows, and tapping one opens its
 * share page in WebViewForFlow. Type 2 opens a flow's pictures in FlowPictureActivity, which is
 * then built from that intent and checked for its text and counter.
 */
package com.dallera.lzh.ui2.activity;

import static com.dallera.order.StandIn.await;
import static com.dallera.order.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dallera.order.StandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The flows of one type against the stand-in: a flow opens its share page or its pictures. */
@RunWith(RobolectricTestRunner.class)
public class FlowListTest {

    /**
     * Static because the BeforeClass and AfterClass methods that set and stop it are static. Every
     * test in the class sees the same StandIn.
     */
    private static StandIn shop;

    @BeforeClass
    public static void start() throws Exception {
        shop = new StandIn();
    }

    @AfterClass
    public static void stop() {
        shop.stop();
    }

    /**
     * Climbs from a text view to its first ancestor that has a click listener, which is the view
     * the row handles taps on.
     */
    private static View clickable(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    private static Activity flows(String type, String title) {
        Intent intent = new Intent().putExtra("type", type).putExtra("title", title);
        return Robolectric.buildActivity(FlowListActivity.class, intent).setup().get();
    }

    @Test
    public void aTypesFlowsOpenTheirPageOrPictures() {
        Activity life = flows("1", "生活");
        View root = life.getWindow().getDecorView();
        await(() -> text(root, "木器的保养") != null && text(root, "夏天穿亚麻") != null);
        // 拉坯 belongs to type 2, so it must be missing from type 1's list.
        assertNull(text(root, "拉坯"));
        clickable(text(root, "夏天穿亚麻")).performClick();
        Intent page = shadowOf(life).getNextStartedActivity();
        assertEquals(WebViewForFlow.class.getName(), page.getComponent().getClassName());
        // endsWith ignores the API base and checks only the path and flow 303's id.
        assertTrue(page.getStringExtra("url").endsWith("/album/share/album-share.html?isApp=1&flowId=303"));

        Activity craft = flows("2", "手艺");
        View craftRoot = craft.getWindow().getDecorView();
        await(() -> text(craftRoot, "拉坯") != null);
        clickable(text(craftRoot, "拉坯")).performClick();
        Intent opened = shadowOf(craft).getNextStartedActivity();
        assertEquals(FlowPictureActivity.class.getName(), opened.getComponent().getClassName());
        // Built from the started intent, so the picture screen sees exactly the extras the list
        // put there.
        Activity pictures = Robolectric.buildActivity(FlowPictureActivity.class, opened).setup().get();
        View p = pictures.getWindow().getDecorView();
        // the flow's one picture, its text and the counter
        await(() -> text(p, "青瓷拉坯的一个下午") != null && text(p, "1/1") != null);
    }
}
