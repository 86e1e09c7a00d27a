package com.dallera.order.bean;

import com.dallera.common.bean.Address;

/**
 * The delivery address an order (or the order being confirmed) goes to: the user's address as
 * the order carries it.
 */
public class OrderDetailAddress extends Address {
}
