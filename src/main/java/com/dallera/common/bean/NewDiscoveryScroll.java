/*
 * One scrolling discovery item: a main image plus a subject type id and title.
 */
package com.dallera.common.bean;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

public class NewDiscoveryScroll extends BaseViewModel {

    public String mainImg;
    public int subjectTypeId;
    public String subjectTypeTitle;
}
