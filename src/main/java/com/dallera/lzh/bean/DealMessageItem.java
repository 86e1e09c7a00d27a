/*
 * Holds one deal message's title, time, token, content and work-order id.
 */
package com.dallera.lzh.bean;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

public class DealMessageItem  extends BaseViewModel {

    public String title, time, token, content, workOrderId;
}
