/*
 * Turns a tapped collection item into navigation. openCollectionLink builds a Link from the
 * presenter's type and the item id and hands it to LinkNavigator along with a tracking event,
 * while openFlowDetail chooses a picture screen or a web page from the item's model and records an
 * open event.
 */
package com.dallera.lzh.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.dallera.analytics.EventBuilder;
import com.dallera.analytics.EventTracker;
import com.dallera.common.bean.Link;
import com.dallera.lzh.net.NetConfig;
import com.dallera.lzh.bean.CollectionItem;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.ui2.activity.FlowPictureActivity;
import com.dallera.lzh.ui2.activity.WebViewForFlow;

public class CollectionItemPresenter {

    private Activity activity;
    private int type;

    public CollectionItemPresenter(int type, Activity activity) {
        this.activity = activity;
        this.type = type;
    }

    public void openCollectionLink(CollectionItem item) {
        if (item == null) return;
        // Items with more than two images use link type 101 in place of the constructor's type;
        // example: type 3 with 3 images gives 101, with 2 images stays 3. Type 0 with at most two
        // images opens nothing.
        int linkType = type;
        if (item.imgs != null && item.imgs.size() > 2) {
            linkType = 101;
        }
        if (linkType == 0) return;
        Link link = new Link();
        link.setLinkType(linkType);
        link.setLinkId(item.id + "");

        LinkNavigator.handleLinkWithTracker(new EventBuilder().setPage("k6904").setSourcePage("k6904"), activity, link);
    }

    public void openFlowDetail(CollectionItem item) {
        if (item == null || activity == null) return;
        // Model 2 opens the native picture screen, models 1 and 4 open the share page in a web
        // view, and any other model does nothing.
        if (item.model == 2) {
            Bundle bundle = new Bundle();
            bundle.putLong("id", item.id);
            LinkNavigator.startActivityWithAnim(activity, FlowPictureActivity.class, bundle);
            EventTracker.trackOpen(new EventBuilder().setPage("k6904").setSourcePage("k6904").setEvent("q7729").setTargetId(item.id));
            return;
        }

        if (item.model == 1 || item.model == 4) {
            Bundle args = new Bundle();
            args.putLong("id", item.id);
            // Example: item id 42 ends the address with flowId=42.
            args.putString("url", NetConfig.H5Host() + "/album/share/album-share.html?isApp=1&flowId=" + item.id);
            LinkNavigator.startActivityWithAnim(activity, WebViewForFlow.class, args);
            EventTracker.trackOpen(new EventBuilder().setPage("k6904").setSourcePage("k6904").setEvent("c8524").setTargetId(item.id));
            return;
        }
    }

}
