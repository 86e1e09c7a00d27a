/*
 * Creates a plain dialog for the activity, drops its title, pins the window to the bottom and sets
 * the screen's pixel width as its minimum width; the caller sets the content and shows it.
 */
package com.dallera.lzh.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;

/**
 * Makes the bottom dialogs of the share screens, whose content is drawn for a design screen of
 * the given size: the dialog sits at the bottom, as wide as the screen, without a title.
 */
public class DialogFactory {

    public static Dialog create(Activity activity, int designWidth, int designHeight) {
        Dialog dialog = new Dialog(activity);
        // A window feature must be requested before any content is set, which is why it happens at
        // creation.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // The decor view's minimum width of widthPixels stretches the dialog across the whole
            // screen.
            window.getDecorView().setMinimumWidth(activity.getResources().getDisplayMetrics().widthPixels);
        }
        return dialog;
    }
}
