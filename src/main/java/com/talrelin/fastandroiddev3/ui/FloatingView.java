/*
 * Shows an inflated layout as a draggable overlay window above activities and turns a tap without
 * a drag into a click. shown is the caller's wish and attached whether the view is in the window
 * manager; addToWindow acts only when the view should show and is not yet attached, and the
 * lifecycle callbacks add the view on resume and remove it on pause. release drops the view and
 * window manager, after which showing it again does nothing.
 */
package com.talrelin.fastandroiddev3.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.talrelin.fastandroiddev3.base.lifecycle.ActivityLifecycleListener;
import com.talrelin.fastandroiddev3.base.lifecycle.ActivityLifecycleManager;

@SuppressWarnings({"unused", "WeakerAccess"})
public class FloatingView {
	
    private boolean shown;
    private WindowManager windowManager;
    private View view;
    private WindowManager.LayoutParams layoutParams;
    // downRaw* holds the pointer position the next move is measured from; it advances after each
    // applied move.
    private float downRawX, downRawY, rawX, rawY, deltaX, deltaY;
    private View.OnClickListener clickListener;
    public LifecycleCallbacks lifecycleCallbacks = new LifecycleCallbacks();
    // moved records whether the current gesture dragged the view, which suppresses the click on
    // release.
    private boolean attached = false, moved = false;

    public class LifecycleCallbacks implements ActivityLifecycleListener {
        @Override
        public void onActivityResumed(Activity activity) {
            addToWindow();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            removeFromWindow();
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    public FloatingView(Activity activity, @LayoutRes int layoutID) {
        view = LayoutInflater.from(activity).inflate(layoutID, null);
        // Sized to its content, the window neither takes focus nor blocks touches outside its
        // bounds.
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);

        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return handleTouch(event);
            }
        });
    }

    // Records the wish to show before adding or removing, since addToWindow also checks shown, for
    // example on a later resume.
    public void setShowing( boolean show) {
        shown = show;
        if (shown) {
            addToWindow();
        } else {
            removeFromWindow();
        }
    }

    // Only changes the layout params; the new place applies when the view is next added or
    // dragged.
    public void setPosition( int x, int y) {
        layoutParams.x = x;
        layoutParams.y = y;
    }

    public View getView() {
        return view;
    }

    public void addToWindow() {
        // Registers the lifecycle listener on every successful add. The manager keeps the same
        // callbacks object only once; release() removes it.
        if (shown && !attached && windowManager != null && view != null) {
            windowManager.addView(view, layoutParams);
            attached = true;
            ActivityLifecycleManager.addListener(lifecycleCallbacks);
        }
    }

    public void removeFromWindow() {
        if (attached && view != null && windowManager != null) {
            try {
                windowManager.removeView(view);
                // If removeView throws, attached stays true and the exception is printed.
                attached = false;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void release() {
        // Removes the view first, while the window manager reference is still set, then drops the
        // references and unregisters the callbacks.
        removeFromWindow();
        view = null;
        windowManager = null;
        clickListener = null;
        shown = false;
        ActivityLifecycleManager.removeListener(lifecycleCallbacks);
        lifecycleCallbacks = null;
    }

    private void updatePosition() {
        if (view != null && windowManager != null && layoutParams != null) {
            windowManager.updateViewLayout(view, layoutParams);
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }


    private boolean handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                moved = false;
                // consume the down event so the following move and up events arrive
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                rawX = event.getRawX();
                rawY = event.getRawY();

                // A move with no change in position is skipped. Example: last position (100, 200),
                // now (110, 195) gives deltas 10 and -5, so the window moves right 10 and up 5.
                if (downRawY != rawY || downRawX != rawX) {
                    deltaX = rawX - downRawX;
                    deltaY = rawY - downRawY;

                    // The compound assignment casts the float sum back to int, so fractional parts
                    // of each step are dropped.
                    layoutParams.x += deltaX;
                    layoutParams.y += deltaY;
                    updatePosition();
                    downRawX = rawX;
                    downRawY = rawY;
                    moved = true;
                }
                return false;
            }
            case MotionEvent.ACTION_UP: {
                // A tap is a down then an up with no applied move; the click is reported for the
                // inflated view.
                if (!moved && clickListener != null) {
                    clickListener.onClick(view);
                }
                return false;
            }
        }
        return false;
    }

}
