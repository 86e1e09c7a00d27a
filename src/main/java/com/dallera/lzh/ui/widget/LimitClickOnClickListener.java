/*
 * Runs onLimitClick only when the previous accepted click is more than intervalClick milliseconds
 * old; otherwise the click is dropped.
 */
package com.dallera.lzh.ui.widget;

import android.view.View;

/**
 * 限制View点击事件
 */
public abstract class LimitClickOnClickListener implements View.OnClickListener {

    /**
     * Static, so the timestamp is shared by every instance: a click on one listener also blocks
     * other listeners for the window.
     */
    private static long lastClick;
    private long intervalClick = 500L;

    public LimitClickOnClickListener() {
    }

    public LimitClickOnClickListener(long intervalClick) {
        this.intervalClick = intervalClick;
    }

    @Override
    public void onClick(View v) {
        // With lastClick 1000 and interval 500, a click at 1400 is dropped but one at 1501 passes.
        if (System.currentTimeMillis() > lastClick && System.currentTimeMillis() - lastClick <= intervalClick) {
            return;
        }
        onLimitClick(v);
        // Recorded after the handler returns, so the window starts when handling ends.
        lastClick = System.currentTimeMillis();
    }

    public abstract void onLimitClick(View v);

}
