/*
 * Turns taps on the index screen and its flow lists into page launches and tracking events. Most
 * handlers check for a null activity or entity. They then either build a Link from an id and a
 * type and pass it, with an EventBuilder, to LinkNavigator.handleLinkWithTracker, or put ids in a
 * Bundle, call LinkNavigator.startActivityWithAnim and report the tap through the IndexTopTrack
 * helper. The constructors create that helper from the activity and, if given, the index fragment,
 * and lifecycle calls such as init, onHostResume, onPageRefresh and releaseHelper are forwarded to
 * it. Flow taps get their event id and category from the helper, based on the tab set by
 * setTabIndex, unless the host is a FlowListActivity.
 */
package com.dallera.lzh.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.dallera.analytics.EventBuilder;
import com.dallera.analytics.EventTracker;
import com.dallera.common.bean.CrowdFundingList;
import com.dallera.common.bean.Link;
import com.dallera.common.bean.NewDiscoverySort;
import com.dallera.lzh.net.NetConfig;
import com.dallera.common.model.FlowModel;
import com.dallera.common.model.IndexFragmentTopModel;
import com.dallera.common.model.IndexTabModel;
import com.dallera.lzh.track.IndexTopTrack;
import com.dallera.lzh.ui2.activity.AllFlowActivity;
import com.dallera.lzh.ui2.activity.CommentListActivity;
import com.dallera.lzh.ui2.activity.FlowListActivity;
import com.dallera.lzh.ui2.activity.FlowPictureActivity;
import com.dallera.lzh.ui2.activity.PlayVideoActivity;
import com.dallera.lzh.ui2.activity.TopicDetailsActivity;
import com.dallera.lzh.ui2.activity.TopicListActivity;
import com.dallera.lzh.ui2.activity.WebViewForBrand;
import com.dallera.lzh.ui2.activity.WebViewForFlow;
import com.dallera.lzh.ui2.fragment.IndexFragment;
import com.dallera.lzh.helper.ActivityLauncher;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.ui2.activity.MyMsgActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Opens pages and records tracking events for taps on the index screen. Every link-based tap goes
 * through LinkNavigator.handleLinkWithTracker with an EventBuilder that carries the event id and category.
 */
public class IndexNavigator extends BaseNavigator {
    /**
     * Host used to launch pages and to choose the tracking ids for flow taps; the no-argument
     * constructor leaves it null.
     */
    private Activity activity;
    /**
     * Set only by the two-argument constructor; without it, openVideo and onPageRefresh return
     * early.
     */
    private IndexFragment videoFragment;
    /**
     * Built by both argument-taking constructors; every helper-forwarding method needs one of them
     * to have run.
     */
    private IndexTopTrack helper;
    /**
     * Read by onFlowClick to build the flow event id and category; 0 until setTabIndex is called.
     */
    private int tabIndex = 0;
    public int selectedPosition = 0;

    
    /**
     * Leaves activity, fragment and helper all null.
     */
    public IndexNavigator() {

    }

    public IndexNavigator(Activity activity) {
        this.activity = activity;
        initHelper();
    }
    /**
     * Use this form where openVideo and onPageRefresh must work; the helper is built with the
     * fragment as well.
     */
    public IndexNavigator(Activity activity, IndexFragment videoFragment) {
        this.activity = activity;
        this.videoFragment = videoFragment;
        initHelperWithFragment();
    }
    private void initHelperWithFragment() {
        helper = new IndexTopTrack(activity, videoFragment);
    }

    private void initHelper() {
        helper = new IndexTopTrack(activity);
    }

    @Override
    public Activity getActivity() {
        return activity;
    }
    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    /** Records that the home list has been set up. */
    public void init() {
        helper.initHelper();
    }

    /** The top bar's left icon: the calendar. */
    public void onLeftIconClick() {
        openCalendar();
    }

    /** The top bar's right icon: the messages, for a signed-in user (the sign-in page otherwise). */
    public void onRightIconClick() {
        new ActivityLauncher(activity).setTarget(MyMsgActivity.class).launch();
    }

    /** The top bar's cart. */
    public void onCartClick() {
        LinkNavigator.openCart(activity);
    }

    public void onBannerClick(IndexTabModel.BannerActivityEntity entity) {
        if (activity == null || entity == null) return;

        // The banner's activityLink becomes the link id with link type 7, tracked under a fixed
        // banner event id.
        Link link = new Link();
        link.setLinkId(entity.activityLink);
        link.setLinkType(7);

        LinkNavigator.handleLinkWithTracker(new EventBuilder().setEventId("i5867.b2282").setCategory("i5867"), activity, link);
    }

    public void onFlowLinkClick(String url, int flowPosition, FlowModel.FlowsEntity entity) {
        // An empty url ends the tap with nothing opened or tracked.
        if (com.talrelin.fastandroiddev3.base.util.StringUtils.isEmpty(url)) return;

        Link link = new Link();
        link.setLinkId(url);
        link.setLinkType(3);

        // The event id joins the entity's position and the link's position, e.g. entity position 2
        // and flowPosition 5 give "i5867.f8283.2.5"; with a null entity the link is built but
        // never opened.
        if (entity != null) {
            LinkNavigator.handleLinkWithTracker(new EventBuilder().setEventId("i5867.f8283." + entity.position + "." + flowPosition).setCategory("i5867"), activity, link);
        }
    }

    public void onDiscoveryClick(NewDiscoverySort bean, int position) {
        if (activity == null || bean == null) return;
        // Type, id, name and extra all come from the discovery item, so the item decides which
        // page opens; position 3 is tracked as "i5867.p1000.3".
        Link link = new Link();
        link.setLinkType(bean.linkType);
        link.setLinkId(bean.linkId);
        link.linkName = bean.linkName;
        link.extra = bean.extra;

        LinkNavigator.handleLinkWithTracker(new EventBuilder().setEventId("i5867.p1000." + position).setCategory("i5867"), activity, link);
    }

    public void shareFlow(FlowModel.FlowsEntity flow) {
        if (activity == null || flow == null) return;
        Bundle bundle = new Bundle();
        bundle.putLong("id", flow.flowId);
        // Opens the same H5 album page with the same bundle as a tap on a model 1 or 4 flow, then
        // reports the share through the helper rather than EventTracker.
        bundle.putString("url", NetConfig.H5Host() + "/album/share/album-share.html?isApp=1&flowId=" + flow.flowId);

        LinkNavigator.startActivityWithAnim(activity, WebViewForFlow.class, bundle);

        helper.shareFlow(flow);
    }

    public void onFlowClick(FlowModel.FlowsEntity flow) {

        if (flow == null || activity == null) return;
        // A FlowListActivity host replaces the tab-based ids with "t3598." plus the flow's
        // position, e.g. position 4 gives "t3598.4".
        String eventId = helper.buildFlowEventId(flow, tabIndex);
        String categoryId = helper.buildFlowCategory(tabIndex);
        if (activity instanceof FlowListActivity){
            eventId = "t3598." + flow.position;
            categoryId = "t3598";
        }

        // Stays null for models 1, 2 and 4, which send their own event, so the final dispatch runs
        // only in the activity-link case; a flow of another model with no flowActive opens and
        // tracks nothing.
        Link link = null;

        // Model 2 opens the picture page, models 1 and 4 the H5 album page, any other follows its activity link.
        if (flow.model == 2){

            Bundle bundle = new Bundle();
            bundle.putLong("id", flow.flowId);
            LinkNavigator.startActivityWithAnim(activity, FlowPictureActivity.class, bundle);

            // The event carries the flow id as item id and action "q7729"; under a
            // FlowListActivity host it also carries that screen's flow type as source.
            EventTracker.send(appendListSource(new EventBuilder().setEventId(eventId).setCategory(categoryId).setActionId("q7729"))
                    .setItemId(flow.flowId));
        } else if (flow.model == 1 || flow.model == 4) {

            Bundle bundle = new Bundle();
            bundle.putLong("id", flow.flowId);
            bundle.putString("url", NetConfig.H5Host() + "/album/share/album-share.html?isApp=1&flowId=" + flow.flowId);
            LinkNavigator.startActivityWithAnim(activity, WebViewForFlow.class, bundle);

            // Same event shape as the picture case, but with action "c8524".
            EventTracker.send(appendListSource(new EventBuilder().setEventId(eventId).setCategory(categoryId).setActionId("c8524").setItemId(flow.flowId)));

        } else if (flow.flowActive != null){
            link = new Link();
            link.setLinkId(flow.flowActive.linkId);
            link.setLinkType(flow.flowActive.linkType);

            // Share image, text, title and url travel on the link alongside its id and type.
            link.shareImg = flow.flowActive.shareImg;
            link.shareContent = flow.flowActive.shareDesc;
            link.shareTitle = flow.flowActive.shareTitle;
            link.shareUrl = flow.flowActive.shareUrl;
        }

        if (link != null) LinkNavigator.handleLinkWithTracker(appendListSource(new EventBuilder().setEventId(eventId).setCategory(categoryId)), activity, link);
    }

    /**
     * Adds a source only when the host is a FlowListActivity, using that screen's flow type. Any
     * other host gets the builder back unchanged.
     */
    private EventBuilder appendListSource(EventBuilder builder) {
        if (!(activity instanceof FlowListActivity)) return builder;

        return builder.setSource(((FlowListActivity) activity).flowType);
    }


    public void openComments(FlowModel.FlowsEntity flow) {
        if (activity == null || flow == null) return;
        Bundle bundle = new Bundle();
        bundle.putLong("id", flow.flowId);
        // The comments page gets the flow id and type 101; no tracking event is sent.
        bundle.putInt("type", 101);

        LinkNavigator.startActivityWithAnim(activity, CommentListActivity.class, bundle);
    }

    public void onCrowdFundingClick(CrowdFundingList entity) {
        if (activity == null || entity == null) return;

        Link link = new Link();
        // The numeric crowdfunding id is sent as a string with link type 4; position 1 is tracked
        // as "i5867.v7191.1".
        link.setLinkId(entity.crowdfundingId + "");
        link.setLinkType(4);

        LinkNavigator.handleLinkWithTracker(new EventBuilder().setEventId("i5867.v7191." + entity.position).setCategory("i5867"), activity, link);
    }

    public String formatPrice(double price) {
        // The double is turned into text before formatting, e.g. 12.5 becomes "12.5".
        return "" + StringUtils.formatPrice(price + "");
    }

    public void openTopicList() {
        Bundle bundle = new Bundle();

        if (activity == null) return;
        // Opens the topic list with an empty bundle, then reports the tap through the helper.
        LinkNavigator.startActivityWithAnim(activity, TopicListActivity.class, bundle);

        helper.openTopicList();
    }

    public void onTopicClick(IndexFragmentTopModel.TopicBean bean) {
        if (bean == null || activity == null) return;

        Bundle bundle = new Bundle();
        // The detail page receives only the topic id, under "topicId".
        bundle.putLong("topicId", bean.topicId);
        LinkNavigator.startActivityWithAnim(activity, TopicDetailsActivity.class, bundle);

        helper.onTopicClick(bean);
    }


    public void openCalendar() {
        // Shared with onLeftIconClick: the calendar link uses id "calendar", type 12 and event id
        // "i5867.m1396.2" on every call.
        Link link = new Link();
        link.setLinkId("calendar");
        link.setLinkType(12);

        LinkNavigator.handleLinkWithTracker(new EventBuilder().setEventId("i5867.m1396.2").setCategory("i5867"), activity, link);
    }

    public void onCommodityClick(IndexFragmentTopModel.NewCommodities entity) {
        if (entity == null || activity == null) return;

        Link link = new Link();
        // The commodity id is used both as the link id, as a string with type 3, and as the
        // event's item id.
        link.setLinkId(entity.commodityId + "");
        link.setLinkType(3);

        LinkNavigator.handleLinkWithTracker(new EventBuilder().setEventId("i5867.v7192." + entity.position).setCategory("i5867").setItemId(entity.commodityId), activity, link);
    }

    public void onCategoryClick(IndexFragmentTopModel.MiddleCategories entity) {
        if (activity == null || entity == null) return;

        Link link = new Link();
        // Type, id and name come from the category, but unlike onDiscoveryClick no extra is
        // copied.
        link.setLinkType(entity.linkType);
        link.setLinkId(entity.linkId);
        link.linkName = entity.linkName;

        LinkNavigator.handleLinkWithTracker(new EventBuilder().setEventId("i5867.v7193." + entity.position).setCategory("i5867"), activity, link);
    }

    public void openVideo() {
        if (activity == null || videoFragment == null) return;
        Bundle bundle = new Bundle();
        // The fragment's flowTypeId is passed as a string under "type".
        bundle.putString("type", videoFragment.flowTypeId + "");

        LinkNavigator.startActivityWithAnim(activity, PlayVideoActivity.class, bundle);

        helper.openVideo();
    }

    public void onBrandClick(IndexFragmentTopModel.RrecommendBrands entity) {
        if (activity == null || entity == null) return;
        Bundle bundle = new Bundle();
        // The brand story URL is built from the brand id as a string, and the same id is reported
        // through trackCommodityClick.
        bundle.putString("url", LinkNavigator.getBrandStoryUrl(entity.brandId + ""));
        LinkNavigator.startActivityWithAnim(activity, WebViewForBrand.class, bundle);

        helper.trackCommodityClick(entity.brandId + "");
    }

    // True when the given yy-MM-dd date lies at least three days before today.
    public boolean isRecentDate(String date){
        // The literal text "null" is treated like an empty date and gives false.
        if (TextUtils.isEmpty(date) || date.equals("null") || date.equals("")){
            return false;
        }
        // Today is formatted to yy-MM-dd and parsed back, so both sides start at midnight. For
        // example, a date four days back gives 4 × 86,400,000 ms, which is 4 days, and returns
        // true; today or a future date gives 0 or less and returns false, as does a date that
        // fails to parse.
        long currentTimeal = System.currentTimeMillis();
        Date currentDate = new Date(currentTimeal);
        SimpleDateFormat formatter = new SimpleDateFormat("yy-MM-dd");
        String dateString = formatter.format(currentDate);
        long dateDiffMillis = dateDiffMillis(dateString, date);
        long dateDiffDays = dateDiffMillis / (24 * 60 * 60 * 1000);
        return  dateDiffDays >= 3;
    }

    public long dateDiffMillis(String dateStr1, String dateStr2) {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared. The
        // result is dateStr1 minus dateStr2 in milliseconds, positive when dateStr2 is earlier,
        // and 0 when either string fails to parse, so bad input reads as the same day.
        SimpleDateFormat formatter = new SimpleDateFormat("yy-MM-dd");
        Date oDate1 = null;
        Date oDate2 = null;
        long diffMillis = 0;
        try {
            oDate1 = formatter.parse(dateStr1);
            oDate2 = formatter.parse(dateStr2);
            if (oDate1 == null || oDate2 == null) return diffMillis;
            diffMillis = oDate1.getTime() - oDate2.getTime();
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return diffMillis;
    }

    public void onHostResume() {
        helper.onHostResume();
    }

    public void onPageRefresh() {
        // Without a fragment nothing happens; otherwise the helper is reset before the fragment
        // loads more.
        if (videoFragment == null) return;
        helper.initHelper();
        videoFragment.loadMore();
    }
    public void openAllFlows() {
        Bundle bundle = new Bundle();
        // Opens the all-flows page with an empty bundle, then resets the helper through
        // initHelperWithFragment.
        LinkNavigator.startActivityWithAnim(activity, AllFlowActivity.class, bundle);
        helper.initHelperWithFragment();
    }

    public void releaseHelper() {
        // The field still refers to the same helper afterwards, so later calls keep reaching it.
        helper.releaseHelper();
    }

}
