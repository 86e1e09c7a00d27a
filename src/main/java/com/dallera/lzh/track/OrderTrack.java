/*
 * Sends order-list analytics. Impressions and clicks share the same position-based event code, for
 * example o9955.d2001.4 at position 4, and only clicks add the order id as the object id.
 */
package com.dallera.lzh.track;

import com.dallera.analytics.EventBuilder;
import com.dallera.analytics.EventTracker;
import com.dallera.common.bean.MyOrderItem;

public class OrderTrack {

    /**
     * The item argument is not read; only the position shapes the event.
     */
    public void trackOrderShow(MyOrderItem item, int position){

        EventTracker.track(new EventBuilder().eventCode("o9955.d2001." + position).pageCode("o9955").targetCode("o8306"));
    }

    public void trackOrderClick(MyOrderItem item, int position){

        EventTracker.track(new EventBuilder().eventCode("o9955.d2001." + position).pageCode("o9955").targetCode("o8306").objectId(item.orderId));
    }
}
