/*
 * Carries the confirm page's server answer as public fields and reports its outcome through the
 * HttpResult checks, all of which are derived from result; the goods rows reach the list through
 * getList.
 */
package com.dallera.lzh.model;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.talrelin.fastandroiddev3.irecyclerview.ListData;
import com.dallera.common.model.HttpResult;
import com.dallera.order.bean.OrderDetailAddress;
import com.dallera.order.bean.OrderDetailCoupon;

import java.util.ArrayList;

/**
 * The order check of the goods confirm page: the goods to buy (its rows), the address they go
 * to, the shop and platform coupons that apply, the shipping and the total to pay.
 */
public class CommercialDetailConfirmModel extends ListData<CommercialDetailConfirmModel.CommercialDetailConfirmItem>
        implements HttpResult {

    /**
     * Only result 1 counts as success; every other code, the two below included, is a failure.
     */
    public static final int RESULT_CODE_SUCCESS = 1;
    public static final int RESULT_CODE_NOT_LOGIN = 205;
    public static final int RESULT_CODE_BIND_PHONE = 213;

    public int result;
    public String error;
    public ArrayList<CommercialDetailConfirmItem> item;
    public OrderDetailAddress address;
    public OrderDetailCoupon coupon;
    /**
     * The platform coupon uses the red-packet coupon entry type, kept apart from the shop coupon
     * above.
     */
    public RedPacketModel.CouponsEntity platCoupon;
    public String shipping;
    public String total;
    /** Text the coupon row shows when no coupon is used; set by the confirm page. */
    public String defaultCoupon;
    /** The platform coupon that the page sends, or "" for none; set by the confirm page. */
    public String onlySupportActivityPlatCoupon;

    @Override
    public ArrayList<CommercialDetailConfirmItem> getList() {
        // Returns the same list object as getItem, so either one sees changes made through the
        // other.
        return item;
    }

    public ArrayList<CommercialDetailConfirmItem> getItem() {
        return item;
    }

    public OrderDetailAddress getAddress() {
        return address;
    }

    public OrderDetailCoupon getCoupon() {
        return coupon;
    }

    public RedPacketModel.CouponsEntity getPlatCoupon() {
        return platCoupon;
    }

    public String getShipping() {
        return shipping;
    }

    public String getTotal() {
        return total;
    }

    public String getError() {
        return error;
    }

    @Override
    public boolean needLogin() {
        // A 205 answer is both a failure and a login prompt, because fail only compares against
        // the success code.
        return result == RESULT_CODE_NOT_LOGIN;
    }

    @Override
    public boolean fail() {
        return result != RESULT_CODE_SUCCESS;
    }

    @Override
    public boolean success() {
        // Always the opposite of fail: result 1 gives true and 213 gives false.
        return !fail();
    }

    @Override
    public boolean needBindPhone() {
        // For example, 213 gives needBindPhone true, needLogin false, fail true and success false.
        return result == RESULT_CODE_BIND_PHONE;
    }

    /** One goods of the order: its sku's title, the goods' title, image, price and number. */
    public static class CommercialDetailConfirmItem extends BaseViewModel {
        public String itemTitle;
        public String pItemTitle;
        public String itemImg;
        /**
         * Price and number arrive as text and are passed on as text.
         */
        public String price;
        public String number;

        public String getItemTitle() {
            return itemTitle;
        }

        public String getItemImg() {
            return itemImg;
        }

        public String getPrice() {
            return price;
        }

        public String getNumber() {
            return number;
        }
    }
}
