/*
 * Holds five integer counters named payment, fundraising, delivery, receipt and workOrder, plus an
 * int result and an untyped error, each read and written through plain getters and setters.
 */
package com.dallera.common.model;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

public class GoodsNumber extends BaseViewModel {

    /**
     * Typed Object, so any parsed value fits and callers must cast it.
     */
    private Object error;
    private int payment;
    private int fundraising;
    private int delivery;
    private int receipt;
    /**
     * A plain field: this class does not implement HttpResult, so it offers no success check.
     */
    private int result;
    /**
     * Public unlike the other fields, so it can be set directly as well as through setWorkOrder.
     */
    public int workOrder;

    public int getWorkOrder() {
        return workOrder;
    }

    public int getResult() {
        return result;
    }

    public void setWorkOrder(int workOrder) {
        this.workOrder = workOrder;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public Object getError() {
        return error;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public int getFundraising() {
        return fundraising;
    }

    public void setFundraising(int fundraising) {
        this.fundraising = fundraising;
    }

    public int getDelivery() {
        return delivery;
    }

    public void setDelivery(int delivery) {
        this.delivery = delivery;
    }

    public int getReceipt() {
        return receipt;
    }

    public void setReceipt(int receipt) {
        this.receipt = receipt;
    }
}
