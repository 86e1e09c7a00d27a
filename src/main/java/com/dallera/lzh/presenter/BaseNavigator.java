/*
 * Gives a top bar a page to act on and a static check that marks the messages icon from the unread
 * push count stored in PreferenceStore.
 */
package com.dallera.lzh.presenter;

import android.app.Activity;
import android.view.View;

import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.dallera.common.contentprovider.PreferenceStore;

/**
 * Shared by the pages' top bars.
 */
public class BaseNavigator {

    /** The page whose top bar this serves; each page's navigator gives its own. */
    public Activity getActivity() {
        return null;
    }

    /**
     * Shows on the messages icon whether unread push messages wait (the icon's selected state):
     * the count that PushHelper keeps in PreferenceStore.
     */
    public static void refresh(View messageIcon) {
        if (messageIcon == null) return;
        // Selected only when the stored count converts to more than zero, e.g. "2"; a count of 0
        // clears the selected state.
        messageIcon.setSelected(StringUtils.toInt(PreferenceStore.get("count_push_unread")) > 0);
    }
}
