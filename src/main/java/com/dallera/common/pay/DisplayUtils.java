/*
 * One static helper that converts dp to pixels using the context's display metrics.
 */
package com.dallera.common.pay;

import android.content.Context;

/**
 * Screen unit conversion.
 */
public class DisplayUtils {

    /**
     * dp to whole pixels at the screen's density, rounded; 260 dp is 780 px at density 3.
     */
    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel instead of truncating, so 1.5 px becomes 2.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
