/*
 * Response listing crowdfunding tags, each a TagBean with a string id and a name.
 */
package com.dallera.common.model;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

import java.util.List;

public class CrowdfundingTagModel extends HttpResultModel {

    public List<TagBean> tagList;

    public static class TagBean extends BaseViewModel {
        public String tagId;
        public String tagName;
    }
}
