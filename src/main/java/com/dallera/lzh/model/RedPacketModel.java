/*
 * Models a coupon list: getList hands coupons to ListData, and each CouponsEntity carries one
 * coupon's id, state, amount, spending limit and validity. The fields are public and also wrapped
 * in getter and setter pairs, so either route reads and writes the same value.
 */
package com.dallera.lzh.model;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.talrelin.fastandroiddev3.irecyclerview.ListData;

import java.util.ArrayList;

public class RedPacketModel extends ListData<RedPacketModel.CouponsEntity> {

    public int result;
    public String error;
    public ArrayList<CouponsEntity> coupons;

    @Override
    public ArrayList<CouponsEntity> getList() {
        return coupons;
    }

    public static class CouponsEntity extends BaseViewModel {

        public int couponId;
        /**
         * Stored as a long, yet setCouponUserId takes an int, so values set through that setter
         * stay within the int range.
         */
        public long couponUserId;
        public int state;
        public String stateStr;
        public String couponName;
        public String rule;
        /**
         * denomination and atLeastStr are strings while atLeast is an int; nothing in this class
         * converts between them.
         */
        public String denomination;
        public String fromStr;
        public String remark;
        /**
         * endTime is a long while startTime and validityTime are strings; getTime joins only the
         * two strings.
         */
        public long endTime;
        public int atLeast;
        public boolean select;

        public String validityTime;
        public String startTime;
        public boolean firstUse;
        public String atLeastStr;

        /**
         * Typed as Object, so its shape is whatever was stored; a caller must check and cast it
         * before use.
         */
        public Object usableItemIds;

        public Object getUsableItemIds() {
            return usableItemIds;
        }

        public void setUsableItemIds(Object usableItemIds) {
            this.usableItemIds = usableItemIds;
        }

        public String getValidityTime() {
            return validityTime;
        }

        public void setValidityTime(String validityTime) {
            this.validityTime = validityTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public boolean isFirstUse() {
            return firstUse;
        }

        public void setFirstUse(boolean firstUse) {
            this.firstUse = firstUse;
        }

        public String getAtLeastStr() {
            return atLeastStr;
        }

        public void setAtLeastStr(String atLeastStr) {
            this.atLeastStr = atLeastStr;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getStateStr() {
            return stateStr;
        }

        public void setStateStr(String stateStr) {
            this.stateStr = stateStr;
        }

        public String getDenomination() {
            return denomination;
        }

        public void setDenomination(String denomination) {
            this.denomination = denomination;
        }

        public long getCouponUserId() {
            return couponUserId;
        }

        /**
         * The int argument widens to long; a value above 2147483647 can't be passed here, though
         * the public field can hold it when written directly.
         */
        public void setCouponUserId(int couponUserId) {
            this.couponUserId = couponUserId;
        }

        public String getFromStr() {
            return fromStr;
        }

        public void setFromStr(String fromStr) {
            this.fromStr = fromStr;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public int getCouponId() {
            return couponId;
        }

        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }

        public int getAtLeast() {
            return atLeast;
        }

        public void setAtLeast(int atLeast) {
            this.atLeast = atLeast;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * Only this setter and isSelect touch select; no other method here reads it.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }

        /**
         * Joins startTime and validityTime with a hyphen, so "10:00" and "12:00" give
         * "10:00-12:00"; a null field appears as the text "null", as string concatenation writes
         * it.
         */
        public String getTime() {
            return startTime +"-"+validityTime;
        }
    }
}
