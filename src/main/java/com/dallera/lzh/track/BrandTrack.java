/*
 * Builds analytics events for brand clicks, brand impressions and tag clicks, choosing event and
 * page codes from pageType. Clicks go through LinkNavigator together with a link, while
 * impressions and tags go straight to EventTracker. Any pageType without a case produces nothing.
 */
package com.dallera.lzh.track;

import android.app.Activity;

import com.dallera.analytics.EventBuilder;
import com.dallera.analytics.EventTracker;
import com.dallera.common.bean.Link;
import com.dallera.common.model.IndexFragmentTopModel;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.model.FourSightDataBannerModel;

public class BrandTrack {

    /**
     * Only page types 6 and 2 act. Both build a type-2 Link whose id is the brand id as a string
     * and pass it with the builder to LinkNavigator.handleLinkWithTracker. Any other type neither
     * navigates nor tracks. For example, type 6 with position 3 gives event code x4027.p2023.3.
     */
    public void trackBrandClick(Activity activity, int pageType, IndexFragmentTopModel.RrecommendBrands brand){

        EventBuilder eventBuilder;

        switch (pageType){
            default:
                return;

            case 6:

                eventBuilder = new EventBuilder().eventCode("x4027.p2023." + brand.position).pageCode("x4027").objectId(brand.brandId);

                Link link = new Link();
                link.setLinkType(2);
                link.setLinkId("" + brand.brandId);

                LinkNavigator.handleLinkWithTracker(eventBuilder, activity, link);
                break;

            case 2:

                eventBuilder = new EventBuilder().eventCode("x4019.p2002." + brand.position).pageCode("x4019").objectId(brand.brandId);

                link = new Link();
                link.setLinkType(2);
                link.setLinkId("" + brand.brandId);

                LinkNavigator.handleLinkWithTracker(eventBuilder, activity, link);
                break;
        }
    }

    public void trackBrandShow(int pageType, int position){

        EventBuilder eventBuilder;

        switch (pageType){
            // The early return is required: without it, eventBuilder would be unassigned when
            // track is called for unknown types.
            default:
                return;

            case 6:

                eventBuilder = new EventBuilder().eventCode("x4027.p2023." + position).pageCode("x4027").targetCode("x4026");
                break;

            case 2:

                // Page type 2 impressions use p2001, while the matching clicks above use p2002.
                // For example, position 5 gives x4019.p2001.5.
                eventBuilder = new EventBuilder().eventCode("x4019.p2001." + position).pageCode("x4019").targetCode("x4026");
                break;
        }

        EventTracker.track(eventBuilder);
    }

    /**
     * Only page type 2 tracks tag clicks, with the tag id as the object id and the tag position
     * appended to the event code.
     */
    public void trackTagClick(int pageType, FourSightDataBannerModel.Tags tag){

        EventBuilder eventBuilder;

        switch (pageType){
            default:
                return;

            case 2:

                eventBuilder = new EventBuilder().eventCode("x4019.p2001." + tag.position).pageCode("x4019").targetCode("x4024").objectId(tag.tagId);
                break;
        }

        EventTracker.track(eventBuilder);
    }
}
