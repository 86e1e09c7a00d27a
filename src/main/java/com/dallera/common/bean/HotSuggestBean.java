/*
 * One suggested category with id, image and name, plus a checked flag for selection.
 */
package com.dallera.common.bean;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

import java.io.Serializable;

public class HotSuggestBean extends BaseViewModel implements Serializable {
    public String categoryId;
    public String categoryImg;
    public String categoryName;
    /**
     * Selection state; every new instance starts unchecked.
     */
    public boolean checked = false;
}
