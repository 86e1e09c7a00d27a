/*
 * Turns user actions on the order detail screen into network calls, EventBus posts and click
 * tracking. Cancelling and confirming receipt go through activity.sendRequest with a CartApi call.
 * On success they either update the activity's statusView and binding or close the screen.
 * After-sale, item, detail and customer-service actions build events, some carrying H5 page URLs
 * from UrlUtils, and post them on the default EventBus. The helper reads the constructor's
 * activity fields (sellerId, order, firstItem, stateName) directly and keeps one PaymentDialog for
 * reuse. Most actions also report a click to AccessReporter with a fixed from/type and a view code
 * per action.
 */
package com.dallera.order.cart;

import android.os.Bundle;
import android.view.View;

import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.dallera.lzh.utils.ToastUtil;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.dallera.analytics.AccessParams;
import com.dallera.analytics.AccessReporter;
import com.dallera.common.bean.Item;
import com.dallera.common.bean.Order;
import com.dallera.common.config.UrlUtils;
import com.dallera.common.event.AfterSaleEvent;
import com.dallera.common.event.BaseHelper;
import com.dallera.common.event.OrderDetailEvent;
import com.dallera.common.event.OrderListRefreshEvent;
import com.dallera.common.event.OrderRefreshEvent;
import com.dallera.common.model.HttpResultModel;
import com.dallera.common.ui.ConfirmDialog;
import com.dallera.common.ui.DebouncedClickListener;
import com.dallera.common.ui.PaymentDialog;
import com.dallera.huanxin.kefu.ChatInfo;
import com.dallera.order.activity.NewOrderDetailActivity;
import com.dallera.order.api.CartApi;

import de.greenrobot.event.EventBus;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderActionHelper {

    /**
     * Every action reads or changes this activity's public state; most methods return early when
     * it is null.
     */
    private NewOrderDetailActivity activity;

    public OrderActionHelper(NewOrderDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancels through cancelCartOrder using parentOrderId rather than the order's own id, so the
     * request targets the parent order.
     */
    private void cancelParentOrder(Order order) {
        if (activity == null ||order == null) {
            return;
        }

        activity.sendRequest(new Callback<HttpResultModel>() {
                        @Override
                        public void onResponse(Call<HttpResultModel> call, Response<HttpResultModel> response) {

                            // The response or its body may be null, and the callback runs later,
                            // so the activity and its statusView are checked again before touching
                            // the screen.
                            HttpResultModel model = response == null ? null : response.body();
                            if (activity == null ||activity.statusView == null || model == null) {
                                return;
                            }
                            // A server-side refusal shows the returned error text as a toast and
                            // leaves the screen as it was.
                            if (!model.success()) {
                                ToastUtil.show(model.error);
                                return;
                            }

                            // On success the status label gets the cancelled text, the countdown
                            // time is hidden, and the delete and view-logistics links are removed.
                            activity.statusView.status.set("已取消");
                            activity.statusView.showTime.set(false);
                            activity.orderDetailBinding.deleteOrderText.setVisibility(View.GONE);
                            activity.orderDetailBinding.viewLogisticsText.setVisibility(View.GONE);
                        }

                        // A network failure is dropped here with no toast and no screen change.
                        @Override
                        public void onFailure(Call<HttpResultModel> call, Throwable t) {
                        }
                    }
                , HttpClient.create(CartApi.class).cancelCartOrder(order.parentOrderId));
    }

    /**
     * Sends the order's own id to the sub-order cancel endpoint, then updates the screen the same
     * way as cancelling a parent order.
     */
    private void cancelSubOrder(Order order) {

        if (activity == null ||order == null) {
            return;
        }

        activity.sendRequest(new Callback<HttpResultModel>() {
                        @Override
                        public void onResponse(Call<HttpResultModel> call, Response<HttpResultModel> response) {

                            HttpResultModel model = response == null ? null : response.body();
                            if (activity == null ||activity.statusView == null || model == null) {
                                return;
                            }
                            if (!model.success()) {
                                ToastUtil.show(model.error);
                                return;
                            }

                            activity.statusView.status.set("已取消");
                            activity.statusView.showTime.set(false);
                            activity.orderDetailBinding.deleteOrderText.setVisibility(View.GONE);
                            activity.orderDetailBinding.viewLogisticsText.setVisibility(View.GONE);

                        }

                        @Override
                        public void onFailure(Call<HttpResultModel> call, Throwable t) {
                        }
                    }            , HttpClient.create(CartApi.class).cancelOrder(order.getOrderId()));
    }

    /**
     * The click is reported before the branch, so it is recorded even if the request later fails.
     */
    public void cancelOrder(Order order) {

        if (order == null || activity == null) {
            return;
        }

        AccessReporter.reportClick(new AccessParams().appendFrom("o8306").setType("o8306").setView("s9827"));

        // Only isParent == 1 takes the parent path; any other value, including 0, is treated as a
        // sub-order.
        if (order.isParent == 1) {
            cancelParentOrder(order);
        } else {
            cancelSubOrder(order);
        }
    }

    /**
     * Unlike openSelectService, this posts mode 1 with a whole-order apply page; the activity's
     * sellerId travels with the event.
     */
    public void openApplyService(Order order) {
        AfterSaleEvent event = new AfterSaleEvent();
        event.url = buildApplyServiceUrl(order.getOrderId(), order.orderType + "");
        event.mode = 1;
        event.sellerId = activity.sellerId;
        EventBus.getDefault().post(event);
    }

    /**
     * The query carries only orderId and a fixed workOrderType=1; for orderId "A1" the result is
     * the H5 base plus the template path followed by ?isApp=1&orderId=A1&workOrderType=1.
     */
    public String buildApplyServiceUrl(String orderId, String orderType) {
        String baseUrl = UrlUtils.getH5BaseUrl() + "/assets/templates/aftersale-apply-service.html";
        return baseUrl + "?isApp=1&orderId=" + orderId + "&workOrderType=1";
    }

    /**
     * Posts only the order id, leaving the detail load to whatever handles OrderDetailEvent, then
     * reports the click.
     */
    public void postOrderDetailEvent(Order order) {
        if (activity == null || order == null) {
            return;
        }
        OrderDetailEvent event = new OrderDetailEvent();
        event.orderId = order.getOrderId();
        EventBus.getDefault().post(event);
        AccessReporter.reportClick(new AccessParams().appendFrom("o8306").setType("o8306").setView("k2839"));
    }

    /**
     * Created lazily by showCountdownDialog and reused, so later calls only refresh its deadline,
     * amount and order id.
     */
    public PaymentDialog dialog;

    /**
     * Nothing is sent until the user confirms in the dialog; the debounced listener keeps quick
     * repeat taps from sending several confirm requests.
     */
    public void confirmReceipt(final Order order) {
        if (activity == null || order == null) {
            return;
        }

        new ConfirmDialog(activity, new DebouncedClickListener() {
            @Override public void onDebouncedClick(View v) {
                activity.sendRequest(new Callback<HttpResultModel>() {
                                @Override
                                public void onResponse(Call<HttpResultModel> call, Response<HttpResultModel> response) {
                                    // Only a successful result shows the toast and finishes the
                                    // activity; failures and refused results leave the screen open
                                    // without feedback.
                                    HttpResultModel resultModel = response == null ? null : response.body();
                                    if (resultModel != null && resultModel.success() && activity != null) {
                                        ToastUtil.show("确认收货成功");
                                        activity.finish();
                                    }
                                }

                                @Override
                                public void onFailure(Call<HttpResultModel> call, Throwable t) {
                                }
                            }
                        , HttpClient.create(CartApi.class).confirmOrder(order.getOrderId(), order.getStateId()));
            }
        }).setSubText("确定要收货吗？").show();
    }

    /**
     * A null order returns before the click is reported, so no tracking happens in that case.
     */
    public void showCountdownDialog(Order order) {
        if (order == null) {
            return;
        }
        AccessReporter.reportClick(new AccessParams().appendFrom("o8306").setType("o8306").setView("r8922"));
        // The anonymous subclass is built once, so its onOrderAgain behaviour, posting an order
        // list refresh, applies to every later showing.
        if (dialog == null) {
            dialog = new PaymentDialog(activity) {
                @Override
                public void onOrderAgain() {
                    EventBus.getDefault().post(new OrderListRefreshEvent());
                }
            };
        }

        // The deadline comes from getOffTime and the total is formatted by
        // StringUtils.formatPrice; the close callback is attached after show2 and does nothing.
        dialog.setDeadline(order.getOffTime())
                .setAmount(StringUtils.formatPrice(order.getTotal()))
                .setOrderId(order.getOrderId())
                .show2()
                .setCallback(new PaymentDialog.CloseCallback() {
                    @Override
                    public void onClose() {

                    }
                });
    }

    /**
     * fetchPage(1) runs even when firstItem is null. Tracking is skipped when the branch returns
     * early: a parent order with no seller, or any order with no seller that is not a parent.
     */
    public void contactService() {

        OrderRefreshEvent event = new OrderRefreshEvent();
        event.refresh = true;
        // The first page is fetched before firstItem is read, so the check below sees whatever
        // firstItem holds at this moment.
        activity.fetchPage(1);
        if (activity.firstItem != null) {
            Bundle bundle = new Bundle();
            // Parent orders skip this block and post an empty bundle; only sub-orders attach the
            // item card.
            if (!NewOrderDetailActivity.isParentOrder) {
                ChatInfo info = new ChatInfo();

                info.category = "商品";
                info.title = activity.firstItem.getpItemTitle();
                info.linkType = 20;
                // The image path goes through resolveImageUrl, so a missing or unrecognised path
                // becomes an empty string rather than null.
                info.imageUrl = resolveImageUrl(activity.firstItem.getItemImg());
                info.state = activity.stateName;
                info.linkId = activity.firstItem.getOrderID() + "";

                if (!(activity.stateName != null && activity.stateName.equals("待支付") && NewOrderDetailActivity.isParentOrder)) {
                    bundle.putParcelable("sendExtraInfo", info);
                    // A null stateName becomes the text null after the string concatenation.
                    bundle.putString("stateOrder", (activity.stateName) + "");
                }
            }
            event.bundle = bundle;
            // Source choice: no seller on a parent order gives "1", seller "1" gives "1", any
            // other seller id such as "35" is used as is, and no seller on a sub-order posts
            // nothing.
            if (activity.sellerId == null && NewOrderDetailActivity.isParentOrder) {
                event.source = "1";
                EventBus.getDefault().post(event);
                return;
            } else if (activity.sellerId != null) {
                if (activity.sellerId.equals("1")) {
                    event.source = "1";
                    EventBus.getDefault().post(event);
                } else {
                    event.source = activity.sellerId;
                    EventBus.getDefault().post(event);
                }
            } else {
                return;
            }
        }
        AccessReporter.reportClick(new AccessParams().appendFrom("o8306").setType("o8306").setView("c9804"));
    }

    /**
     * Absolute addresses starting with http, which includes https, are returned unchanged;
     * "/img/a.png" becomes the image base plus that path; null or any other form yields "".
     */
    public String resolveImageUrl(String url) {
        if (url != null) {
            if (url.startsWith("http")) {
                return url;
            } else if (url.startsWith("/")){
                return UrlUtils.getImageUrl() + url;
            }
        }
        return "";
    }

    /**
     * Only afterSale == 1 makes the button visible; a null item, 0, 2 or any other value gives
     * GONE.
     */
    public int getAfterSaleVisibility(Item item) {
        if (item == null || item.afterSale == 0 ||item.afterSale != 1) {
            return View.GONE;
        }
        return View.VISIBLE;
    }

    /**
     * Per-item after-sale entry posted with mode 0; the page URL carries the activity's current
     * order id and this item's order item id.
     */
    public void openSelectService(Item item) {

        String orderId = activity != null && activity.order != null
                ? activity.order.getOrderId() : null;

        String orderItemId = item != null ? item.getOrderItemId() : null;

        String baseUrl = UrlUtils.getH5BaseUrl() + "/assets/templates/aftersale-select-service.html";
        String url = baseUrl + "?isApp=1&orderId=" + orderId + "&orderItemId=" + orderItemId;
        AfterSaleEvent event = new AfterSaleEvent();
        event.mode = 0;
        event.url = url;
        event.sellerId = activity.sellerId;
        EventBus.getDefault().post(event);
    }

    /**
     * Posts a BaseHelper of type 3 carrying pItemId as text; a null item posts nothing.
     */
    public void postItemEvent(Item item) {
        if (item != null) {
            BaseHelper helper = new BaseHelper();
            helper.itemId = item.pItemId + "";
            helper.type = 3;
            EventBus.getDefault().post(helper);
        }
    }

}
