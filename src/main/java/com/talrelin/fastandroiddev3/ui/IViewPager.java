/*
 * Lets the pager handle every touch first, then reports the end of a gesture, so a listener acts
 * only after the pager has handled the lift.
 */
package com.talrelin.fastandroiddev3.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that tells a listener when the finger leaves it, so a carousel can resume turning.
 */
public class IViewPager extends ViewPager {

    public interface OnTouchUpListener {
        void onTouchUp();
    }

    private OnTouchUpListener touchUpListener;

    public IViewPager(Context context) {
        super(context);
    }

    public IViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchUpListener(OnTouchUpListener listener) {
        touchUpListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        boolean handled = super.dispatchTouchEvent(ev);
        // ACTION_CANCEL counts too, because a parent taking over the gesture ends it with a cancel
        // rather than an up; a second finger lifting is not reported, since its masked action is
        // ACTION_POINTER_UP.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && touchUpListener != null) {
            touchUpListener.onTouchUp();
        }
        return handled;
    }
}
