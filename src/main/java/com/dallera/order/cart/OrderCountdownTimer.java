/*
 * Runs a one-second countdown for order status views through a single shared instance. register
 * stores a weak binding-to-view pair and starts tickRunnable on the Handler. Each tick counts down
 * the second, minute and hour fields of every registered OrderStatusView, then posts itself again,
 * and stops once the map is empty. A view that reaches zero gets the cancelled status and is
 * passed to taskRunner before its entry is removed; entries whose binding was collected are
 * dropped. Map changes go through CountdownTask.execute and wait until updating is false, and
 * ticks hold the instance lock.
 */
package com.dallera.order.cart;

import android.os.Handler;

import com.talrelin.fastandroiddev3.common.util.CountdownTask;
import com.dallera.order.binding.OrderDetailStatusBinding;
import com.dallera.order.viewmodel.OrderStatusView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class OrderCountdownTimer {

    /**
     * One tick per 1000 ms means the seconds field drops by one each second.
     */
    private final int intervalMillis = 1000;
    private Handler handler;
    /**
     * WeakReference keeps Object identity equality, so every register call adds a new entry, even
     * for a binding already present.
     */
    private HashMap<WeakReference<OrderDetailStatusBinding>, WeakReference<OrderStatusView>> statusViews;
    private boolean running = false;
    /**
     * True while tickRunnable walks the map; register and release wait on it before changing the
     * map.
     */
    private boolean updating = false;

    /**
     * Optional listener, called with the view whose countdown just reached zero.
     */
    public CountdownTask.OnFinishListener taskRunner;

    private OrderCountdownTimer() {
        // A Handler built with no arguments binds to the calling thread's Looper, so the first
        // getInstance call must run on a thread that has one.
        handler = new Handler();
        statusViews = new HashMap<>();
    }

    /**
     * Clearing the map is queued through CountdownTask.execute after any running update. The instance
     * and the handler are dropped at once, so the next getInstance builds a fresh timer.
     */
    public void release() {
        CountdownTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        while (updating) {

                        }
                        if (statusViews != null) {
                            statusViews.clear();
                        }
                        statusViews = null;
                    }
                });
        instance = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
    }

    /**
     * Entries are added through CountdownTask.execute after any running update. The first registration
     * starts the loop, and running keeps later registrations from posting a second one.
     */
    public OrderCountdownTimer register(final OrderDetailStatusBinding binding, final OrderStatusView status) {
        // If the map is null, nothing is queued and the call still returns this for chaining.
        if (statusViews != null) {

            CountdownTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            while (updating) {

                            }
                            synchronized (OrderCountdownTimer.this) {
                                statusViews.put(new WeakReference<OrderDetailStatusBinding>(binding), new WeakReference<OrderStatusView>(status));

                                // Rebuilds the handler if it has been cleared.
                                if (handler == null) {
                                    handler = new Handler();
                                }
                                if (!running) {
                                    handler.postDelayed(tickRunnable, intervalMillis);
                                    running = true;
                                }
                            }
                        }
                    });
        }
        return this;
    }

    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (OrderCountdownTimer.this) {

                // With nothing left to count, the loop stops and running is reset so the next
                // register starts it again.
                if (statusViews == null || statusViews.isEmpty()) {
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }

                    running = false;
                    return;
                }

                try {
                    updating = true;
                    // iterate over a copy, since tick() may remove entries from the map
                    Iterator<Map.Entry<WeakReference<OrderDetailStatusBinding>, WeakReference<OrderStatusView>>> it = new ArrayList<>(statusViews.entrySet()).iterator();
                    while (it.hasNext()) {
                        Map.Entry<WeakReference<OrderDetailStatusBinding>, WeakReference<OrderStatusView>> entry = it.next();
                        // The view reference may already be cleared; tick ignores a null view.
                        tick(entry.getValue().get(), entry.getKey());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    updating = false;
                }
                if (handler != null) {
                    // Removing pending callbacks before reposting keeps a single tick in the
                    // queue.
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(tickRunnable, intervalMillis);
                }
            }
        }
    };

    private void tick(OrderStatusView status, WeakReference<OrderDetailStatusBinding> binding) {
        if (binding == null || status == null || statusViews == null) {
            return;
        }

        // The binding was garbage collected, so its entry is dropped instead of being counted.
        if (binding.get() == null) {
            statusViews.remove(binding);
            return;
        }

        // countdown reached zero: mark the order as cancelled and stop tracking it
        if (!tickSecond(status)) {
            WeakReference<OrderStatusView> tmp = statusViews.get(binding);
            OrderStatusView tmpView = tmp == null ? null : tmp.get();
            if (tmpView != null) {
                tmpView.status.set("已取消");
                tmpView.showTime.set(false);
                if (taskRunner != null) {
                    taskRunner.onFinish(tmpView);
                }
            }
            statusViews.remove(binding);
        }
    }

    /**
     * Borrows down the chain: at 1:00:00 seconds and minutes are 0, tickHour turns 1 into 0, and
     * the view becomes 0:59:59. At 0:00:00 it returns false and leaves every field unchanged.
     */
    private boolean tickSecond(OrderStatusView status) {
        int value = status.second.get();
        if (value <= 0) {
            if (!tickMinute(status)) {
                return false;
            }
            value = 59;
        } else {
            value--;
        }
        status.second.set(value);
        return true;
    }

    private boolean tickMinute(OrderStatusView status) {
        int value = status.minute.get();
        if (value <= 0) {
            if (!tickHour(status)) {
                return false;
            }
            value = 59;
        } else {
            value--;
        }
        status.minute.set(value);
        return true;
    }

    /**
     * Hours have no upper unit to borrow from, so zero or a negative value ends the countdown.
     */
    private boolean tickHour(OrderStatusView status) {
        int value = status.hour.get();
        if (value <= 0) {
            return false;
        }
        value--;
        status.hour.set(value);
        return true;
    }


    private static OrderCountdownTimer instance;

    /**
     * Double-checked creation: the unlocked read skips the lock once an instance exists, and the
     * second read inside the lock stops two threads from each building one.
     */
    public static OrderCountdownTimer getInstance() {
        OrderCountdownTimer ret = instance;
        if (ret == null) {
            synchronized (OrderCountdownTimer.class) {
                ret = instance;
                if (ret == null) {
                    ret = new OrderCountdownTimer();
                    instance = ret;
                }
            }
        }
        return ret;
    }
}
