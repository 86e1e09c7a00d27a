/*
 * Shows one order's detail screen. On each resume it fetches the order by the id from the fragment
 * arguments, then binds the address, the first item, the order info, the action buttons and a
 * payment countdown. In loadOrderDetail's response, the state is normalized first (an expired
 * state 10 becomes state 1). Button visibility is then set through OrderButtonState, and
 * bindOrderDetail fills the views and calls bindActions last. The countdown shares
 * countdownSeconds and handler: startCountdown computes the seconds left, scheduleCountdown posts
 * countdownRunnable, and the runnable ticks each second until zero, then reloads the detail.
 */
package com.dallera.lzh.ui.order;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talrelin.fastandroiddev.network.ResultCallback;
import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.talrelin.fastandroiddev3.base.util.TimeUtil;
import com.dallera.lzh.utils.ToastUtil;
import com.talrelin.fastandroiddev3.glide.ImageLoader;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.dallera.analytics.AccessParams;
import com.dallera.analytics.AccessReporter;
import com.dallera.common.bean.Address;
import com.dallera.common.bean.Item;
import com.dallera.common.bean.Link;
import com.dallera.common.bean.MerchantIdentifier;
import com.dallera.common.bean.Order;
import com.dallera.common.config.UrlUtils;
import com.dallera.common.event.AfterSaleEvent;
import com.dallera.common.event.OrderListRefreshEvent;
import com.dallera.common.model.OrderDetail;
import com.dallera.common.type.OrderButtonState;
import com.dallera.common.ui.ConfirmDialog;
import com.dallera.common.ui.DebouncedClickListener;
import com.dallera.common.ui.PaymentDialog;
import com.dallera.huanxin.kefu.ChatInfo;
import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.net.CrowdfundingRequest;
import com.dallera.lzh.net.MallApi;
import com.dallera.lzh.ui.BaseFragment;
import com.dallera.lzh.ui.activity.WuliuDetailActivity;
import com.dallera.lzh.util.DateUtils;

import de.greenrobot.event.EventBus;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderDetailFragment extends BaseFragment {

    /**
     * Stays 0 when the arguments carry no "orderId", because Bundle.getLong defaults to 0; that 0
     * is then sent in the detail request.
     */
    long orderId = 0;
    /**
     * Copied from the loaded order in bindOrderDetail and passed on in the after-sale event; it is
     * null until a load succeeds.
     */
    private String sellerId;
    /**
     * Can differ from the server value: loadOrderDetail rewrites an expired state 10 to 1, and
     * confirmOrder sends this possibly rewritten value.
     */
    int orderStateId;// 订单状态ID
    /**
     * Fed into the chat info and the customer-service hiding check; the expired-order rewrite also
     * replaces it.
     */
    private String stateOrder;// 订单状态名
    ImageView goodsImage;// 商品图片
    ViewGroup countdownContainer;// 倒计时控件容器
    TextView hourText;// 小时部分
    TextView minuteText;// 分钟部分
    TextView secondText;// 秒部分
    TextView consigneeText;// 收货人
    TextView phoneText;// 手机号码
    TextView addressText;// 地址
    View customerServiceView;// 联系客服
    TextView priceText;// 金额
    TextView quantityText;// 数量
    TextView shippingText;// 运费
    TextView moneyText;// 金额
    TextView redPacketText;// 已优惠
    TextView totalText;// 实付
    TextView crowdfundingText;// 订单状态
    TextView afterSaleText;// 申请售后
    TextView afterSaleMoneyText;// 售后状态
    TextView titleText;// 商品标题
    TextView titleBodyText;// 商品子标题
    TextView introText;// 商品描述
    TextView supportTimeText;// 下单时间
    TextView orderNumberText;// 订单编号
    TextView orderRemarkText;// 订单留言
    TextView friendsDataText;//好友团的状态
    TextView warehouseText;// 仓库
    View cancelOrderView;// 取消订单
    View orderBuyView;// 立即支付
    View confirmReceiptView;// 确认收货
    /**
     * Built on the first copy and reused after that, so repeated taps re-show one toast instead of
     * queuing several.
     */
    private Toast copyToast;
    /**
     * Seconds left on the visible countdown. startCountdown recomputes it on every load and
     * countdownRunnable decrements it once per tick.
     */
    private long countdownSeconds = 0;
    /**
     * Created with the looper of the thread that constructs the fragment; scheduleCountdown
     * rebuilds it if onDestroy has nulled it.
     */
    Handler handler = new Handler();
    TextView timeLabel;
    TextView logisticsText;// 物流状态
    View applyRefundView;// 申请退款

    /**
     * Each tick shows the remaining time as zero-padded two-digit parts. For example, if
     * splitSeconds gives 1 hour, 2 minutes and 5 seconds, the views show 01, 02 and 05. Hours of
     * 100 or more simply show more digits.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countdownSeconds > 0) {
                DateUtils.TimeParts part = DateUtils.splitSeconds(countdownSeconds);
                String h = String.valueOf(part.getHours());
                if (part.getHours() < 10) {
                    h = "0".concat(h);
                }
                String m = String.valueOf(part.getMinutes());

                if (part.getMinutes() < 10) {
                    m = "0".concat(m);
                }
                String s = String.valueOf(part.getSeconds());
                if (part.getSeconds() < 10) {
                    s = "0".concat(s);
                }
                hourText.setText(h);
                minuteText.setText(m);
                secondText.setText(s);

                // Decrementing after display makes the first tick show the full value: starting
                // from 3, the ticks show 3, 2 and 1, and the next run reaches the else branch.
                countdownSeconds--;

                // The handler field is nulled in onDestroy; a tick still running after that would throw
                // here, so onDestroy removes pending callbacks before dropping the handler.
                handler.postDelayed(countdownRunnable, 1000);// 延迟1秒再次执行
            } else {
                // At zero no further tick is posted; a fresh load decides the new state, and
                // startCountdown then finds no time left and hides the timer.
                loadOrderDetail();
            }
        }
    };

    private PaymentDialog countdownDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_orderdetails;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            orderId = arguments.getLong("orderId");
        }

        findViews();

        hideViews();
    }

    /**
     * Runs before any data arrives, so no action button or timer is shown until the first
     * response. The timer is INVISIBLE rather than GONE, so the layout keeps its space.
     */
    private void hideViews() {

        countdownContainer.setVisibility(View.INVISIBLE);
        cancelOrderView.setVisibility(View.GONE);
        orderBuyView.setVisibility(View.GONE);
        confirmReceiptView.setVisibility(View.GONE);
    }

    /**
     * A null order does nothing. The payment dialog gets the order's deadline, formatted total and
     * id.
     */
    private void showOrderDialog(Order order) {

        if (order != null) {

            AccessReporter.reportClick(new AccessParams().appendFrom("o8306").setType("o8306").setView("r8922"));
            // The dialog is created once and reused for later Pay clicks; onDestroy releases it.
            if (countdownDialog == null) {
                countdownDialog = new PaymentDialog(getActivity()) {
                    @Override
                    public void onOrderAgain() {
                        // 在订单列表刷新
                        EventBus.getDefault().post(new OrderListRefreshEvent());
                    }
                };
            }

            // setCallback is chained after show2(), so it is attached after the dialog is shown.
            countdownDialog.setDeadline(order.getOffTime())
                    .setAmount(StringUtils.formatPrice(order.getTotal()))
                    .setOrderId(order.getOrderId())
                    .show2()
                    .setCallback(new PaymentDialog.CloseCallback() {
                        @Override
                        public void onClose() {

                        }
                    });
        }
    }

    /**
     * Runs on every successful load. Each setOnClickListener replaces the listener from the
     * previous load, so handlers always capture the latest detail. The click report below also
     * fires on every bind.
     */
    private void bindActions(final OrderDetail detail) {

        AccessReporter.reportClick(new AccessParams().appendFrom("o8306").setType("o8306").setView("s9827"));

        // 取消订单
        cancelOrderView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                ConfirmDialog cancelDialog = new ConfirmDialog(OrderDetailFragment.this.getContext(), new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {

                        // The id is sent as a decimal string. On success the detail is reloaded,
                        // so the buttons follow the new state; on failure the returned data is
                        // appended to the toast text.
                        CrowdfundingRequest.cancelOrder(null, orderId + "", new ResultCallback() {
                            @Override
                            public void onSuccess(String data, String msg) {

                                OrderDetailFragment.this.loadOrderDetail();
                            }

                            @Override
                            public void onFailed(int id, String data, String msg) {

                                ToastUtil.show("取消失败," + data);
                            }
                        });
                    }
                });

                cancelDialog.setSubText("确定要取消该订单吗？").show();
            }
        });

        // 立即支付
        orderBuyView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                // With no detail or order, showOrderDialog returns without opening anything.
                showOrderDialog(detail == null ? null : detail.getOrder());
            }
        });

        // 确认收货
        confirmReceiptView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                ConfirmDialog receiptDialog = new ConfirmDialog(OrderDetailFragment.this.getContext(), new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {

                        // Success shows a toast and reloads the detail; failure shows nothing and
                        // leaves the screen as it was.
                        CrowdfundingRequest.confirmOrder(null, orderId + "", orderStateId, new ResultCallback() {
                            @Override
                            public void onSuccess(String data, String msg) {

                                Toast.makeText(OrderDetailFragment.this.getContext(), "确认收货成功", Toast.LENGTH_SHORT).show();
                                OrderDetailFragment.this.loadOrderDetail();
                            }

                            @Override
                            public void onFailed(int id, String data, String msg) {

                            }
                        });
                    }
                });

                receiptDialog.setSubText("确定要收货吗？").show();
            }
        });

        // 联系客服
        if (detail != null && detail.getOrder() != null
                && detail.getItem() != null && !detail.getItem().isEmpty()
                && customerServiceView != null) {

            AccessReporter.reportClick(new AccessParams().appendFrom("o8306").setType("o8306").setView("c9804"));

            customerServiceView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {

                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.category = "定制";
                    chatInfo.title = detail.getItem().get(0).getpItemTitle();
                    chatInfo.linkType = 20;
                    chatInfo.imageUrl = LinkNavigator.toFullUrl(detail.getItem().get(0).getItemImg());
                    chatInfo.state = stateOrder;
                    chatInfo.linkId = detail.getItem().get(0).getOrderID() + "";

                    Bundle b = new Bundle();
                    b.putString("stateOrder", stateOrder);
                    b.putParcelable("sendExtraInfo", chatInfo);

                    // Seller id "1" goes to the group service chat. Any other seller id is looked
                    // up through jumpToChat, which parses it as a number.
                    if (detail.getOrder().getSellerId().equals("1")) {
                        // 联系集团客服
                        LinkNavigator.openKefuChatChecked(OrderDetailFragment.this.getActivity(), b);
                    } else {
                        // 联系商家
                        jumpToChat("" + detail.getOrder().getSellerId(), b);
                    }
                }
            });
        }

        // updateButtonVisibility runs before bindOrderDetail on each load, so this check already
        // reflects the current state. When logistics is hidden, no new listener is set.
        if (logisticsText.getVisibility() == View.VISIBLE) {

            logisticsText.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {

                    if (detail != null && detail.getOrder() != null) {
                        AccessReporter.reportClick(new AccessParams().appendFrom("o8306").setType("o8306").setView("k2839"));
                        Bundle bundle = new Bundle();
                        bundle.putString("id", detail.getOrder().getOrderId());
                        LinkNavigator.startActivityWithAnim(getActivity(), WuliuDetailActivity.class, bundle);
                    }
                }
            });
        }
    }

    /**
     * Each flag comes from OrderButtonState for the given state. The countdown is visible exactly
     * when the pay button is; otherwise it is INVISIBLE, so it still holds its space.
     */
    private void updateButtonVisibility(int stateId, Order order) {

        OrderButtonState buttonState = OrderButtonState.of(stateId);

        boolean showCancel = buttonState.canCancel();
        boolean showPay = buttonState.canPay();
        boolean showReceive = buttonState.canConfirmReceipt();
        boolean showLogistics = buttonState.canViewLogistics();

        boolean showRefund = buttonState.canRefund();
        // The state alone is not enough for a refund. For example, when the state allows refunds
        // but order.afterSale is 0, the refund view is hidden.
        if (showRefund && order.afterSale != 1) {
            showRefund = false;
        }

        cancelOrderView.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        orderBuyView.setVisibility(showPay ? View.VISIBLE : View.GONE);
        confirmReceiptView.setVisibility(showReceive ? View.VISIBLE : View.GONE);
        countdownContainer.setVisibility(showPay ? View.VISIBLE : View.INVISIBLE);
        logisticsText.setVisibility(showLogistics ? View.VISIBLE : View.GONE);
        applyRefundView.setVisibility(showRefund ? View.VISIBLE : View.GONE);
    }

    /**
     * 获取订单详情
     */
    private void loadOrderDetail() {

        // Called from onResume, at the end of the countdown, and after a successful cancel or
        // confirm. A failed request, a null body or an order-less detail leaves every view as it
        // was.
        HttpClient.enqueue(new Callback<OrderDetail>() {
            @Override
            public void onFailure(Call<OrderDetail> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<OrderDetail> call, final Response<OrderDetail> response) {

                final OrderDetail detail = response == null ? null : response.body();
                final Order order = detail == null ? null : detail.getOrder();

                if (order != null) {

                    stateOrder = order.getStateName();
                    orderStateId = order.getStateId();

                    // 状态为10且已过截止时间时视为已取消
                    if (10 == orderStateId
                            && order.getOffTime() <= TimeUtil.currentSeconds()) {

                        // Changing both the id and the name makes the buttons, the chat info and
                        // the customer-service hiding all treat the order as cancelled, whatever
                        // the server reported.
                        orderStateId = 1; // 已取消
                        order.setStateName("已取消");
                        stateOrder = order.getStateName();
                    }

                    // 更新按钮显示
                    updateButtonVisibility(orderStateId, order);

                    // Replaced on every load so the after-sale page opens for the latest order and
                    // detail.
                    afterSaleText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (order != null) {
                                openAfterSale(order, detail);
                            }
                        }
                    });

                    bindOrderDetail(detail);
                }
            }
        }, HttpClient.create(MallApi.class).getCrowdfundingOrderDetail(orderId));
    }

    /**
     * Posts an event rather than navigating directly. The URL uses the first item's orderItemId,
     * and type 0 and the last stored sellerId go with it. Nothing is posted when the order, the
     * detail or the item list is null.
     */
    public void openAfterSale(Order order, OrderDetail detail) {
        AfterSaleEvent afterSaleEvent = new AfterSaleEvent();
        if(order != null && detail != null && detail.getItem() != null && detail.getItem().get(0) != null){
            afterSaleEvent.url = buildAfterSaleUrl(order.getOrderId(),detail.getItem().get(0).orderItemId);
            afterSaleEvent.type = 0;
            afterSaleEvent.sellerId = sellerId;
            EventBus.getDefault().post(afterSaleEvent);
        }
    }

    /**
     * The ids are concatenated into the query string as given, with no encoding, after the base
     * returned by UrlUtils.getApiUrl.
     */
    public String buildAfterSaleUrl(String orderId,String orderItemId){
        String url = UrlUtils.getApiUrl() + "/assets/templates/aftersale-select-service.html?isApp=1&orderId=" + orderId +"&orderItemId="+ orderItemId;
        return url;
    }

    /**
     * 绑定订单信息
     */
    private void bindOrderDetail(OrderDetail detail) {

        if (detail != null) {

            if (detail.getOrder() != null) {
                sellerId = detail.getOrder().getSellerId();
            }

            // 绑定地址信息
            bindAddress(detail.getOrderAddress());

            // 绑定商品信息
            if (detail.getItem() != null
                    && !detail.getItem().isEmpty()) {

                bindItem(detail.getItem().get(0), detail);
            }

            // 绑定订单信息
            bindOrderInfo(detail.getOrder());

            startCountdown(detail.getOrder());

            // Compares against the display names, so the name set by the expired-state rewrite in
            // loadOrderDetail also hides the customer-service entry.
            if (stateOrder != null && (stateOrder.equals("已取消") || stateOrder.equals("交易关闭"))) {
                customerServiceView.setVisibility(View.GONE);// "联系客服"
            }

            // The group message appears only for orderClassic 2 with group info, and only when the
            // state is above 10 and is not 60.
            if (detail.getOrder() != null && detail.getOrder().getOrderClassic() == 2
                    && detail.getOrder().groupStreamInfo != null && detail.getOrder().getStateId() > 10 && detail.getOrder().getStateId() != 60) {
                friendsDataText.setVisibility(View.VISIBLE);
                friendsDataText.setText(detail.getOrder().groupStreamInfo.streamStateName);// 好友团消息
            }

            // For orderType 1, two blocks are hidden and the logistics block is shown. Each lookup
            // is null-checked, since the layout may not contain those ids.
            if (detail.getOrder() != null && detail.getOrder().orderType == 1) {
                View desc = findViewById(R.id.desc);
                if (desc != null) desc.setVisibility(View.GONE);
                View view5 = findViewById(R.id.view5);
                if (view5 != null) view5.setVisibility(View.GONE);
                View wuliuDetail = findViewById(R.id.wuliuDetail);
                if (wuliuDetail != null) wuliuDetail.setVisibility(View.VISIBLE);
                timeLabel.setText("下单时间");
            }
            // 绑定按钮事件
            bindActions(detail);
        }
    }

    /**
     * Needs the order as well as the item, because shipping, original amount, discount and total
     * are read from the order.
     */
    private void bindItem(final Item item, final OrderDetail detail) {

        if (item != null && detail != null && detail.getOrder() != null) {

            View goodsItem = findViewById(R.id.goodsItem);
            if (goodsItem != null) {
                goodsItem.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // Opens the product as a link of type 4 using pItemId, although the null
                        // check is on getItemId.
                        if (item.getItemId() != null) {
                            Link link = new Link();
                            link.setLinkId(item.pItemId);
                            link.setLinkType(4);
                            LinkNavigator.handleLink(getActivity(), link);
                        }
                    }
                });
            }

            goodsImage.setTag(R.string.glide_tag_placeholder, R.mipmap.mrt1334x750);
            ImageLoader.load(goodsImage, LinkNavigator.toFullUrl(item.getItemImg() + ""), 140, 106, 6, 5);
            afterSaleMoneyText.setText(item.getWorkOrderStateName());// 售后状态
            // The after-sale entry is shown only when the item's afterSale flag is 1 and hidden
            // for any other value.
            if(item.getAfterSale() == 1){
                afterSaleText.setVisibility(View.VISIBLE);
            }else{
                afterSaleText.setVisibility(View.GONE);
            }
            titleText.setText(item.getpItemTitle());// 商品标题
            titleBodyText.setText(item.getItemTitle());
            introText.setText(item.getIntroduction());// 商品描述
            priceText.setText("¥" + item.getPrice());// 商品价格
            quantityText.setText("x" + item.getNumber());// 商品数量
            shippingText.setText("¥" + detail.getOrder().getShipping());
            moneyText.setText(detail.getOrder().original);// 金额
            redPacketText.setText(detail.getOrder().discount);// 红包
            totalText.setText("¥" + (detail.getOrder() == null ? "" : detail.getOrder().getTotal()));
        }
    }

    private void bindOrderInfo(Order order) {

        if (order != null) {
            crowdfundingText.setText(order.getStateName());
            warehouseText.setText(order.getWarehouse());// 仓库
            // A formatting failure is swallowed, so the creation-time view keeps its previous
            // text.
            try {
                supportTimeText.setText(TimeUtil.format(order.getCreatetime(), "yyyy-MM-dd HH:mm"));// 下单时间
            } catch (Exception e) {
            }
            orderNumberText.setText(order.getOrderId());// 订单编号
            orderNumberText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Copies the displayed order number, which matches order.getOrderId once this
                    // binding has run.
                    String text = orderNumberText.getText().toString();
                    ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Activity.CLIPBOARD_SERVICE);
                    cm.setText(text);

                    if (copyToast == null) {
                        copyToast = Toast.makeText(getContext(), "订单编号已复制", Toast.LENGTH_LONG);
                    }
                    copyToast.setGravity(Gravity.CENTER, 0, 0);
                    copyToast.show();
                }
            });
            orderRemarkText.setText(order.getRemark());// 订单留言
        }
    }

    /**
     * Two sources for the remaining time. If the timer is not already visible (the pay button is
     * hidden) and the order is a friends-payment order (group info present, orderClassic 2, state
     * 20), the group timeout is used; otherwise the order's offTime is used.
     */
    private void startCountdown(Order order) {

        if (order != null) {
            // 好友筹倒计时
            boolean friendsPaying = order.groupStreamInfo != null
                    && order.getOrderClassic() == 2
                    && 20 == order.getStateId();

            if (countdownContainer.getVisibility() != View.VISIBLE
                    && (friendsPaying)) {
                // timeout is in milliseconds while currentSeconds is in seconds. For example, a
                // timeout of 90000 ms at second 30 leaves 90 - 30 = 60 seconds.
                countdownSeconds = order.groupStreamInfo.timeout / 1000 - TimeUtil.currentSeconds();
                countdownContainer.setVisibility(View.VISIBLE);
            } else {
                // Example: offTime 1500 at second 1200 leaves 300 seconds, which the runnable
                // shows as 00 05 00.
                countdownSeconds = order.getOffTime();
                countdownSeconds -= TimeUtil.currentSeconds();
            }

            // When no time is left the timer is hidden and no ticks are posted; otherwise the
            // label is set for the friends or the payment case and ticking starts.
            if (countdownSeconds <= 0) {
                countdownContainer.setVisibility(View.INVISIBLE);
            } else {
                TextView tv = (TextView) findViewById(R.id.tv_last_time_1);
                tv.setText(friendsPaying ? "好友筹时间剩余" : "支付时间剩余");
                scheduleCountdown();
            }
        }
    }

    /**
     * Clearing pending callbacks first matters because every load calls this again. Without it,
     * each reload would add another one-second loop, and the shared countdownSeconds would drop
     * several times per second.
     */
    private void scheduleCountdown() {

        if (handler == null) {
            handler = new Handler();
        }
        // 再次刷新重置handler
        handler.removeCallbacksAndMessages(null);

        if (countdownSeconds > 0) {
            handler.post(countdownRunnable);
        } else {
            loadOrderDetail();
        }
    }

    /**
     * Pending ticks are removed before the handler is dropped, and the reused payment dialog is
     * released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (countdownDialog != null) {
            countdownDialog.release();
        }
    }

    /**
     * 绑定收货地址
     */
    private void bindAddress(Address address) {

        if (address != null) {

            consigneeText.setText(address.getConsignee());// 收货人
            phoneText.setText(address.getPhone());// 手机号码
            addressText.setText(address.getFullAddress());// 地址
        }
    }

    /**
     * 初始化控件
     */
    private void findViews() {

        goodsImage = (ImageView) findViewById(R.id.sdv_goods);

        hourText = (TextView) findViewById(R.id.tv_time_h_1);
        minuteText = (TextView) findViewById(R.id.tv_time_m_1);
        secondText = (TextView) findViewById(R.id.tv_time_s_1);

        consigneeText = (TextView) findViewById(R.id.tv_name);
        phoneText = (TextView) findViewById(R.id.tv_phonenumber);
        addressText = (TextView) findViewById(R.id.tv_address);
        customerServiceView = findViewById(R.id.tv_customer_service);

        priceText = (TextView) findViewById(R.id.tv_rmb);
        quantityText = (TextView) findViewById(R.id.tv_rmb_number);
        shippingText = (TextView) findViewById(R.id.tv_shipping_show);
        redPacketText = (TextView) findViewById(R.id.tv_redpackets_show);
        totalText = (TextView) findViewById(R.id.tv_total_show);
        crowdfundingText = (TextView) findViewById(R.id.tv_order_crowdfunding);
        afterSaleText = (TextView) findViewById(R.id.tv_after_sale);
        afterSaleMoneyText = (TextView) findViewById(R.id.tv_after_sale_money);

        titleText = (TextView) findViewById(R.id.tv_title);
        titleBodyText = (TextView) findViewById(R.id.tv_title_body);
        moneyText = (TextView) findViewById(R.id.tv_money_show);
        introText = (TextView) findViewById(R.id.tv_order_dis_show);
        supportTimeText = (TextView) findViewById(R.id.tv_support_time_show);
        orderNumberText = (TextView) findViewById(R.id.tv_number_show);
        orderRemarkText = (TextView) findViewById(R.id.tv_order_message_show);
        warehouseText = (TextView) findViewById(R.id.warehouse);

        cancelOrderView = findViewById(R.id.tv_Cancel_the_order);
        orderBuyView = findViewById(R.id.tv_order_buy);
        confirmReceiptView = findViewById(R.id.tv_Confirm_receipt);
        countdownContainer = (ViewGroup) findViewById(R.id.viewgroup_timer);
        friendsDataText = (TextView) findViewById(R.id.tv_friends_data);
        logisticsText = (TextView) findViewById(R.id.tv_logistics);
        applyRefundView = findViewById(R.id.tv_apply_refund);

        timeLabel=(TextView)findViewById(R.id.timeLabel);
    }

    /**
     * Reloading on every resume means that returning from payment, chat or after-sale screens
     * shows the server's current state.
     */
    @Override
    public void onResume() {
        super.onResume();

        // 展示订单详情
        loadOrderDetail();
    }

    /**
     * Does nothing when the user is not logged in. id must be a decimal number, because
     * Long.valueOf throws NumberFormatException before any request is made.
     */
    public void jumpToChat(String id, final Bundle bundle) {
        if (UserManager.isLogin()) {
            HttpClient.enqueue(new Callback<MerchantIdentifier>() {
                @Override
                public void onResponse(Call<MerchantIdentifier> call, Response<MerchantIdentifier> response) {
                    MerchantIdentifier identifier = response == null ? null : response.body();
                    if (identifier != null) {
                        String accountName = identifier.identifier;
                        // Opens the merchant chat only when the response has an identifier. A
                        // failed request is ignored.
                        if (accountName != null) {
                            LinkNavigator.openMerchantChat(getActivity(), bundle, accountName, "");
                        }
                    }
                }

                @Override
                public void onFailure(Call<MerchantIdentifier> call, Throwable t) {
                }
            }, HttpClient.create(MallApi.class).getMerchantIdentifier(Long.valueOf(id)));
        }
    }
}
