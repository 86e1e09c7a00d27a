/*
 * One hot-search tag: its id, image URL and display name.
 */
package com.dallera.common.bean;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

public class DiscoveryHotSearchBean extends BaseViewModel {

    public String tagId;
    public String tagImg;
    public String tagName;
}
