/*
 * Payment response holding an order id, an integer payClassic, and WeChat and Alipay detail
 * objects, each read through a plain getter. This class itself does not tie payClassic to either
 * detail object.
 */
package com.dallera.lzh.model;

import com.dallera.common.bean.AliPay;
import com.dallera.common.bean.WeChatPay;
import com.dallera.lzh.net.ApiResponse;

public class OrderPay extends ApiResponse{

    private int payClassic;

    private String orderId;

    private WeChatPay wechatPayDetail;

    private AliPay aliDetail;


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
