/*
 * Payment response that is read-only after parsing: order id, a payment-type code, and WeChat and
 * Alipay detail objects, exposed through getters with no setters.
 */
package com.dallera.common.model;

import com.dallera.common.bean.AliPay;
import com.dallera.common.bean.WeChatPay;
import com.dallera.common.config.ApiResult;

public class OrderPay extends ApiResult {

    private String orderId;
    private WeChatPay wechatPayDetail;
    private AliPay aliDetail;
    private int payClassic;

    public int getPayClassic() {
        return payClassic;
    }

    public String getOrderId() {
        return orderId;
    }

    public WeChatPay getWechatPayDetail() {
        return wechatPayDetail;
    }

    public AliPay getAliDetail() {
        return aliDetail;
    }
}
