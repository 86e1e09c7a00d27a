/*
 * Lets paging be switched off with setCanScroll. While enabled, events go to the normal ViewPager
 * handling; while disabled, intercept and touch handling both run determineDragDirection, which
 * tracks one pointer and, on the first move past the paging touch slop, labels the gesture
 * vertical (1) or horizontal (2), with 3 for anything else. Only the move that first detects a
 * horizontal drag returns true.
 */
package com.talrelin.fastandroiddev.base;

import android.content.Context;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class BaseViewPager extends ViewPager {

    private boolean canScroll = true;
    private float lastX, lastY;
    /**
     * touchSlop is the density-scaled paging slop, in pixels, that a move must exceed before a
     * direction is chosen.
     */
    private int activePointerId, touchSlop;
    private boolean isDragging;

    public BaseViewPager(Context context) {
        super(context);
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(context));
    }

    public BaseViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(context));
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled the superclass never sees the event, so the pages cannot be dragged, while
        // setCurrentItem still changes page.
        return !canScroll ? determineDragDirection(ev) == 2 : super.onInterceptTouchEvent(ev);
    }

    /**
     * 确定滑动的方向 左右 或 上下
     */
    private int determineDragDirection(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                isDragging = false;
                lastY = ev.getY();
                lastX = ev.getX();
                // The first pointer's id is tracked, and it is looked up by id on each move.
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                return 3;
            case MotionEvent.ACTION_MOVE:
                if (!isDragging) {
                    final int pointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);
                    final float x = MotionEventCompat.getX(ev, pointerIndex);
                    final float y = MotionEventCompat.getY(ev, pointerIndex);
                    final float offsetX = Math.abs(x - lastX);
                    final float offsetY = Math.abs(y - lastY);
                    // Both tests are strict: with a slop of 16, a move of 5 across and 20 down
                    // gives 1, 20 across and 5 down gives 2, and 10 each way stays undecided.
                    if ((offsetY > touchSlop) && (offsetY > offsetX)) {
                        // 上下方向
                        isDragging = true;
                        return 1;
                    }
                    if ((offsetX > touchSlop) && (offsetY < offsetX)) {
                        // 左右方向
                        isDragging = true;
                        return 2;
                    }
                }
                return 3;
            case MotionEvent.ACTION_POINTER_UP:
                final int upIndex = MotionEventCompat.getActionIndex(ev);
                if (MotionEventCompat.getPointerId(ev, upIndex) == activePointerId) {
                    // If the tracked pointer lifts, tracking switches to the other of the first
                    // two pointers and the baseline moves to its position, so the next offset is
                    // measured from there.
                    final int newIndex = upIndex == 0 ? 1 : 0;
                    lastX = MotionEventCompat.getX(ev, newIndex);
                    lastY = MotionEventCompat.getY(ev, newIndex);
                    activePointerId = MotionEventCompat.getPointerId(ev, newIndex);
                }
                return 3;
            default:
                return 3;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !canScroll ? determineDragDirection(ev) == 2 : super.onTouchEvent(ev);
    }
}
