/*
 * Wraps one integer count, held in number.
 */
package com.dallera.common.bean;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

public class NewChatMsgBean extends BaseViewModel {

    public int number;
}
