/*
 * Read-only holder of the five values for WeChat's pay request: app id, prepay id, nonce,
 * timestamp and signature. All five are text, with getters and no setters.
 */
package com.dallera.common.bean;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

import java.io.Serializable;

/**
 * The signed WeChat pay order the server prepared, as WeChat's PayReq takes it.
 */
public class WeChatPay extends BaseViewModel implements Serializable {

    private String appId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    private String paySign;

    public String getAppId() {
        return appId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPaySign() {
        return paySign;
    }
}
