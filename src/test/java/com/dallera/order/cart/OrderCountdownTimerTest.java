/*
 * Exercises the process-wide OrderCountdownTimer with a hand-built binding and status model. The
 * model starts at one hour left, the timer's finish listener is replaced to record its target, and
 * the main looper's clock is advanced. The test expects one second of time to borrow from the hour
 * into 0:59:59. After exactly 3600 seconds the status turns to cancelled and the countdown text is
 * hidden. The timer is released before and after each test because it is a singleton.
 */
package com.dallera.order.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;

import com.dallera.order.R;
import com.dallera.order.binding.OrderDetailStatusBinding;
import com.dallera.order.viewmodel.OrderStatusView;
import com.talrelin.fastandroiddev3.common.util.CountdownTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

/** The unpaid order's countdown: it borrows like a clock and, run out, shows the order cancelled. */
@RunWith(RobolectricTestRunner.class)
public class OrderCountdownTimerTest {

    // the timer is one per process: a screen of an earlier test may still hold it
    @Before
    @After
    public void release() {
        // Release runs on both sides of the test so that registrations left by other tests cannot
        // tick this model.
        OrderCountdownTimer.getInstance().release();
    }

    @Test
    public void theCountdownBorrowsLikeAClockAndRunsOutIntoCancelled() throws Exception {
        // Inflating with no parent gives the status layout on its own; the binding is only what
        // register needs.
        OrderDetailStatusBinding binding = OrderDetailStatusBinding.bind(LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.view_order_detail_status, null), null);
        OrderStatusView status = new OrderStatusView();
        status.status.set("待付款");
        status.showTime.set(true);
        // Hours 1, minutes and seconds 0: an hour left to pay.
        status.hour.set(1);
        AtomicReference<Object> finished = new AtomicReference<>();
        // register returns the timer, so the finish listener can be swapped before any tick
        // reaches it.
        OrderCountdownTimer timer = OrderCountdownTimer.getInstance().register(binding, status);
        timer.taskRunner = new CountdownTask.OnFinishListener() {
            @Override
            public <T> void onFinish(T target) {
                // Records what the timer passes on finishing; the final check expects it to be the
                // status model itself.
                finished.set(target);
            }
        };
        Thread.sleep(200); // the registration is booked on the countdown thread

        // One second past 1:00:00 borrows from the hour and the minutes: 0:59:59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, status.hour.get());
        assertEquals(59, status.minute.get());
        assertEquals(59, status.second.get());

        // 3599 more seconds reach 0:00:00, and the order is still awaiting payment at zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3599));
        assertEquals("待付款", status.status.get());
        // The next second passes zero, so the status text changes and the countdown is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("已取消", status.status.get());
        assertFalse(status.showTime.get());
        assertSame(status, finished.get());
    }
}
