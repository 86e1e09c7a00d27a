/*
 * Builds CommonTitleBar in code from an attribute set giving a title and left text but no right
 * text. It then checks that the middle and left views show those texts, while the right view,
 * given nothing, is GONE.
 */
package com.dallera.lzh.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dallera.lzh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The title bar shows the title and left text its attributes give, and hides what is empty. */
@RunWith(RobolectricTestRunner.class)
public class CommonTitleBarTest {

    @Test
    public void attributesFillTheBar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ctb_titleText, "设置")
                .addAttribute(R.attr.ctb_leftText, "返回")
                .build();
        CommonTitleBar bar = new CommonTitleBar(activity, attrs);
        // Built in code rather than inflated from XML, the bar gets no onFinishInflate call from
        // the framework, so the test makes that call itself.
        bar.onFinishInflate();

        TextView title = bar.findViewById(R.id.title_middle);
        assertEquals("设置", title.getText().toString());
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("返回", ((TextView) bar.findViewById(R.id.title_left)).getText().toString());
        assertEquals(View.GONE, bar.findViewById(R.id.title_right).getVisibility());
    }
}
