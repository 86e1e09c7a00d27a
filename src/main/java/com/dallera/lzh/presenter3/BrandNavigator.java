/*
 * Turns a numeric brand id into a type 2 Link and passes it, with the activity given at
 * construction, to LinkNavigator.
 */
package com.dallera.lzh.presenter3;

import android.app.Activity;

import com.dallera.common.bean.Link;

/**
 * Opens a brand (a type 2 link) for a given id through the shared helper.
 */
public class BrandNavigator {

    private Activity activity;

    public BrandNavigator(Activity activity) {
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
