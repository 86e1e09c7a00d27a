/*
 * One record with an accept time, an accept station and an untyped remark.
 */
package com.dallera.common.bean;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

public class WuLiuDetailBean extends BaseViewModel {

    public String acceptTime, acceptStation;
    public Object remark;
}
