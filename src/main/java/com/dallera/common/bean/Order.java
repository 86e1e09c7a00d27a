/*
 * Holds one order with money amounts, times and ids kept as strings, a numeric stateId and
 * optional group stream info. Most fields are package-private and reached through getters and
 * setters. getStatus turns stateId into an OrderButtonState once and caches it, so stateId must
 * hold its final value before the first getStatus call.
 */
package com.dallera.common.bean;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.common.type.OrderButtonState;

public class Order extends BaseViewModel {

    public String original;
    public String discount;
    public String total;
    public String warehouse;
    /**
     * Fields without a modifier are visible only inside this package; code elsewhere reads and
     * writes them through the accessors below.
     */
    String actual;
    String createTimeStr;
    String createtime;
    long offTime;
    String orderId;
    String remark;
    String shipping;
    int stateId;
    String stateName;
    String refundtime;
    String refunddesc;
    public int orderType;
    public int isParent;

    public String sellerId;
    public String parentOrderId;
    public String timeLeft;
    /**
     * Cached result of getStatus; null until the first call computes it.
     */
    private OrderButtonState _status;
    public GroupStreamInfo groupStreamInfo;
    public int  afterSale;

    /**
     * On the first call maps stateId through OrderButtonState.fromStateId and stores the result;
     * every later call returns that stored value without looking at stateId again.
     */
    public OrderButtonState getStatus() {

        if (_status == null) {
            _status = OrderButtonState.fromStateId(stateId);
        }

        return _status;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }
    /**
     * Package-private like the fields above even though it sits among the accessors; read it with
     * getOrderClassic.
     */
    int orderClassic;

    public int getOrderClassic() {
        return orderClassic;
    }

    public void setOrderClassic(int orderClassic) {
        this.orderClassic = orderClassic;
    }

    public String getActual() {
        return actual;
    }

    public String getTotal() {
        return total;
    }

    public void setActual(String actual) {
        this.actual = actual;
    }

    public long getOffTime() {
        return offTime;
    }

    public void setOffTime(long offTime) {
        this.offTime = offTime;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getShipping() {
        return shipping;
    }

    public void setShipping(String shipping) {
        this.shipping = shipping;
    }

    public int getStateId() {
        return stateId;
    }

    /**
     * Does not reset _status, so once getStatus has run it keeps returning the state mapped from
     * the old stateId.
     */
    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getTimeLeft() {
        return timeLeft;
    }

    public void setTimeLeft(String timeLeft) {
        this.timeLeft = timeLeft;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getRefunddesc() {
        return refunddesc;
    }

    public void setRefunddesc(String refunddesc) {
        this.refunddesc = refunddesc;
    }

    public String getRefundtime() {
        return refundtime;
    }

    public void setRefundtime(String refundtime) {
        this.refundtime = refundtime;
    }

    public String getWarehouse() {
        return warehouse;
    }

    public void setWarehouse(String warehouse) {
        this.warehouse = warehouse;
    }

    /**
     * Group stream details for this order; unlike the copy in MyOrderItem, streamState here is
     * public and there is no invite check.
     */
    public static class GroupStreamInfo extends BaseViewModel{
        public int userId;
        public Object userName;
        public int groupId;
        public long orderId;
        public String streamDesc;
        public long streamId;
        public int state;
        public Object stateName;
        public long createTime;
        public long timeout;
        public String streamIdStr;
        public int streamState;
        public String streamStateName;
        public int groupPerson;
        public int nowPerson;
        public Object headurl;
    }
}
