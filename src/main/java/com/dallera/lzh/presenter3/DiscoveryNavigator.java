/*
 * Maps taps on the discovery screen to links, pages and click reports, with every tracking source
 * built from "d3007" plus a section code and positions. Each one-argument constructor fills the
 * inherited tracking fields the same way and keeps either the list fragment or the
 * CityImpressionAllActivity, leaving the other null. getActivity resolves only through the
 * fragment and returns null when the navigator was built from the activity, so openSortLink and
 * openCityShopFromActivity pass the activity directly instead. Category and city shop taps share
 * one routine that opens either the category-more page or a link built from a sort item.
 */
package com.dallera.lzh.presenter3;

import android.app.Activity;

import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.dallera.analytics.AccessParams;
import com.dallera.analytics.AccessReporter;
import com.dallera.common.bean.Link;
import com.dallera.common.bean.NewDiscoverySort;
import com.dallera.common.model.DiscoveryViewModel;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.ui.activity.DiscoveryCategoryMore;
import com.dallera.lzh.ui2.activity.CityImpressionAllActivity;
import com.dallera.lzh.ui2.fragment.DiscoveryMvvmFragment;

/**
 * 导航帮助类，但继承自{@link NavigationHelper}
 * 用于设置自定义导航事件
 */

public class DiscoveryNavigator extends NavigationHelper {
    /**
     * Each one-argument constructor sets exactly one of these two; the no-argument constructor
     * leaves both null.
     */
    private DiscoveryMvvmFragment listFragment;
    private CityImpressionAllActivity cityActivity;

    public DiscoveryNavigator() {
    }

    public DiscoveryNavigator(DiscoveryMvvmFragment listFragment) {
        this.pageName = "d3007" + "." + "s4524";//-配置埋点的 from,pageId target
        this.pageId = "d3007";
        this.position = 0;
        this.listFragment = listFragment;
    }
    public DiscoveryNavigator(CityImpressionAllActivity cityActivity) {
        this.pageName = "d3007" + "." + "s4524";//-配置埋点的 from,pageId target
        this.pageId = "d3007";
        this.position = 0;
        this.cityActivity = cityActivity;
    }

    public void openGoodsLink(String string, int position) {

        // Empty ids do nothing; otherwise a type 3 link opens from the fragment with the source
        // "d3007.g6939.<position>".
        if (!StringUtils.isEmpty(string)) {
            Link link = new Link();
            link.setLinkId(string);
            link.setLinkType(3);
            LinkNavigator.handleFragmentLinkWithTracker(new AccessParams().appendFrom("d3007" + "." + "g6939" + "." + position).setType("d3007"), listFragment, link);
        }
    }

    public void openActivityLink(String string, int position, DiscoveryViewModel.ActivitysEntity activity) {

        // An empty id opens the marketing activity instead of a goods link; both branches use the
        // same source, so activity position 1 and position 3 give "d3007.t9726.1.3", and nothing
        // happens when activity is null.
        if (StringUtils.isEmpty(string)) {
            if (activity != null)
                openMarketingActivity(activity, "d3007" + "." + "t9726" + "." + activity.position + "." + position);
        } else {
            Link link = new Link();
            link.setLinkId(string);
            link.setLinkType(3);
            if (activity != null)
                LinkNavigator.handleFragmentLinkWithTracker(new AccessParams().appendFrom("d3007" + "." + "t9726" + "." + activity.position + "." + position).setType("d3007"), listFragment, link);
        }
    }

    public void openSort(NewDiscoverySort item) {
        // A null source makes the shared routine build the default "d3007.t4725.<item position>".
        openSortFromFragment(item, null);

    }

    /**
     * Same steps as openSortFromFragment, except the link is opened from the
     * CityImpressionAllActivity.
     */
    private void openSortLink(NewDiscoverySort item, String from) {

        if (from == null) {
            from = "d3007" + "." + "t4725" + "." + item.position;
        }
        // An item with no link id named "全部" is the all-categories entry: it opens
        // DiscoveryCategoryMore and reports the click separately with view c5827.
        if (item.linkId == null && "全部".equals(item.linkName)) {
            LinkNavigator.startActivityWithAnim(getActivity(), DiscoveryCategoryMore.class, null);
            AccessReporter.reportClick(new AccessParams().appendFrom(from).setType("d3007").setView("c5827"));
        } else {
            Link link = new Link();
            // Any other item becomes a link carrying its own type, id and name.
            link.setLinkType(item.linkType);
            link.setLinkId(item.linkId);
            link.linkName = item.linkName;
            LinkNavigator.handleLinkWithTracker(new AccessParams().appendFrom(from).setType("d3007"), cityActivity, link);
        }
    }
    private void openSortFromFragment(NewDiscoverySort item, String from) {

        if (from == null) {
            from = "d3007" + "." + "t4725" + "." + item.position;
        }
        if (item.linkId == null && "全部".equals(item.linkName)) {
            LinkNavigator.startActivityWithAnim(getActivity(), DiscoveryCategoryMore.class, null);
            AccessReporter.reportClick(new AccessParams().appendFrom(from).setType("d3007").setView("c5827"));
        } else {
            Link link = new Link();
            link.setLinkType(item.linkType);
            link.setLinkId(item.linkId);
            link.linkName = item.linkName;
            LinkNavigator.handleLinkWithTracker(new AccessParams().appendFrom(from).setType("d3007"), getActivity(), link);
        }
    }
    public void openCityShop(DiscoveryViewModel.CityShop shop) {
        // Returns early when built from the activity, because getActivity is then null.
        if (getActivity() == null || shop == null) return;

        // A city shop is wrapped as a sort item with link type 10 so it follows the normal link
        // path, with a source made of the e4633 section and the shop position.
        NewDiscoverySort item = new NewDiscoverySort();
        item.linkId = shop.cityShopId;
        item.linkName = shop.cityShopName;
        item.linkType = 10;

        String from = "d3007" + "." + "e4633" + "." + shop.position;
        openSortFromFragment(item, from);
    }
    public void openCityShopFromActivity(DiscoveryViewModel.CityShop shop) {
        if (cityActivity == null || shop == null) return;

        NewDiscoverySort item = new NewDiscoverySort();
        item.linkId = shop.cityShopId;
        item.linkName = shop.cityShopName;
        item.linkType = 10;

        String from = "d3007" + "." + "e4633" + "." + shop.position;
        openSortLink(item, from);
    }

    private void openMarketingActivity(DiscoveryViewModel.ActivitysEntity activity, String from) {
        // Needs the fragment with a created view; a marketing activity opens as a type 7 link with
        // its id.
        if (listFragment == null || listFragment.getView() == null) return;

        Link link = new Link();
        link.setLinkType(7);
        link.setLinkId("" + activity.marketingActivityId);
        LinkNavigator.handleFragmentLinkWithTracker(new AccessParams().appendFrom(from).setType("d3007"), listFragment, link);

    }


    public void openActivity(DiscoveryViewModel.ActivitysEntity activity) {
        // Tapped activities use the r6977 section followed only by the activity position.
        openMarketingActivity(activity, "d3007" + "." + "r6977" + "." + activity.position);
    }

    /** The top bar's close image and cancel text leave the page as the back key does. */
    public void onCancelClick() {
        Activity activity = getActivity();
        if (activity != null) activity.onBackPressed();
    }

    @Override
    public Activity getActivity() {
        // Null whenever no list fragment was given, and also while the fragment has no activity.
        return listFragment == null ? null : listFragment.getActivity();
    }
}
