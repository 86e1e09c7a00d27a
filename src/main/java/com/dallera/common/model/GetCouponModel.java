/*
 * Plain public fields filled from a server answer. The list and each entry are read and written
 * directly, with no accessors.
 */
package com.dallera.common.model;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

import java.util.ArrayList;

/**
 * The coupons a goods offers; isGet is true once the user has taken the coupon.
 */
public class GetCouponModel extends HttpResultModel {

    public ArrayList<CouponEntity> couponList;

    public static class CouponEntity extends BaseViewModel {

        public long couponId;
        public boolean isGet;
    }
}
