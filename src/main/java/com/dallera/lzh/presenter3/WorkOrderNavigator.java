/*
 * Opens a work order's detail page in a web view screen.
 */
package com.dallera.lzh.presenter3;

import android.os.Bundle;

import com.dallera.common.config.UrlUtils;
import com.dallera.lzh.bean.DealMessageItem;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.ui2.activity.WebViewForRefund;

public class WorkOrderNavigator {

    private android.support.v4.app.FragmentActivity activity;

    public WorkOrderNavigator(android.support.v4.app.FragmentActivity activity) {
        this.activity = activity;
    }

    public void openWorkOrder(DealMessageItem item) {
        Bundle bundle = new Bundle();
        // A null item opens nothing; otherwise the URL joins the API base URL, the detail template
        // path and the work order id, and reaches WebViewForRefund in the "url" extra.
        if (item != null) {
            bundle.putString("url", UrlUtils.getApiUrl()
                    + "/assets/templates/work-order-detail.html?&isApp=1&workOrderId=" + item.workOrderId);
            LinkNavigator.startActivityWithAnim(activity, WebViewForRefund.class, bundle);
        }
    }
}
