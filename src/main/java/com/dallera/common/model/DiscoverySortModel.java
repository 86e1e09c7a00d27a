/*
 * Serializable discovery sort page data made of a banner activity, banners, commodity items and
 * icon entries.
 */
package com.dallera.common.model;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.common.bean.Banner;
import com.dallera.common.bean.Commodity;
import com.dallera.common.bean.NewDiscoverySort;

import java.io.Serializable;
import java.util.List;

public class DiscoverySortModel implements Serializable {

    public BannerActivity bannerActivity;

    public List<Banner> banner;

    public List<Commodity> discoverItems;

    public List<NewDiscoverySort> icons;

    /**
     * Implements Serializable so serializing the outer model can include it; bannerActivityId is
     * package-private, so code outside this package cannot read it.
     */
    public static class BannerActivity extends BaseViewModel implements Serializable {

        int bannerActivityId;
        public String bannerActivityName;
        public String bannerImg;
        public String activityLink;
    }
}
