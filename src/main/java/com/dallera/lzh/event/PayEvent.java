/*
 * Carries a payment result: a channel code, PayClassic_WX (1) or PayClassic_Ali (2), and the
 * PayResp reply object, both fixed at construction.
 */
package com.dallera.lzh.event;

import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * @func 支付结果返回
 */
public class PayEvent {

    public static int PayClassic_WX = 1;  //微信支付
    public static int PayClassic_Ali = 2;  //支付宝

    private int payClassic;   //支付返回类型

    private PayResp resp;


    public PayEvent(int payClassic, PayResp resp) {
        this.payClassic = payClassic;
        this.resp = resp;
    }

    public int getPayClassic() {
        return payClassic;
    }

    public PayResp getResp() {
        return resp;
    }
}
