/*
 * Turns touch events into vertical swipe callbacks: handleTouch passes each event to a
 * GestureDetector, whose scroll, fling and single-tap-up callbacks call the listener, and also
 * reports onSwipeUp(-1) on every ACTION_UP. The listener is held weakly, so calls stop once it has
 * been collected.
 */
package com.talrelin.fastandroiddev.util.common;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import java.lang.ref.WeakReference;

public class SwipeDetector {

    /**
     * 滑动监听接口
     */
    public interface SwipeListener {

        void onSwipeUp(float offset);

        void onSwipeDown(float offset);
    }

    private WeakReference<SwipeListener> listenerRef;

    private GestureDetector gestureDetector;

    /**
     * 回调 onSwipeDown
     */
    private void dispatchUp(float offset) {
        if (listenerRef != null && listenerRef.get() != null) {
            listenerRef.get().onSwipeDown(offset);
        }
    }

    /**
     * 回调 onSwipeUp
     */
    private void dispatchDown(float offset) {
        if (listenerRef != null && listenerRef.get() != null) {
            listenerRef.get().onSwipeUp(offset);
        }
    }

    public SwipeDetector(Context context, SwipeListener listener) {
        GestureDetector.OnGestureListener onGestureListener =
            new GestureDetector.OnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return false;
                }

                @Override
                public void onShowPress(MotionEvent e) {
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // A tap also ends in ACTION_UP, so handleTouch sends a second onSwipeUp(-1)
                    // for the same tap.
                    dispatchDown(-1f);
                    return false;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                    float distanceY) {
                    // Fires when the vertical distance is at least 5 in either direction and is
                    // larger in magnitude than the horizontal one.
                    if (Math.abs(distanceY) > Math.abs(distanceX) && !(distanceY > -5
                        && distanceY < 5)) { // 纵向偏移在 (-5, 5) 之内时忽略
                        // distanceY is the previous Y minus the current Y, so negative means the
                        // finger moved down: distanceX 2 with distanceY -8 calls onSwipeDown(-8),
                        // 8 calls onSwipeUp(8), and 4 is ignored.
                        if (distanceY < 0) {
                            dispatchUp(distanceY);
                        } else {
                            dispatchDown(distanceY);
                        }
                    }
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent e) {

                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                    float velocityY) {
                    if (listenerRef != null && listenerRef.get() != null && e1 != null
                        && e2 != null) {
                        float deltaY = e1.getY() - e2.getY();
                        // deltaY is start minus end Y and the velocity sign is ignored: from 500
                        // to 420 calls onSwipeUp(80), from 420 to 500 calls onSwipeDown(80), so
                        // fling offsets are positive in both directions, unlike scroll offsets.
                        if (deltaY > 10 && Math.abs(velocityY) > 5) { // 上滑
                            listenerRef.get().onSwipeUp(deltaY);
                        } else if (e2.getY() - e1.getY() > 10
                            && Math.abs(velocityY) > 5) { // 下滑
                            listenerRef.get().onSwipeDown(-deltaY);
                        }
                    }
                    return false;
                }
            };
        this.listenerRef = new WeakReference<>(listener);
        // The GestureDetector is built on the calling thread, which needs a Looper.
        gestureDetector = new GestureDetector(context, onGestureListener);
    }

    public void handleTouch(MotionEvent ev) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(ev);
        }

        // getAction() is compared unmasked, so only a plain ACTION_UP matches, not a secondary
        // pointer going up.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                dispatchDown(-1f);
                break;
            default:
                break;
        }
    }
}
