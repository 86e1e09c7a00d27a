/*
 * Shows GoWechatDialog for the id "laizhehui" and checks that its message names that id. It also
 * checks that opening WeChat where it is not installed gives a toast and dismisses the dialog, and
 * that a tap on R.id.view dismisses it too.
 */
package com.dallera.lzh.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import com.dallera.lzh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The dialog that tells the user a WeChat number was copied and offers to open WeChat. */
@RunWith(RobolectricTestRunner.class)
public class GoWechatDialogTest {

    @Test
    public void itShowsTheNumberAndOpeningWeChatWithoutTheAppSaysSoAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GoWechatDialog dialog = new GoWechatDialog(activity, "laizhehui");
        dialog.show();
        assertEquals("微信号[laizhehui]已经复制到剪切版", ((TextView) dialog.findViewById(R.id.tv_wechat)).getText().toString());

        // Robolectric's package manager holds no WeChat install, so this tap takes the
        // not-installed path.
        dialog.findViewById(R.id.tv_open_wechat).performClick();
        assertEquals("您没有安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelClosesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GoWechatDialog dialog = new GoWechatDialog(activity, "laizhehui");
        dialog.show();
        // R.id.view is the dialog's cancel area; a tap on it only has to dismiss.
        dialog.findViewById(R.id.view).performClick();
        assertFalse(dialog.isShowing());
    }
}
