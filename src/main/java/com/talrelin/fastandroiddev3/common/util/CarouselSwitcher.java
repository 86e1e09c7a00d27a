/*
 * The first view's message queue drives the turns. restart drops any pending turn and posts a new
 * one; attaching restarts, detaching removes the pending turn, and each turn posts the next. The
 * state shared by these is the count, the shown position and which of the two views is in front.
 */
package com.talrelin.fastandroiddev3.common.util;

import android.view.View;

/**
 * Two views that take turns showing a list of items, one at a time: every few seconds the shown
 * view gives way to the other, and the view that went out is handed the item after the next
 * (through {@link OnSwitchListener}) so it is ready for its next turn. The first view starts with
 * item 0 and the second with item 1; the turns run while the first view is attached to a window.
 */
public class CarouselSwitcher {

    /** Fill the view with the item at that position. */
    public interface OnSwitchListener {
        void onSwitch(View view, int position);
    }

    static final long PERIOD_MS = 3000;

    private final View first, second;
    private int count;
    private int shownPosition;
    private boolean firstShown = true;
    private OnSwitchListener listener;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // If the count dropped below two after this turn was posted, the loop stops here,
            // since no next turn is posted.
            if (count < 2) return;
            View out = firstShown ? first : second, in = firstShown ? second : first;
            in.setVisibility(View.VISIBLE);
            out.setVisibility(View.GONE);
            firstShown = !firstShown;
            // With count 3 and item 0 shown, the shown position becomes 1 and the view that went
            // out is handed item 2, which it shows when it comes back on the next turn.
            shownPosition = (shownPosition + 1) % count;
            if (listener != null) listener.onSwitch(out, (shownPosition + 1) % count);
            first.postDelayed(this, PERIOD_MS);
        }
    };

    public CarouselSwitcher(View first, View second) {
        this.first = first;
        this.second = second;
        first.setVisibility(View.VISIBLE);
        second.setVisibility(View.GONE);
        first.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                restart();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeCallbacks(turn);
            }
        });
    }

    /** How many items there are; with fewer than two nothing turns. */
    public void setCount(int count) {
        this.count = count;
        restart();
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        this.listener = listener;
    }

    private void restart() {
        first.removeCallbacks(turn);
        // setCount and attaching both come here, so removing first keeps at most one turn pending.
        if (count >= 2) first.postDelayed(turn, PERIOD_MS);
    }
}
