package com.dallera.lzh.presenter3;

import android.app.Activity;

import com.dallera.common.bean.Link;

/**
 * Opens a type 2 link for a given id through the shared helper.
 */
public class LinkNavigator {

    private Activity activity;

    public LinkNavigator(Activity activity) {
        this.activity = activity;
    }

    public void openLink(long id) {
        Link link = new Link();
        // The id is sent as a decimal string.
        link.setLinkId("" + id);
        link.setLinkType(2);
        com.dallera.lzh.helper.LinkNavigator.handleLink(activity, link);
    }
}
