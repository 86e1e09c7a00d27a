/*
 * Builds a type 4 Link from the crowdfunding's id and hands it, with the activity, to
 * LinkNavigator, which does the opening. The list type given at construction is kept on the
 * ILogListener base.
 */
package com.dallera.lzh.presenter;

import android.app.Activity;

import com.dallera.common.bean.CrowdFundingList;
import com.dallera.common.bean.Link;
import com.dallera.lzh.helper.LinkNavigator;

/**
 * The presenter that the rows of a coupon's crowdfunding list are bound with: a crowdfunding
 * opens its page. The type says which list the rows are on.
 */
public class FavorableDingZhiAdapter extends ILogListener {

    public FavorableDingZhiAdapter(Activity activity, int type) {
        super(activity);
        setType(type);
    }

    public void openCrowdfunding(CrowdFundingList crowdfunding) {
        // Returns quietly when there is no row or no activity to open from.
        if (crowdfunding == null || activity == null) return;
        Link link = new Link();
        link.setLinkType(4);
        // Prefixing an empty string turns the id into its text form, whatever its type.
        link.setLinkId("" + crowdfunding.crowdfundingId);
        LinkNavigator.handleLink(activity, link);
    }
}
