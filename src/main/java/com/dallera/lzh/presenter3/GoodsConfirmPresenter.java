/*
 * Runs the goods order confirmation screen: quantity, address choice, coupon choice and order
 * submission. State lives on the GoodsDetailConfirm activity, in number, addressId, couponUserId
 * and others, and each change calls its refreshOrderInfo to recalculate. The coupon popup and its
 * binding are built on first open and reused; every open dims the window and reloads the coupon
 * list, which is reordered to put the chosen coupon first. Submitting needs an address, sends a
 * create-order request through the activity and shows a reused payment dialog whose actions finish
 * the screen or post a list refresh event.
 */
package com.dallera.lzh.presenter3;

import de.greenrobot.event.EventBus;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.dallera.lzh.utils.ToastUtil;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.talrelin.fastandroiddev3.irecyclerview.BindingAdapter;
import com.talrelin.fastandroiddev3.irecyclerview.ItemBinding;
import com.dallera.common.bean.OrderCreateDetail;
import com.dallera.common.event.OrderListRefreshEvent;
import com.dallera.common.ui.PaymentDialog;
import com.dallera.lzh.R;
import com.dallera.lzh.databinding.ActivityCommercialDetailConfirmBinding;
import com.dallera.lzh.databinding.PopDetailConfirmCouponSelectBinding;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.model.CommercialDetailConfirmCouponModel;
import com.dallera.lzh.model.RedPacketModel;
import com.dallera.lzh.net.MallApi;
import com.dallera.lzh.ui.activity.MyOrderActivity;
import com.dallera.lzh.ui2.activity.GoodsDetailConfirm;
import com.dallera.lzh.ui2.activity.MyAddressListActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoodsConfirmPresenter {
    /**
     * Holds the order fields read and written here; refreshOrderInfo on it recomputes the order
     * after each change.
     */
    private GoodsDetailConfirm activity;
    /**
     * Built together with popup on the first showCouponPopup and kept for later opens; loadCoupons
     * fills its recycler view.
     */
    private PopDetailConfirmCouponSelectBinding couponBinding;
    private PopupWindow popup;
    /**
     * Created on the first order response and reused, with only the deadline, amount and order id
     * refilled each time.
     */
    private PaymentDialog orderDialog;
    public long selectedId;
    /**
     * Replaced with a new adapter on every coupon list response, and null until the first one
     * arrives.
     */
    public BindingAdapter adapter;
    /**
     * Starts empty and is replaced by the server's list on each load; selection changes reorder it
     * in place.
     */
    private ArrayList<RedPacketModel.CouponsEntity> coupons;

    public GoodsConfirmPresenter(GoodsDetailConfirm activity) {
        this.activity = activity;
        coupons = new ArrayList<>();
    }

    public void cleanup() {
    }

    // === GoodsDetailConfirm delegate methods ===

    public void increaseQuantity() {
        // No upper limit is checked here; refreshOrderInfo recalculates with the new count.
        activity.number++;
        activity.refreshOrderInfo();
    }

    public void decreaseQuantity() {
        // The quantity never drops below 1; at 1 a toast says it cannot go lower.
        if (activity.number > 1) {
            activity.number--;
            activity.refreshOrderInfo();
        } else ToastUtil.show("不能再减了！");
    }

    public void openAddressList() {
        Bundle bundle = new Bundle();
        // The "select" flag opens the address list for choosing, and request code 1 marks its
        // result.
        bundle.putBoolean("select", true);
        Intent intent = new Intent(activity, MyAddressListActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1);
    }

    public void showCouponPopup() {
        if (activity == null || activity.confirmModel == null) return;
        // Nothing opens unless the model has a coupon or one has already been chosen.
        if (activity.confirmModel.getCoupon() == null && activity.couponUserId == null) return;

        // Both are created together once; after that each open only dims, shows and reloads.
        if (couponBinding == null || popup == null) {
            couponBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.pop_detail_confirm_coupon_select, null, false);
            couponBinding.setCallback(this);
            popup = new PopupWindow(couponBinding.getRoot(), WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            popup.setTouchable(true);
            popup.setOutsideTouchable(true);
            // A background drawable is set so the outside-touchable popup can be dismissed by
            // touching outside it.
            popup.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
            popup.setAnimationStyle(R.style.popwin_anim_style);
            //添加pop窗口关闭事件
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Every dismissal, whether by outside touch, selection or clearing, brings the
                    // window back to full opacity.
                    setWindowAlpha(1);
                }
            });
        }

        // The window is dimmed to half before showing, and the list loads after the popup is on
        // screen, so its rows appear when the response arrives.
        setWindowAlpha((float) 0.5);
        if (activity != null && activity.binding != null && popup != null) {
            popup.showAtLocation(((ActivityCommercialDetailConfirmBinding) activity.binding).rootLayout, Gravity.BOTTOM, 0, 0);
        }

        loadCoupons();
    }

    public void selectCoupon(RedPacketModel.CouponsEntity coupon) {
        if (coupons == null || coupons.isEmpty() || coupon == null) return;
        if (activity == null) return;

        int length = coupons.size();
        if (length < 1) return;

        // The chosen coupon's user id is stored on the activity as a string, which loadCoupons
        // later matches against.
        activity.couponUserId = "" + coupon.getCouponUserId();
        // All flags are cleared, then the chosen coupon moves to the front marked selected:
        // picking C from [A, B, C] gives [C, A, B] with only C selected.
        for (int i = 0; i < length; i++) coupons.get(i).setSelect(false);
        coupons.remove(coupon);
        coupon.setSelect(true);
        coupons.add(0, coupon);

        // The rows are redrawn and the order recalculated before the popup closes.
        adapter.notifyDataSetChanged();
        activity.refreshOrderInfo();
        popup.dismiss();
    }

    public void applyAddressResult(Bundle bundle) {
        if (activity == null || activity.binding == null) return;
        if (bundle == null) return;
        // The picker's result bundle carries the address id; the order is refreshed only when the
        // activity's itemId is zero or more.
        activity.addressId = bundle.getLong("id");
        if (activity.itemId >= 0) activity.refreshOrderInfo();
    }

    public void setWindowAlpha(float alpha) {
        // Alpha 1 is fully opaque; showCouponPopup uses 0.5 to dim the screen behind the popup.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public void dismissCouponPopup() {
        if (activity == null || popup == null) return;
        if (popup.isShowing()) popup.dismiss();
    }

    // === Order methods ===

    public void submitOrder() {
        if (activity == null || activity.footerBinding == null) return;

        // An address must be chosen before submitting; otherwise a toast asks for one and no
        // request is sent.
        if (activity.address == null) {
            ToastUtil.show("请选择地址");
            return;
        }

        // The leave message is sent as typed, even when empty.
        String leaveContent = activity.footerBinding.etLeaveMessage.getText().toString();

        Callback call = new Callback<OrderCreateDetail>() {
            @Override
            public void onFailure(Call<OrderCreateDetail> call, Throwable t) {}

            @Override
            public void onResponse(Call<OrderCreateDetail> call, Response<OrderCreateDetail> response) {
                // A missing body is passed on as null, which showOrderDialog ignores; request
                // failures are silent as well.
                OrderCreateDetail item = response == null ? null : response.body();
                showOrderDialog(item);
            }
        };

        MallApi apiService = HttpClient.getService(MallApi.class);
        // The request goes through the activity with the address id, the message and a fixed 1.
        activity.sendRequest(call, apiService.createOrder(activity.addressId, leaveContent, 1));
    }

    private void showOrderDialog(OrderCreateDetail item) {
        if (activity == null || item == null) return;

        // Find order opens the order list on page 0 and closes this screen; order again only posts
        // a refresh event for the order list.
        if (orderDialog == null) {
            orderDialog = new PaymentDialog(activity) {
                @Override
                public void onFindOrder() {
                    if (GoodsConfirmPresenter.this.activity == null) return;
                    Bundle bundle = new Bundle();
                    bundle.putInt("page", 0);
                    LinkNavigator.startActivityWithAnim(GoodsConfirmPresenter.this.activity, MyOrderActivity.class, bundle);
                    GoodsConfirmPresenter.this.activity.finish();
                }

                @Override
                public void onOrderAgain() {
                    EventBus.getDefault().post(new OrderListRefreshEvent());
                }
            };
        }

        // Each response refills the dialog, with the pay amount formatted as money, and closing
        // the dialog finishes the screen.
        orderDialog
                .setDeadline(item.offTime)
                .setAmount(StringUtils.formatMoney(item.payMoney))
                .setOrderId("" + item.orderId)
                .show2()
                .setCallback(new PaymentDialog.CloseCallback() {
                    @Override
                    public void onClose() {
                        if (GoodsConfirmPresenter.this.activity != null) {
                            GoodsConfirmPresenter.this.activity.finish();
                        }
                    }
                });
    }

    // === Coupon methods ===

    public void clearCoupon() {
        if (activity != null) {
            // An empty id means no coupon; the order is recalculated before the popup closes.
            activity.couponUserId = "";
            activity.refreshOrderInfo();
        }
        dismissCouponPopup();
    }

    public void refreshCoupons() {
        // Redraws the rows after coupon flags change, and does nothing before the first list has
        // loaded.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public void resetCouponSelection() {
        if (coupons != null && coupons.size() > 0) {
            int count = coupons.size();
            for (int i = 0; i < count; i++) {
                // Clears every selected flag without redrawing; refreshCoupons does the redraw.
                coupons.get(i).select = false;
            }
        }
    }

    private void loadCoupons() {
        Callback call = new Callback<CommercialDetailConfirmCouponModel>() {
            @Override
            public void onResponse(Call<CommercialDetailConfirmCouponModel> call, Response<CommercialDetailConfirmCouponModel> response) {
                CommercialDetailConfirmCouponModel model = response == null ? null : response.body();
                // Ignored when the body is missing or the activity or its binding is gone.
                if (model == null || activity == null || activity.binding == null) return;

                // couponBinding exists here because loadCoupons is called only from
                // showCouponPopup, after the binding is created.
                RecyclerView recyclerView = couponBinding.recyclerView;
                LinearLayoutManager manager = new LinearLayoutManager(activity.context);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(manager);
                // The server list replaces the old one, so earlier flags and ordering are dropped.
                coupons = model.coupons;

                // move the currently selected coupon to the top of the list
                int len = coupons.size();
                // With a chosen coupon, the matching entry is marked selected and moved first: for
                // couponUserId "42" and ids [7, 42] the list becomes [42, 7]. If several match,
                // each is flagged but only the last one moves.
                if (len >= 1 && activity != null && activity.couponUserId != null &&
                        !activity.couponUserId.equals("")) {
                    int selectPos = 0;
                    RedPacketModel.CouponsEntity myCoupon = null;
                    for (int i = 0; i < len; i++) {
                        if (("" + coupons.get(i).couponUserId).equals(activity.couponUserId)) {
                            coupons.get(i).select = true;
                            myCoupon = coupons.get(i);
                            selectPos = i;
                        }
                    }
                    if (myCoupon != null) {
                        coupons.remove(selectPos);
                        coupons.add(0, myCoupon);
                    }
                }

                ItemBinding wrapper = ItemBinding.of(R.layout.item_commercial_detail_confiirm_coupon, 19);
                // Each row also gets this presenter as an extra binding variable, so row layouts
                // can call back into it.
                wrapper.bindExtra(16, GoodsConfirmPresenter.this);
                // A fresh adapter is made for each response and replaces the previous one on the
                // recycler view.
                adapter = new BindingAdapter<>(activity.context, coupons, wrapper);
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<CommercialDetailConfirmCouponModel> call, Throwable t) {}
        };

        MallApi apiService = HttpClient.getService(MallApi.class);
        activity.sendRequest(call, apiService.getCouponList());
    }
}
