/*
 * Chat account details: user name, password, identifier, nickname and a userSig string.
 */
package com.dallera.common.bean;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

public class HuanXinAccount extends BaseViewModel {

    public String easePassword;
    public String easeUserName;
    public String identifier;
    public String nickName;
    public String userSig;
}
