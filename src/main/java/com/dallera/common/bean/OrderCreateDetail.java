/*
 * Result of creating an order: ids, times and the amount to pay, on top of HttpResultModel.
 */
package com.dallera.common.bean;

import com.dallera.common.model.HttpResultModel;

public class OrderCreateDetail extends HttpResultModel {

    public long offTime;
    public long orderId;
    public String payMoney;
    private int stateId;
    public long timeLeft;
}
