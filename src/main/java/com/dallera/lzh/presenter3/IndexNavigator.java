/*
 * Turns taps on index-page items into navigation plus usage tracking. Most methods build a Link
 * with a type and id and pass it to LinkNavigator.handleLinkWithTracker together with AccessParams
 * whose from path ends in the item's position; others start an activity directly with a Bundle and
 * report the click through AccessReporter. Most methods return early on a null activity or item.
 * When hosted in FlowListActivity, flow detail taps are tracked under a different type and carry
 * the list's flow type as id.
 */
package com.dallera.lzh.presenter3;

import android.app.Activity;
import android.os.Bundle;

import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.dallera.analytics.AccessParams;
import com.dallera.analytics.AccessReporter;
import com.dallera.common.bean.CrowdFundingList;
import com.dallera.common.bean.Link;
import com.dallera.common.bean.NewDiscoverySort;
import com.dallera.common.config.UrlUtils;
import com.dallera.common.model.IndexTabModel.BannerActivityEntity;
import com.dallera.common.model.IndexTabModel.FlowsEntity;
import com.dallera.common.model.IndexTabModel.NewsBean;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.ui2.activity.CommentListActivity;
import com.dallera.lzh.ui2.activity.FlowListActivity;
import com.dallera.lzh.ui2.activity.FlowPictureActivity;
import com.dallera.lzh.ui2.activity.WebViewForFlow;

public class IndexNavigator extends NavigationHelper {

	private Activity activity;

	public IndexNavigator(Activity activity) {
		this.activity = activity;
	}

	@Override
	public Activity getActivity() {
		return activity;
	}

	public void openBanner(BannerActivityEntity bean) {
		if (activity == null || bean == null) {
			return;
		}
		Link link = new Link();
		link.setLinkId(bean.activityLink);
		link.setLinkType(7);

		LinkNavigator.handleLinkWithTracker(new AccessParams().appendFrom("i5867.b2282").setType("i5867"), activity, link);
	}

	public void openFlowLink(String href, int pos, FlowsEntity flow) {
		if (StringUtils.isEmpty(href)) {
			return;
		}

		Link link = new Link();
		link.setLinkId(href);
		link.setLinkType(3);

		// Navigation happens only when a flow is given, since the tracking path needs
		// flow.position alongside the tap index pos.
		if (flow != null) {
			LinkNavigator.handleLinkWithTracker(new AccessParams().appendFrom("i5867.f8283." + flow.position + "." + pos).setType("i5867"), activity, link);
		}
	}

	public void openDiscoverySort(NewDiscoverySort bean, int i) {
		if (activity == null || bean == null) {
			return;
		}
		Link link = new Link();
		link.setLinkType(bean.linkType);
		link.setLinkId(bean.linkId);
		link.linkName = bean.linkName;
		link.extra = bean.extra;

		LinkNavigator.handleLinkWithTracker(new AccessParams().appendFrom("i5867.e5002." + i).setType("i5867"), activity, link);
	}

	public void openFlowList(FlowsEntity flow) {
		if (flow == null || activity == null) {
			return;
		}

		Bundle bundle = new Bundle();
		bundle.putString("title", flow.flowTypeName);
		bundle.putString("type", flow.flowTypeId);
		// Passes the flow type name and id to the list screen, then reports the click with the
		// flow type id as the item.
		LinkNavigator.startActivityWithAnim(activity, FlowListActivity.class, bundle);

		AccessReporter.reportClick(new AccessParams().appendFrom("i5867.f8283."+flow.position).setType("i5867").setView("t3598").setItemId(flow.flowTypeId));
	}

	public void openFlowDetail(FlowsEntity flow) {
		if (flow == null || activity == null) {
			return;
		}

		// Default tracking uses prefix i5867.f8283.<position> with type i5867; inside
		// FlowListActivity it becomes t3598.<position> with type t3598, so position 2 gives
		// t3598.2.
		String prefix = "i5867.f8283", type = "i5867";
		if (activity instanceof FlowListActivity) {
			prefix = "t3598";
			type = prefix;
			prefix += "." + flow.position;
		} else {
			prefix += "." + flow.position;
		}

		Link link = null;
		// Models 2, 1 and 4 start their screen and report directly, leaving link null so the
		// tracker call below is skipped.
		if (flow.model == 2) {
			Bundle bundle = new Bundle();
			bundle.putLong("id", flow.flowId);
			LinkNavigator.startActivityWithAnim(activity, FlowPictureActivity.class, bundle);

			AccessReporter.reportFlow(addListTrack(new AccessParams().appendFrom(prefix).setType(type).setView("q7729")).setItemIdNumber(flow.flowId));
		} else if (flow.model == 1 || flow.model == 4) {
			Bundle bundle = new Bundle();
			bundle.putLong("id", flow.flowId);
			// The web view URL is built from the API base URL and the flow id.
			bundle.putString("url", UrlUtils.getApiUrl() + "/album/share/album-share.html?isApp=1&flowId=" + flow.flowId);
			LinkNavigator.startActivityWithAnim(activity, WebViewForFlow.class, bundle);

			AccessReporter.reportFlow(addListTrack(new AccessParams().appendFrom(prefix).setType(type).setView("c8524").setItemIdNumber(flow.flowId)));
		} else if (flow.flowActive != null) {
			link = new Link();
			link.setLinkId(flow.flowActive.linkId);
			link.setLinkType(flow.flowActive.linkType);
			link.shareImg = flow.flowActive.shareImg;
			link.shareContent = flow.flowActive.shareDesc;
			link.shareTitle = flow.flowActive.shareTitle;
			link.shareUrl = flow.flowActive.shareUrl;
		}
		if (link != null) {
			LinkNavigator.handleLinkWithTracker(addListTrack(new AccessParams().appendFrom(prefix).setType(type)), activity, link);
		}
	}

	/**
	 * Returns the params with the list's flowType set as id only when the host is
	 * FlowListActivity; elsewhere they pass through unchanged.
	 */
	private AccessParams addListTrack(AccessParams params) {
		if (activity instanceof FlowListActivity) {
			params = params.setId(((FlowListActivity)activity).flowType);
		}
		return params;
	}

	public void openComments(FlowsEntity flow) {
		if (activity == null || flow == null) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putLong("id", flow.flowId);
		bundle.putInt("type", 6);
		LinkNavigator.startActivityWithAnim(activity, CommentListActivity.class, bundle);
	}

	public void openCrowdfunding(CrowdFundingList bean) {
		if (activity == null || bean == null) {
			return;
		}

		Link link = new Link();
		// The numeric id becomes a string by concatenation, since the link id is a string.
		link.setLinkId(bean.crowdfundingId + "");
		link.setLinkType(4);

		LinkNavigator.handleLinkWithTracker(new AccessParams().appendFrom("i5867.v7191." + bean.position).setType("i5867"), activity, link);
	}

	public void openNews(NewsBean bean, int pos) {
		if (activity == null || bean == null) {
			return;
		}

		Link link = new Link();
		link.setLinkId(UrlUtils.getApiUrl() + "/assets/templates/news-content.html?newsId=" + bean.newsId);
		link.setLinkType(8);

		// Plain handleLink adds no tracking, so the click is reported separately afterwards, with
		// newsId parsed by StringUtils.toLong.
		LinkNavigator.handleLink(activity, link);

		AccessReporter.reportClick(new AccessParams().appendFrom("i5867.n1766." + pos).setType("i5867").setView("d4429").setItemIdNumber(StringUtils.toLong(bean.newsId)));
	}
}
