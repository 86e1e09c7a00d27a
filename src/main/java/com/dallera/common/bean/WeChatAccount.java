/*
 * Wraps a single string field, weChatPublicNumber.
 */
package com.dallera.common.bean;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

public class WeChatAccount extends BaseViewModel {

    public String weChatPublicNumber;

}
