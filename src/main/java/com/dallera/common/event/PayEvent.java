/*
 * Carries one pay step to its listeners. getType returns one of the two constants and getResp
 * returns the SDK reply. Both are set in the constructor and never change afterwards.
 */
package com.dallera.common.event;

import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * A WeChat pay step: TYPE_PAY when the payment was started or given up, TYPE_PAY_RESULT with the
 * answer WeChat sent back. resp.errCode 0 means paid.
 */
public class PayEvent {

    public static final int TYPE_PAY = 1;
    public static final int TYPE_PAY_RESULT = 2;

    private int type;
    private PayResp resp;

    public PayEvent(int type, PayResp resp) {
        this.type = type;
        this.resp = resp;
    }

    public int getType() {
        return type;
    }

    public PayResp getResp() {
        return resp;
    }
}
