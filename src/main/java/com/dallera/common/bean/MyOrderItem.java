/*
 * Holds one order as shown in an order list: times, money amounts as doubles, state ids, line
 * items, a delivery address and group stream info. Its helper methods derive display values from
 * these fields: total quantity, whether and which friend status to show, and a non-null first
 * item.
 */
package com.dallera.common.bean;

import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.talrelin.fastandroiddev3.base.BaseViewModel;

import java.io.Serializable;
import java.util.List;

public class MyOrderItem extends BaseViewModel implements Serializable {

    public String createTimeStr, warehouse, stateName;
    public long createtime, orderId;
    public double actual;
    public int secret;

    public List<Item> item;
    public int payType;
    public Object payTypeName;
    public int orderType;
    public OrderAddressEntity orderAddress;
    public Object subOrder;
    public Object logistics;
    public String parentOrderId;
    public Object pRemark;

    public double shipping, original, total;
    public int stateId, sellerId, userId, source, timeLeft, isParent,orderClassic;
    public long finshtime;
    public Object finshdesc;
    public String refundtime, refunddesc;
    public String remark;

    public int offTime;
    public boolean hasChildList;
    public GroupStreamInfoEntity groupStreamInfo;

    /**
     * Adds StringUtils.toInt of each item's number; a null or empty list gives 0. Example: numbers
     * "2" and "3" give 5.
     */
    public int getItemCount() {

        int n = 0;

        if (item != null && !item.isEmpty()) {

            for (Item i : item) {
                n += StringUtils.toInt(i.number);
            }
        }

        return n;
    }

    /**
     * True for orderClassic 2 with stateId above 10 but not 60; stateId 20 shows it, 10 and 60 do
     * not.
     */
    public boolean showFriendStatus() {
        return  orderClassic==2&&stateId > 10 && stateId != 60;
    }

    /**
     * Gives "" rather than null when groupStreamInfo is missing, though streamStateName itself may
     * still be null.
     */
    public String getFriendStatus() {
        if (null != groupStreamInfo) {
            return groupStreamInfo.streamStateName;
        } else {
            return "";
        }
    }

    /**
     * Never returns null: a null or empty list yields a fresh Item, so callers can read fields
     * without a check, but changes to that Item are not kept in the order.
     */
    public Item getFirst() {
        if (item != null && !item.isEmpty()) {
            return item.get(0);
        } else {
            return new Item();
        }
    }

    public static class OrderAddressEntity extends BaseViewModel {
        public int addressId;
        public String address;
        public int cityId;
        public Object countryName;
        public int isdefault;
        public long orderId;
        public String phone;
        public int provinceId;
        public int userId;
        public String cityName;
        public String consignee;
        public int countryId;
        public Object expectDate;
        public Object expectTime;
        public String provinceName;
        public int regionId;
        public String regionName;
        public Object zipcode;
    }

    /**
     * Group stream details; streamState is private and read only through canInViteFriends.
     */
    public static class GroupStreamInfoEntity implements Serializable {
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
        private int streamState;
        public String streamStateName;
        public int groupPerson;
        public int nowPerson;
        public Object headurl;

        /**
         * Inviting is allowed for streamState below 3: a value of 2 allows it, 3 does not.
         */
        public boolean canInViteFriends() {
            int state = streamState;
            return state < 3;
        }
    }
}
