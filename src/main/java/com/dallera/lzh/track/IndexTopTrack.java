/*
 * Turns index-page interactions into analytics events by overriding IndexNavigator hooks, each
 * sending one fixed or position-based code. It also builds flow event ids and categories from
 * requestFrom. Most hooks call EventTracker.track, while onHostResume, initHelperWithFragment and
 * releaseHelper call EventTracker.report instead.
 */
package com.dallera.lzh.track;

import android.app.Activity;

import com.dallera.analytics.EventBuilder;
import com.dallera.analytics.EventTracker;
import com.dallera.common.model.FlowModel;
import com.dallera.common.model.IndexFragmentTopModel;
import com.dallera.lzh.presenter.IndexNavigator;
import com.dallera.lzh.ui2.fragment.IndexFragment;

public class IndexTopTrack extends IndexNavigator {

    public IndexTopTrack(Activity activity, IndexFragment fragment){}

    public IndexTopTrack(Activity activity){}

    @Override
    public void openCalendar() {

        EventTracker.track(new EventBuilder().eventCode("i5867.m1396.2").pageCode("i5867").targetCode("d6098"));
    }

    @Override
    public void openVideo() {

        EventTracker.track(new EventBuilder().eventCode("i5867.v7194.0").pageCode("i5867").targetCode("x4022"));
    }

    @Override
    public void shareFlow(FlowModel.FlowsEntity flow) {

        EventTracker.track(new EventBuilder().eventCode("i5867.v7194.1").pageCode("i5867").targetCode("c8524").objectId(flow.flowId));
    }

    @Override
    public void onTopicClick(IndexFragmentTopModel.TopicBean topic) {

        // The topic's position is appended to the code, so the topic at position 2 gives
        // i5867.v7195.2, and the topic id goes in the object id.
        EventTracker.track(new EventBuilder().eventCode("i5867.v7195." + topic.position).pageCode("i5867").targetCode("x4009").objectId(topic.topicId));
    }

    @Override
    public void openTopicList() {

        EventTracker.track(new EventBuilder().eventCode("i5867.v7195.0").pageCode("i5867").targetCode("x4012"));
    }

    @Override
    public void onHostResume() {

        // The resume event goes through report, unlike the click handlers, which use track.
        EventTracker.report(new EventBuilder().eventCode("i5867.v7196.1").pageCode("i5867").targetCode("h1002"));
    }

    @Override
    public void onCommodityClick(IndexFragmentTopModel.NewCommodities commodity) {

        // Shares its event code with trackCommodityClick. This one sets objectId from the
        // commodity, while trackCommodityClick sets itemId from a plain string.
        EventTracker.track(new EventBuilder().eventCode("i5867.v7196.0").pageCode("i5867").objectId(commodity.commodityId).targetCode("b5358"));
    }

    public void initHelperWithFragment(){

        EventTracker.report(new EventBuilder().eventCode("i5867.f8283.0").pageCode("i5867").targetCode("x4023"));
    }

    public void initHelper(){

        EventTracker.track(new EventBuilder().eventCode("i5867.f8283.1").pageCode("i5867").targetCode("h1001"));
    }

    /**
     * Picks a prefix by source and appends the flow's position. Sources 1 and any unknown value
     * both give i5867.f8283. For example, source 3 with position 2 gives x4019.p2003.2.
     */
    public String buildFlowEventId(FlowModel.FlowsEntity flowsEntity, int requestFrom){

        switch (requestFrom){

            default:
                return "i5867.f8283." + flowsEntity.position;

            case 1:
                return "i5867.f8283." + flowsEntity.position;

            case 5:
                return "x4023." + flowsEntity.position;

            case 3:
                return "x4019.p2003." + flowsEntity.position;

            case 4:
                return "x4022." + flowsEntity.position;

            case 6:
                return "x4027.p2024." + flowsEntity.position;
        }
    }

    public void trackCommodityClick(String id){

        /**
         * 首页商品点击
         * */
        EventTracker.track(new EventBuilder().eventCode("i5867.v7196.0").pageCode("i5867").targetCode("b5358").itemId(id));
    }

    @Override
    public void releaseHelper() {

        EventTracker.report(new EventBuilder().eventCode("i5867.m1396.h1000").pageCode("i5867").targetCode("h1000"));
    }

    /**
     * Returns the page code that begins the matching id from buildFlowEventId for the same
     * requestFrom. For example, source 4 gives x4022. When adding a source, keep both switches in
     * step.
     */
    public String buildFlowCategory(int requestFrom){

        switch (requestFrom){

            default:
            case 1:
                return "i5867";

            case 5:
                return "x4023";

            case 3:
                return "x4019";

            case 4:
                return "x4022";

            case 6:
                return "x4027";
        }
    }
}
