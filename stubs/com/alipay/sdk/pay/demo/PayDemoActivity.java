package com.alipay.sdk.pay.demo;

import android.app.Activity;
import android.os.Bundle;

import de.greenrobot.event.EventBus;

/**
 * Stand-in for the payment screen of Alipay's payment demo (com.alipay.sdk.pay.demo, not served),
 * which takes the order (payCode, total_fee, subject, body, notify_url, partner, seller) in its
 * extras and pays it through the Alipay app. Payment is billing: there is no Alipay here, so the
 * order stays unpaid; the screen posts an unpaid AliApyResult and closes.
 */
public class PayDemoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Posts an unpaid result at once, where the demo first pays through Alipay.
        EventBus.getDefault().post(new AliApyResult(false));
        finish();
    }
}
