/*
 * Tracks item clicks with codes chosen by a page type stored through setPageType.
 */
package com.dallera.lzh.track;

import com.dallera.lzh.presenter.TrackListener;
import com.dallera.analytics.EventBuilder;
import com.dallera.analytics.EventTracker;

public class PageTypeTracker  extends TrackListener {

    /**
     * Java starts this at 0, which has no case, so clicks before setPageType track nothing.
     */
    public int pageType;

    @Override
    public void setPageType(int type) {

        this.pageType = type;
    }

    @Override
    public void trackItemClick(String id, int position) {

        // Types 6, 3 and 1 each give a page-specific code plus the position, with the id as the
        // item id. For example, type 3 at position 2 gives x4019.p2004.2, and other types fall
        // through silently.
        switch (pageType) {
            default:
                break;

            case 6:

                EventTracker.track(new EventBuilder().eventCode("x4027.p2025." + position).pageCode("x4027").targetCode("c1375").itemId(id));
                break;

            case 3:

                EventTracker.track(new EventBuilder().eventCode("x4019.p2004." + position).pageCode("x4019").targetCode("c1375").itemId(id));
                break;

            case 1:

                EventTracker.track(new EventBuilder().eventCode("i5867.v7197." + position).pageCode("i5867").targetCode("c1375").itemId(id));
                break;
        }
    }
}
