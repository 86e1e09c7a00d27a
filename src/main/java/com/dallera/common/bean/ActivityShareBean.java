/*
 * Holds a marketing activity's share image, description, name and id, plus a result code and error
 * text.
 */
package com.dallera.common.bean;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

public class ActivityShareBean extends BaseViewModel {
    public String shareImg;
    public String shareDesc;
    public int marketingActivityId;
    public String shareName;
    public int result;
    public String error;
}
