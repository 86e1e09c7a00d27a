/*
 * Plain mutable coupon bean holding the coupon id, the per-user coupon id, a float denomination, a
 * name and a remark, each read and written through its getter and setter. Unset fields keep Java
 * defaults: zero for the numbers, null for the strings. OrderDetailModel.OrderDetailsEntity holds
 * one of these as its coupon. couponName and remark are declared below their accessors, which Java
 * allows because field order inside a class does not matter.
 */
package com.dallera.order.bean;

public class OrderDetailCoupon {
    private long couponId;
    private long couponUserId;
    private float denomination;

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public long getCouponUserId() {
        return couponUserId;
    }

    public void setCouponUserId(long couponUserId) {
        this.couponUserId = couponUserId;
    }

    public float getDenomination() {
        return denomination;
    }

    public void setDenomination(float denomination) {
        this.denomination = denomination;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    /**
     * 优惠券名称
     */
    private String couponName;

    /**
     * 优惠券 备注
     */
    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
