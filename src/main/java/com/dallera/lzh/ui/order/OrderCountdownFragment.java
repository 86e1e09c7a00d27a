/*
 * Order list page that shows a live countdown on order rows and turns an order into a cancelled,
 * removed row when its time runs out. Rows are registered through addCountdown as holders keyed by
 * list position. A single runnable posted on the base handler once a second decrements every
 * holder and rewrites its hour, minute and second views. When a holder drops below one second, its
 * item is marked cancelled and removed from dataList, later holders are re-keyed and the adapter
 * is notified. Holders are dropped on pause and before page 1 is fetched, and fetchPage loads
 * orders for the id passed in the arguments.
 */
package com.dallera.lzh.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.TextView;

import com.talrelin.fastandroiddev.base.BaseListFragment;
import com.talrelin.fastandroiddev.irecyclerview.RecyclerAdapter;
import com.dallera.common.bean.MyOrderItem;
import com.dallera.common.model.MyOrderList;
import com.dallera.lzh.R;
import com.dallera.lzh.adapter.MyOrderAdapter;
import com.dallera.lzh.net.CrowdfundingRequest;

import java.util.List;

public class OrderCountdownFragment extends BaseListFragment<MyOrderItem> {

    /**
     * The "-1" value means the id has not been read yet; getOrderId keeps rereading the arguments
     * while it is "-1" or null.
     */
    private String orderId = "-1";

    private MyOrderAdapter orderAdapter;

    /**
     * Null until the first addCountdown call, and null again after onPause.
     */
    private SparseArray<CountdownHolder> countdowns;

    /**
     * Each run reposts itself through scheduleTick, which ends the chain once no holders remain.
     */
    private Runnable tickRunnable = new Runnable() {

        @Override public void run() {
            tick();
            scheduleTick();
        }
    };

    /**
     * The adapter is created once, so later calls return it unchanged and ignore the new items and
     * context.
     */
    @Override
    public RecyclerAdapter<MyOrderItem> createAdapter(Context context, List<MyOrderItem> items) {
        if (orderAdapter == null) {
            orderAdapter = new MyOrderAdapter(items, context);
            orderAdapter.activity = getActivity();
            orderAdapter.setHost(this);
        }
        return orderAdapter;
    }

    /**
     * Registering a position that already has a holder replaces it. Each call renders immediately
     * and restarts the one-second delay.
     */
    public void addCountdown(int position, int current, TextView hour, TextView minute, TextView second) {
        if (countdowns == null) {
            countdowns = new SparseArray<>();
        }
        CountdownHolder holder = new CountdownHolder();
        holder.hourView = hour;
        holder.minuteView = minute;
        holder.secondView = second;
        holder.secondsLeft = current;
        holder.position = position;
        countdowns.put(position, holder);
        refreshCountdown(holder);
        scheduleTick();
    }

    /**
     * If no item exists at the position, the holder is kept and only its views are rendered.
     */
    private void refreshCountdown(CountdownHolder holder) {
        MyOrderItem item = getItem(holder.position);
        if (item != null) {
            item.timeLeft = holder.secondsLeft;
            if (holder.secondsLeft < 1) {
                countdowns.remove(holder.position);
                item.stateId = 1;
                item.orderClassic = 1;
                item.stateName = "已取消";
                // Removing from dataList shifts later rows up, so the holders after it shift
                // down with them.
                dataList.remove(holder.position);
                shiftCountdownsAfter(holder.position);
                if (orderAdapter != null) {
                    orderAdapter.dataChanged();
                }
                return;
            }
        }
        if (holder.hourView != null) {
            // Worked example: 3725 seconds gives hour 3725/3600 = 1, minute (3725%3600)/60 = 2 and
            // second 125%60 = 5, shown as "01", "02", "05". Hours are not capped, so 100 hours or
            // more shows three digits.
            int hour = holder.secondsLeft / (60 * 60);
            holder.hourView.setText(hour < 10 ? ("0" + hour) : ("" + hour));
        }
        if (holder.minuteView != null) {
            int minute = (holder.secondsLeft % (60 * 60)) / 60;
            holder.minuteView.setText(minute < 10 ? ("0" + minute) : ("" + minute));
        }
        if (holder.secondView != null) {
            int second = (holder.secondsLeft % (60 * 60)) % 60;
            holder.secondView.setText(second < 10 ? ("0" + second) : ("" + second));
        }
    }

    /**
     * Rebuilds the map instead of editing it in place. Expiring position 2 with keys {1, 3, 5}
     * left gives {1, 2, 4}, and each moved holder's position is rewritten to match its new key.
     */
    private void shiftCountdownsAfter(int position) {
        SparseArray<CountdownHolder> shifted = new SparseArray<>();
        for (int i = 0; i < countdowns.size(); i++) {
            int key = countdowns.keyAt(i);
            CountdownHolder other = countdowns.valueAt(i);
            if (key > position) {
                key -= 1;
                if (other != null) {
                    other.position = key;
                }
            }
            shifted.put(key, other);
        }
        countdowns = shifted;
    }

    /**
     * Every live holder loses exactly one second per tick, and null entries are dropped.
     */
    private void tick() {
        if (countdowns != null) {
            // Iterating from the end keeps the lower indices valid when refreshCountdown or
            // removeAt drops a holder and shifts the ones above it.
            for (int i = countdowns.size() - 1; i >= 0; i--) {
                CountdownHolder holder = countdowns.valueAt(i);
                if (holder == null) {
                    countdowns.removeAt(i);
                } else {
                    holder.secondsLeft -= 1;
                    refreshCountdown(holder);
                }
            }
        }
    }

    /**
     * Clearing every pending callback and message on the handler first keeps at most one tick
     * queued however often this is called; a new tick is posted only while holders remain.
     */
    private synchronized void scheduleTick() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            if (countdowns != null && countdowns.size() > 0) {
                handler.postDelayed(tickRunnable, 1000L);
            }
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Releases the pay dialog held by the adapter so it does not outlive the fragment.
        if (orderAdapter != null && orderAdapter.payDialog != null) {
            orderAdapter.payDialog.release();
            orderAdapter.payDialog = null;
        }
    }

    @Override public void onPause() {
        super.onPause();
        // Stops ticking and discards all holders; they return only through new addCountdown calls.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (countdowns != null) {
            countdowns.clear();
            countdowns = null;
        }
    }

    @Override public Class getDataClass() {
        return MyOrderList.class;
    }

    @Override public boolean fetchPage() {
        // A reload from page 1 drops the holders, because their keys would point at rows of the
        // old list.
        if (pageNo == 1) {
            handler.removeCallbacksAndMessages(null);
            if (countdowns != null) {
                countdowns.clear();
            }
        }
        return CrowdfundingRequest.requestCrowdfundingOrders(getRequestTag(), pageNo, getOrderId(), callback);
    }

    @Override public void onDataLoaded(Object data, String message) {
        if (data instanceof MyOrderList) {
            // Only ever turns has-more on; this method never turns it off.
            if (((MyOrderList) data).hasNextPage && recyclerView != null) {
                recyclerView.setHasMore(true);
            }
        }
    }

    private String getOrderId() {
        if (orderId == null || orderId.equals("-1")) {
            Bundle bundle = getArguments();
            // If the bundle has no "id", getString gives null, so the next call tries again.
            orderId = bundle == null ? "-1" : bundle.getString("id");
        }
        return orderId;
    }

    @Override public void showEmpty() {
        setEmptyText("您还没有相关的订单");
        setEmptyImage(R.mipmap.no_date_order);
        // The empty state also hands the order id to the adapter as its state filter.
        orderAdapter.setStateFilter(getOrderId());
    }

    @Override public int getLayoutId() {
        return R.layout.fragment_my_order_layout;
    }

    /**
     * position always mirrors this holder's key in countdowns, including after
     * shiftCountdownsAfter.
     */
    private static class CountdownHolder {

        TextView hourView;

        TextView minuteView;

        TextView secondView;

        int secondsLeft;

        int position;
    }
}
