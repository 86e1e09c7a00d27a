/*
 * Maps a server stateId to a constant and answers which buttons an order row or detail shows. The
 * can/is methods only compare this constant and keep no other state. Use of to always get a
 * constant, or fromStateId when an unknown id must show up as null. Several methods share answers:
 * pay with cancel, refund with isRefund, and viewing logistics with tracking them.
 */
package com.dallera.common.type;

/**
 * An order's state by its stateId, and which order buttons it offers. The ids follow the order
 * list's tabs (tab = stateId / 10): 10 not paid, 20 ordered (a group buy raising), 30 paid and
 * waiting for shipping, 40 shipped, 50 finished; 1 is cancelled and 60 refunded.
 */
public enum OrderButtonState {

    CANCELLED(1),
    NOT_PAID(10),
    ORDERED(20),
    PAID(30),
    SHIPPED(40),
    FINISHED(50),
    REFUND(60),
    /**
     * A state id this app does not know: no buttons.
     */
    OTHER(-1);

    /**
     * Each id belongs to one constant; -1 belongs to OTHER only.
     */
    private final int stateId;

    OrderButtonState(int stateId) {
        this.stateId = stateId;
    }

    /**
     * The state of stateId, or null when the id is unknown.
     */
    public static OrderButtonState fromStateId(int stateId) {
        // OTHER is skipped even when -1 is asked for, so fromStateId(-1) is null while of(-1) is
        // OTHER. of(20) gives ORDERED, which has no actions.
        for (OrderButtonState state : values()) {
            if (state.stateId == stateId && state != OTHER) {
                return state;
            }
        }
        return null;
    }

    /**
     * As fromStateId, but an unknown id gives OTHER instead of null.
     */
    public static OrderButtonState of(int stateId) {
        OrderButtonState state = fromStateId(stateId);
        return state == null ? OTHER : state;
    }

    public boolean canCancel() {
        return this == NOT_PAID;
    }

    public boolean canPay() {
        return this == NOT_PAID;
    }

    public boolean canConfirmReceipt() {
        return this == SHIPPED;
    }

    /**
     * Cancel, pay or confirm receipt: the action row shows only with one of them.
     */
    public boolean hasActions() {
        return canCancel() || canPay() || canConfirmReceipt();
    }

    /**
     * Only shipped and finished orders show logistics; canTrackLogistics gives the same answer.
     */
    public boolean canViewLogistics() {
        return this == SHIPPED || this == FINISHED;
    }

    public boolean canTrackLogistics() {
        return canViewLogistics();
    }

    /**
     * A paid order that has not been shipped can be refunded (if the order allows after-sale).
     */
    public boolean canRefund() {
        return this == PAID;
    }

    public boolean isNotPaid() {
        return this == NOT_PAID;
    }

    /**
     * True for exactly the state where canConfirmReceipt is true.
     */
    public boolean isServicing() {
        return this == SHIPPED;
    }

    /**
     * The order detail offers the refund application (as canRefund).
     */
    public boolean isRefund() {
        return canRefund();
    }

    public boolean isTradeClosed() {
        return this == CANCELLED;
    }
}
