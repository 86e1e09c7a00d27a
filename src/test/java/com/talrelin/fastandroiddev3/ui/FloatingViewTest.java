/*
 * Builds a ReminderDialog over a plain activity and feeds MotionEvents straight to its view to
 * check which gestures count as a tap. taps counts calls of the click listener. A down and an up
 * at one point make one tap. A down followed by moves to another point and an up there adds none,
 * even when the last move repeats the previous position.
 */
package com.talrelin.fastandroiddev3.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dallera.lzh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The support bubble that MainActivity floats over the screens: a tap opens, a drag moves it. */
@RunWith(RobolectricTestRunner.class)
public class FloatingViewTest {

    private int taps;

    @Test
    public void aDragThatHoldsStillBeforeLiftingIsNoTap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReminderDialog bubble = new ReminderDialog(activity, R.layout.dialog_customer_service_reminder);
        bubble.create();
        // taps is a field so that the listener lambda can increment it.
        bubble.setOnClickListener(v -> taps++);

        touch(bubble, MotionEvent.ACTION_DOWN, 100, 100);
        touch(bubble, MotionEvent.ACTION_UP, 100, 100);
        assertEquals(1, taps);

        touch(bubble, MotionEvent.ACTION_DOWN, 100, 100);
        touch(bubble, MotionEvent.ACTION_MOVE, 160, 180);
        touch(bubble, MotionEvent.ACTION_MOVE, 160, 180);
        touch(bubble, MotionEvent.ACTION_UP, 160, 180);
        assertEquals(1, taps);
    }

    /**
     * bubble is typed as FloatingView, so ReminderDialog is passed as one; each event uses the
     * current uptime as both down and event time, with meta state 0, and goes to the view through
     * dispatchTouchEvent.
     */
    private static void touch(FloatingView bubble, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        bubble.getView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }
}
