/*
 * Carries the promotion-list answer, and each Promotion formats its own time span for display.
 */
package com.dallera.lzh.model;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

import java.util.ArrayList;

/**
 * The sales promotions that a goods takes part in, as its detail page lists them.
 */
public class GoodsPromotionModel {

    public int result;
    public String error;
    public ArrayList<Promotion> list;

    /**
     * Returns the list itself, not a copy.
     */
    public ArrayList<Promotion> getList() {
        return list;
    }

    /** One promotion: its kind (the tag), what it gives and when it runs. */
    public static class Promotion extends BaseViewModel {
        public String promotionTypeTag;
        public String promotionDesc;
        public String startTime;
        public String endTime;

        /** The time the promotion runs, "start - end"; null when neither is known. */
        public String getTime() {
            if (startTime == null && endTime == null) {
                return null;
            }
            // A missing end keeps the dash: start A with end null gives "A - ", and start null
            // with end B gives " - B".
            return (startTime == null ? "" : startTime) + " - " + (endTime == null ? "" : endTime);
        }
    }
}
