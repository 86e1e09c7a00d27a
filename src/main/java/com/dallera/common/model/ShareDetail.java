/*
 * Share-page response with a group, an untyped streamFollow list and a crowdfunding record; the
 * two nested records extend BaseViewModel while the outer class does not, and it carries no result
 * code.
 */
package com.dallera.common.model;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

import java.util.List;

public class ShareDetail {

    public GroupEntity group;
    public List<?> streamFollow;

    public CrowdfundingEntity crowdfunding;

    public static class CrowdfundingEntity extends BaseViewModel{
        public String title;
        public String subtitle;
        public int stateId;
        public String stateName;
        public String shareImg;
        public String shareTitle;
        public String introduction;

        public int crowdfundingId;
        public List<String> imgs;
    }

    public static class GroupEntity extends BaseViewModel{
        public int groupPerson;//数量

    }

}
