/*
 * Drops clicks arriving too soon after the last accepted one.
 */
package com.dallera.common.ui;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener{

    /**
     * Static: an accepted click anywhere blocks all debounced views for the interval.
     */
    private static long lastClickTime;
    private long intervalMillis;

    public DebouncedClickListener() {
        this.intervalMillis = 500;
    }

    public DebouncedClickListener(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    @Override
    public void onClick(View view) {
        // Stamped after the handler runs; with 500 ms, stamp 1000 drops 1400 and accepts 1501; a
        // clock behind the stamp always passes.
        if((System.currentTimeMillis() <= lastClickTime)
                || (System.currentTimeMillis() - lastClickTime > intervalMillis)) {
            onDebouncedClick(view);
            lastClickTime = System.currentTimeMillis();
        }
    }

    public abstract void onDebouncedClick(View v);
}
