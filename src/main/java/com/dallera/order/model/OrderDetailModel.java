/*
 * Order detail response whose getList flattens a three-level tree into one list of sub-order
 * items: each OrderDetailsEntity holds OrderDetailsEntityInner groups, and each group holds its
 * items. The nested classes keep their fields private with no accessors, which works only because
 * Java lets the enclosing top-level class read private members of its nested classes.
 */
package com.dallera.order.model;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.common.model.HttpListModel;
import com.dallera.order.bean.OrderDetailAddress;
import com.dallera.order.bean.OrderDetailCoupon;
import com.dallera.order.bean.OrderDetailSubOrderItem;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailModel extends HttpListModel<OrderDetailSubOrderItem> {


    private String actual;
    private String discount;
    private String shipping;
    private String total;
    private String original;
    public OrderDetailAddress address;
    public ArrayList<OrderDetailsEntity> subOrder;


    @Override
    public ArrayList<OrderDetailSubOrderItem> getList() {

        ArrayList<OrderDetailSubOrderItem> orderDetailSubOrderItems = null;


        // Null or empty subOrder makes getList return null, not an empty list.
        if (subOrder != null && subOrder.size() > 0) {

            orderDetailSubOrderItems = new ArrayList<>();

            for (int i = 0; i < subOrder.size(); i++) {

                // Each entity's inner subOrder and each group's item list must be non-null here,
                // since they are read without checks.
                for (int j = 0; j < subOrder.get(i).subOrder.size(); j++) {

                    for (int k = 0; k < subOrder.get(i).subOrder.get(j).item.size(); k++) {
                        // Every item after the first in its group gets setVisible(true) and the
                        // first is added unchanged; for a group of three items, items two and
                        // three are flagged and item one keeps its prior state.
                        if (k >= 1) {
                            OrderDetailSubOrderItem item = subOrder.get(i).subOrder.get(j).item.get(k);
                            item.setVisible(true);
                            orderDetailSubOrderItems.add(item);
                        } else {
                            orderDetailSubOrderItems.add(subOrder.get(i).subOrder.get(j).item.get(k));
                        }

                    }

                }
            }

        }


        return orderDetailSubOrderItems;
    }


    /**
     * One entity per warehouse-level order, carrying shipping, discount, an optional coupon and
     * the inner groups that getList walks.
     */
    public static class OrderDetailsEntity extends BaseViewModel {

        private float shipping;
        private float discount;
        private String wareHouse;
        private OrderDetailCoupon coupon;
        private String couponOrderId;
        private List<OrderDetailsEntityInner> subOrder;


        /**
         * Innermost group whose item list supplies the entries collected by getList.
         */
        public static class OrderDetailsEntityInner extends BaseViewModel {

            private String warehouse;
            private float total;
            private float actual;
            private float shipping;
            private float discount;
            private float original;
            private ArrayList<OrderDetailSubOrderItem> item;

        }

    }


}
