/*
 * Handles the brand search screen's actions: closing it, opening the result page for a typed
 * keyword or a since value, and opening one brand by id.
 */
package com.dallera.lzh.presenter3;

import android.app.Activity;
import android.os.Bundle;

import com.talrelin.fastandroiddev3.base.util.AppInfo;
import com.dallera.common.bean.Link;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.ui2.activity.BrandSearchActivity;
import com.dallera.lzh.ui2.activity.BrandSearchResult;

public class BrandSearchPresenter {

    private Activity activity;

    public BrandSearchPresenter(Activity activity) {
        this.activity = activity;
    }

    public void close() {
        if (null != activity) {
            AppInfo.hideSoftInput(activity);
            activity.finish();
        }
    }

    public void openSearchResult() {
        // Only a BrandSearchActivity host has the search box, so any other activity opens nothing.
        // The box text is passed as keyWord even when empty.
        if (activity instanceof BrandSearchActivity) {
            BrandSearchActivity host = (BrandSearchActivity) activity;
            Bundle bundle = new Bundle();
            bundle.putString("keyWord", host.binding.searchBox.getText().toString());
            LinkNavigator.startActivityWithAnim(activity, BrandSearchResult.class, bundle);
        }
    }

    public void openSearchResultSince(int since) {
        Bundle bundle = new Bundle();
        // Opens the same result page, keyed by since instead of keyWord.
        bundle.putInt("since", since);
        LinkNavigator.startActivityWithAnim(activity, BrandSearchResult.class, bundle);
    }

    public void openBrandLink(long id) {
        // Type 2 link with the brand id as text, the same as BrandPresenter.onBrandClick but
        // without a tracking origin.
        Link link = new Link();
        link.setLinkId("" + id);
        link.setLinkType(2);
        LinkNavigator.handleLink(activity, link);
    }
}
