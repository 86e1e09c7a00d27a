/*
 * Turns taps on a favourites list item into navigation. onClick builds a Link and hands it to
 * LinkNavigator with the k6904 tracking source. openDetail opens a picture screen or a web screen,
 * chosen by the item's model, and reports the click.
 */
package com.dallera.lzh.presenter3;

import android.app.Activity;
import android.os.Bundle;

import com.dallera.analytics.AccessParams;
import com.dallera.analytics.AccessReporter;
import com.dallera.common.bean.Link;
import com.dallera.common.config.UrlUtils;
import com.dallera.lzh.bean.CollectionItem;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.ui2.activity.FlowPictureActivity;
import com.dallera.lzh.ui2.activity.WebViewForFlow;

/**
 * 我的收藏
 */
public class CollectionItemHandler {

    private Activity activity;
    /**
     * Link type used by onClick unless the item's images override it; a value of 0 turns
     * navigation off.
     */
    private int type;

    public CollectionItemHandler(int type, Activity activity){

        this.activity = activity;
        this.type = type;
    }

    public void onClick(CollectionItem view) {

        if (view == null) return;

        int linkType;
        // More than two images always selects link type 101: an item with three images gives 101
        // whatever type was passed in, while one with two gives type.
        if (view.imgs != null && view.imgs.size() > 2) {
            linkType = 101;
        } else {
            linkType = type;
        }

        // A zero link type means nothing is opened.
        if (linkType != 0) {
            Link link = new Link();
            link.setLinkType(linkType);
            link.setLinkId(view.id + "");
            LinkNavigator.handleLinkWithTracker(new AccessParams().appendFrom("k6904").setType("k6904"), activity, link);
        }
    }

    public void openDetail(CollectionItem collectionItem) {

        if (collectionItem == null || activity == null) return;

        // Model 2 opens FlowPictureActivity, and models 1 and 4 open the album share page in
        // WebViewForFlow; any other model does nothing. Each branch reports the click with its own
        // view code.
        if (collectionItem.model == 2) {

            Bundle bundle = new Bundle();
            bundle.putLong("id", collectionItem.id);
            LinkNavigator.startActivityWithAnim(activity, FlowPictureActivity.class, bundle);

            AccessReporter.reportClick(new AccessParams().appendFrom("k6904").setType("k6904")
                    .setView("q7729").setItemIdNumber(collectionItem.id));

        } else if (collectionItem.model == 1 || collectionItem.model == 4) {

            Bundle bundle = new Bundle();
            bundle.putLong("id", collectionItem.id);
            // The item id is passed both as the id extra and as flowId in the page URL.
            bundle.putString("url", UrlUtils.getApiUrl() + "/album/share/album-share.html?isApp=1&flowId=" + collectionItem.id);
            LinkNavigator.startActivityWithAnim(activity, WebViewForFlow.class, bundle);

            AccessReporter.reportClick(new AccessParams().appendFrom("k6904").setType("k6904")
                    .setView("c8524").setItemIdNumber(collectionItem.id));
        }
    }
}
