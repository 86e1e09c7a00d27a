/*
 * Paged crowdfunding list whose getList sets each item's hasHotComment flag before returning the
 * items.
 */
package com.dallera.common.model;

import com.dallera.common.bean.CrowdFundingList;

import java.util.ArrayList;

public class CrowdfundingListModel extends HttpListModel<CrowdFundingList> {

    public ArrayList<CrowdFundingList> crowdfunding;

    @Override
    public ArrayList<CrowdFundingList> getList() {

        // Null or empty data returns null rather than an empty list.
        if(crowdfunding == null || crowdfunding.isEmpty()) return null;

        for(CrowdFundingList item : crowdfunding){

            // The flag is true only for two or more carousel comments, so a single comment gives
            // false.
            item.hasHotComment = item.carouselComments != null && !item.carouselComments.isEmpty()
                    && item.carouselComments.size() > 1;
        }

        return crowdfunding;
    }
}
