/*
 * Serializable holder for a payment order: subject, total fee, trade number, body and notify URL,
 * all as strings.
 */
package com.dallera.common.bean;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

import java.io.Serializable;

public class AliPay extends BaseViewModel implements Serializable {

    public String subject;

    public String total_fee;

    public String out_trade_no;

    public String body;

    public String notify_url;
}
