package com.alipay.sdk.pay.demo;

/**
 * Stand-in for the result event of Alipay's payment demo (com.alipay.sdk.pay.demo, not served):
 * posted on the EventBus when a payment ends, true only when it was paid.
 */
public class AliApyResult {
    public final boolean result;

    public AliApyResult(boolean result) {
        this.result = result;
    }
}
