/*
 * Turns taps in the crowdfunding lists into navigation and click tracking: a crowdfunding item, a
 * commodity, a recommended album flow or an item's comments. The fragment given at construction
 * supplies the activity to navigate from. Its type and page also set the tracking source. Each
 * public method returns early when that fragment or the tapped item is null. Targets are built as
 * a Link with a numeric type and id and passed to LinkNavigator, either with tracking params
 * attached or followed by a separate AccessReporter click report.
 */
package com.dallera.lzh.presenter3;

import android.os.Bundle;

import com.dallera.analytics.AccessParams;
import com.dallera.analytics.AccessReporter;
import com.talrelin.fastandroiddev3.base.BaseFragment;
import com.dallera.common.bean.Commodity;
import com.dallera.common.bean.CrowdFundingList;
import com.dallera.common.bean.Link;
import com.dallera.common.config.UrlUtils;
import com.dallera.common.model.CrowdfundingIndexModel;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.ui2.activity.CommentListActivity;
import com.dallera.lzh.ui2.fragment.CrowdfundingFragment;
import com.dallera.lzh.ui2.fragment.CrowdfundingIndexFragment;
import com.dallera.lzh.ui2.fragment.CrowdfundingListFragment;

/**
 * 众筹列表点击跳转helper
 */

public class CrowdfundingNavigator {

    /**
     * Set only by the two constructors, so it holds one of the two list fragment types or null,
     * which is what the cast in page() relies on.
     */
    private BaseFragment<?> fragment;

    public CrowdfundingNavigator(CrowdfundingListFragment fragment) {
        this.fragment = fragment;
    }

    public CrowdfundingNavigator(CrowdfundingFragment fragment) {
        this.fragment = fragment;
    }

    /** The list page of either crowdfunding list, for the tap's source. */
    private int page() {
        // A CrowdfundingFragment reads its own page; anything else is treated as a
        // CrowdfundingListFragment, the only other type a constructor can store.
        return fragment instanceof CrowdfundingFragment ? ((CrowdfundingFragment) fragment).page : ((CrowdfundingListFragment) fragment).page;
    }

    public void openCrowdfunding(CrowdFundingList order) {

        if (fragment == null || order == null) return;

        String dFrom;

        // An index fragment uses a fixed source; any other list appends its page, so page 2 and
        // position 5 give the from value "c3209.z2918.2.5".
        if (fragment instanceof CrowdfundingIndexFragment){
            dFrom = "c3209.t9739";
        }else {
            dFrom = "c3209.z2918." + page();
        }

        Link link = new Link();
        // Link type 4 carries the crowdfunding id as a string, and the tracker params travel with
        // the link instead of being reported separately.
        link.setLinkType(4);
        link.setLinkId("" + order.crowdfundingId);
        LinkNavigator.handleLinkWithTracker(new AccessParams().appendFrom(dFrom + "." + order.position).setType("c3209"), fragment.activity, link);

    }
    public void openCommodity(Commodity commodity) {

        if (fragment == null || commodity == null) return;

        Link link = new Link();
        link.setLinkType(3);
        link.setLinkId("" + commodity.getCommodityId());
        // Commodities open as a type 3 link with the source "c3209.q3520.<position>".
        LinkNavigator.handleLinkWithTracker(new AccessParams().appendFrom("c3209.q3520" + "." + commodity.position).setType("c3209"), fragment.activity, link);
    }

    /**
     * 跳转推荐专辑分享页
     */
    public void openRecommendFlow(CrowdfundingIndexModel.RecommendFlow recommendFlow) {

        if (fragment == null || recommendFlow == null) return;

        // The share page is opened as a type 8 link whose id is the full URL, and the click is
        // then reported separately with the flow id as the item.
        String url = UrlUtils.getApiUrl() + "/album/share/album-share.html?flowId=" + recommendFlow.flowId;
        String dFrom;

        dFrom = "c3209.k9725" + "." + recommendFlow.position;
        Link link = new Link();
        link.setLinkType(8);
        link.setLinkId(url);
        LinkNavigator.handleLink(fragment.getActivity(), link);

        AccessReporter.reportClick(new AccessParams().appendFrom(dFrom).setType("c3209").setView("c8524").setItemId(recommendFlow.flowId));
    }

    /**
     * 跳转众筹评论页面
     */
    public void openCrowdfundingComments(CrowdFundingList order) {
        if (fragment == null || order == null) return;

        String dFrom;
        Bundle bundle = new Bundle();
        // The comment list reads the crowdfunding id and comment type 4 from the bundle; the click
        // report after navigation uses the same source rule as openCrowdfunding.
        bundle.putLong("id", order.crowdfundingId);
        bundle.putInt("type", 4);
        LinkNavigator.startActivityWithAnim(fragment.activity, CommentListActivity.class, bundle);

        if (fragment instanceof CrowdfundingIndexFragment){
            dFrom = "c3209.t9739";
        }else {
            dFrom = "c3209.z2918." + page();
        }
        AccessReporter.reportClick(new AccessParams().appendFrom(dFrom + "." + order.position).setType("c3209").setView("g1166").setItemIdNumber(order.crowdfundingId));
    }
}
