/*
 * Shows one order's details as a single-page list. parseIntentExtras reads the order id and the
 * parent flag, fetchPage requests the matching detail, and handleData passes the reply to
 * bindOrderDetail. The address and status views are list headers added in initView, and the money
 * and time views become footers on the first full bind. Each list row is an order bean whose goods
 * are bound into a nested list through itemListener. When a payment or group-funding deadline lies
 * ahead, a countdown is registered with a shared timer, which onDestroy releases.
 */
package com.dallera.order.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.talrelin.fastandroiddev3.base.BaseListActivity;
import com.talrelin.fastandroiddev3.common.util.CountdownTask;
import com.talrelin.fastandroiddev3.base.util.TimeUtil;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView;
import com.talrelin.fastandroiddev3.irecyclerview.ItemRenderer;
import com.talrelin.fastandroiddev3.irecyclerview.ResponseData;
import com.dallera.common.bean.Item;
import com.dallera.common.bean.Order;
import com.dallera.order.BindingIds;
import com.dallera.order.R;
import com.dallera.order.api.CartApi;
import com.dallera.order.binding.ActivityNewOrderDetailBinding;
import com.dallera.order.binding.OrderDetailBinding;
import com.dallera.order.binding.OrderDetailMoneyBinding;
import com.dallera.order.binding.OrderDetailStatusBinding;
import com.dallera.order.binding.OrderDetailTimeBinding;
import com.dallera.order.binding.ViewOrderDetailActionBinding;
import com.dallera.order.bean.NewMyOrderBean;
import com.dallera.order.cart.OrderActionHelper;
import com.dallera.order.cart.OrderCountdownTimer;
import com.dallera.order.model.NewMyOrderDetailModel;
import com.dallera.order.viewmodel.OrderStatusView;

import java.util.ArrayList;

import retrofit2.Call;

public class NewOrderDetailActivity extends BaseListActivity {

    /**
     * Static, so every instance sees the value from the most recently parsed intent.
     */
    public static boolean isParentOrder; //是否是父订单
    public Order order;
    public String stateName;
    public String sellerId;
    public ViewOrderDetailActionBinding orderDetailBinding;
    public OrderStatusView statusView;
    public Item firstItem;

    /**
     * Becomes true once the money and time footers have been added, so a later bind does not add
     * them again.
     */
    public boolean bound = false;

    private Toast toast;
    private ViewDataBinding addressBinding;
    private OrderDetailStatusBinding statusBinding;
    private OrderDetailTimeBinding timeBinding;
    private OrderDetailMoneyBinding moneyBinding;
    private OrderActionHelper orderDetailHandler;
    /**
     * Binds the nested goods list only when the row binding is an OrderDetailBinding and the bean
     * a NewMyOrderBean; other combinations are left alone.
     */
    private ItemRenderer.OnBindListener itemListener = new ItemRenderer.OnBindListener() {
        @Override
        public <T> void onBind(T bean, int position, ViewDataBinding orderDetailBinding) {
            if(orderDetailBinding instanceof OrderDetailBinding && bean instanceof NewMyOrderBean){
                bindGoodsList((OrderDetailBinding) orderDetailBinding, ((NewMyOrderBean) bean).getList());
            }
        }
    };

    private String orderId;

    @Override
    public boolean handleData(ResponseData bean) {
        // Every reply goes through bindOrderDetail, which finishes with the base class's
        // handleData.
        return bindOrderDetail((NewMyOrderDetailModel) bean);
    }

    @Override
    public ItemRenderer buildItemRenderer() {
        return ItemRenderer.create(R.layout.item_order_detail, BindingIds.orderItem).setOnBindListener(itemListener);
    }

    private void bindGoodsList(OrderDetailBinding binding, ArrayList<Item> data){
        if(binding == null || data == null){
            return;
        }
        // The helper is created here only if none exists yet; bindAddressAndStatus assigns a fresh
        // one on each detail bind.
        if(orderDetailHandler == null){
            orderDetailHandler = new OrderActionHelper(this);
        }
        ItemRenderer callback1 = ItemRenderer.create(R.layout.item_goods_list, BindingIds.goods).addVariable(BindingIds.handler, orderDetailHandler);
        binding.recyclerView.bindData(callback1, data);
        binding.recyclerView.setHasFixedSize(true);
    }

    /**
     * pageNum is ignored: each call asks for the whole order by orderId, and isParentOrder picks
     * the endpoint.
     */
    @Override
    public Call<NewMyOrderDetailModel> fetchPage(int pageNum) {
        //根据param参数判断是否是父订单
        return isParentOrder
                ? HttpClient.create(CartApi.class).getParentOrderDetail(orderId)
                : HttpClient.create(CartApi.class).getCrowdfundingOrderDetail(orderId);
    }

    /**
     * Returns true when the extras are absent or lack orderId, and false once orderId has been
     * read; a missing isParent reads as false and selects the crowdfunding endpoint.
     */
    @Override
    public boolean parseIntentExtras() {
        //检查是否传递了orderid
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("orderId")) {
            orderId = bundle.getString("orderId");
            isParentOrder = bundle.getBoolean("isParent");
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void initView() {
        // the order detail is one page: reaching the list's end must not ask for the order again and list it twice
        singlePage = true;
        //初始化
        ((ActivityNewOrderDetailBinding) binding).titleBar.getViewModel().rightVisibility.set(8);

        // All four section views are inflated detached; only address and status become headers
        // here, while money and time are appended as footers in bindTimeAndMoney.
        addressBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_order_detail_address, null, false);
        statusBinding = (OrderDetailStatusBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_order_detail_status, null, false);
        timeBinding = (OrderDetailTimeBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_order_detail_time, null, false);
        moneyBinding = (OrderDetailMoneyBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_order_detail_money, null, false);
        if (timeBinding != null && timeBinding.parentOrderIdText != null) {
            timeBinding.parentOrderIdText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Copies the order number shown in the time section to the clipboard; one
                    // Toast is created on the first tap and reused on later taps.
                    String text = timeBinding.parentOrderIdText.getText().toString();
                    ClipboardManager cmb = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(text);
                    if (toast == null) {
                        toast = Toast.makeText(getApplicationContext(), "订单编号已复制", Toast.LENGTH_LONG);
                    }
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            });
        }
        // The included action bar; bindAddressAndStatus sets its order and listener, and the
        // countdown's finish listener hides two of its actions.
        orderDetailBinding = ((ActivityNewOrderDetailBinding) binding).includedAction;

        recyclerView.addHeaderView(addressBinding.getRoot());
        recyclerView.addHeaderView(statusBinding.getRoot());
    }

    /**
     * Falls back to plain base handling while the views are not built. The order of the three
     * binding calls matters: bindAddressAndStatus creates statusView, and startCountdown returns
     * without it.
     */
    public boolean bindOrderDetail(NewMyOrderDetailModel bean){
        if(binding == null || addressBinding == null || statusBinding == null){
            return super.handleData(bean);
        }
        if (bean != null && bean.isOldOrder()) {
            bean.parentOrder = bean.order;
            // Concatenating with "" turns a null into the text "null", so the equals checks below
            // never see a null stateName.
            sellerId = bean.parentOrder.getSellerId() + "";
            stateName = bean.parentOrder.getStateName() + "";
            // The comment action is hidden when the state name is "cancelled" (已取消) or "trade
            // closed" (交易关闭).
            if ((stateName.equals("已取消") || stateName.equals("交易关闭")) && orderDetailBinding != null && orderDetailBinding.commentText != null) {
                orderDetailBinding.commentText.setVisibility(View.GONE);
            }
        }
        if(bean != null){
            order = bean.order;
        }
        ActivityNewOrderDetailBinding detailBinding = (ActivityNewOrderDetailBinding) binding;
        if(bean != null && detailBinding.includedAction != null && detailBinding.includedAction.cancelOrderText != null){
            // The cancel action is shown only when afterSale is exactly 1; 0 and every other value
            // hide it, and a null bean leaves it as it was.
            if(bean != null && bean.order != null && bean.order.afterSale != 0){
                if(bean.order.afterSale == 1){
                    detailBinding.includedAction.cancelOrderText.setVisibility(View.VISIBLE);
                }else{
                    detailBinding.includedAction.cancelOrderText.setVisibility(View.GONE);
                }
            }else{
                detailBinding.includedAction.cancelOrderText.setVisibility(View.GONE);
            }
        }
        bindAddressAndStatus(bean);
        startCountdown(bean);
        extractFirstItem(bean);

        return super.handleData(bean);
    }

    private void extractFirstItem(NewMyOrderDetailModel orderDetail) {
        // Keeps the first goods item of the first order bean in the list.
        if(orderDetail != null && orderDetail.getList() != null && orderDetail.getList().get(0) != null){
            firstItem = (Item) ((NewMyOrderBean) orderDetail.getList().get(0)).getList().get(0);
        }
    }

    //合买订单且状态为20时，倒计时按好友筹时间显示
    private boolean isGroupStreamOrder(Order order) {
        return order != null
                && order.groupStreamInfo != null
                && order.getOrderClassic() == 2
                && 20 == order.getStateId();
    }

    private void bindAddressAndStatus(NewMyOrderDetailModel bean){
        // Binds nothing unless both an address and parentOrder are present; parentOrder is copied
        // from order for old orders, and otherwise it is whatever the reply's model holds.
        if(bean == null || bean.orderAddress == null || bean.parentOrder == null){
            return;
        }
        //初始化数据
        addressBinding.setVariable(BindingIds.address, bean.orderAddress);

        statusView = new OrderStatusView();
        statusView.status.set(bean.parentOrder.getStateName());
        statusBinding.setViewModel(statusView);

        // Without a warehouse the title is made INVISIBLE, keeping its space in the layout.
        if(statusBinding != null && bean.parentOrder.getWarehouse() != null){
            statusBinding.titleView.setText(bean.parentOrder.getWarehouse() + "");
        }else{
            statusBinding.titleView.setVisibility(View.INVISIBLE);
        }

        timeBinding.setOrder(bean.parentOrder);
        moneyBinding.setOrder(bean.parentOrder);
        orderDetailBinding.setOrder(bean.parentOrder);
        // A new helper is created on each bind and wired in as the action bar's listener.
        orderDetailHandler = new OrderActionHelper(this);
        orderDetailBinding.setListener(orderDetailHandler);

        bindTimeAndMoney();
    }

    private void bindTimeAndMoney() {
        if(!bound){
            bound = true;
            recyclerView.addFooterView(moneyBinding.getRoot());
            recyclerView.addFooterView(timeBinding.getRoot());
        }
    }

    private void startCountdown(NewMyOrderDetailModel bean){
        if(bean == null || bean.order == null){
            return;
        }
        //是否是合买成功的订单倒计时
        boolean isGroupStreamOrder = isGroupStreamOrder(bean.order);
        //合买订单取timeout 单购订单取offTime
        long seconds = 0;
        // timeout is in milliseconds, hence the division by 1000 before subtracting
        // currentSeconds; offTime is used as seconds directly. For example, an offTime 1,000 s
        // ahead gives 0 h, 16 min, 40 s. Any other state leaves seconds at 0.
        if (isGroupStreamOrder) {
            seconds = bean.order.groupStreamInfo.timeout / 1000L - TimeUtil.currentSeconds();
        } else if(bean.parentOrder != null && bean.parentOrder.getStateId() == 10){
            seconds = bean.parentOrder.getOffTime() - TimeUtil.currentSeconds();
        }
        // No countdown when less than a second is left, when neither case applied, or when no
        // status view was bound.
        if(seconds < 1 || statusView == null) return;

        statusView.label.set(isGroupStreamOrder ? "好友筹时间剩余" : "支付时间剩余");
        statusView.showTime.set(true);
        // For example, 3,725 s gives hour 1, minute 2 and second 5.
        statusView.hour.set((int) seconds / 3600);
        statusView.minute.set((int) seconds % 3600 / 60);
        statusView.second.set((int) seconds % 60);

        // Registers with the singleton timer. When it finishes, the logistics and delete actions
        // are hidden, but only if the finished target is this page's statusView.
        OrderCountdownTimer.getInstance().register(statusBinding, statusView).taskRunner = new CountdownTask.OnFinishListener() {
            @Override
            public <T> void onFinish(T target) {
                if (target == statusView && orderDetailBinding != null) {
                    orderDetailBinding.viewLogisticsText.setVisibility(View.GONE);
                    orderDetailBinding.deleteOrderText.setVisibility(View.GONE);
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the helper's dialog, then the shared countdown timer that startCountdown
        // registered this page's status views with.
        if(orderDetailHandler != null){
            if(orderDetailHandler.dialog != null){
                orderDetailHandler.dialog.release();
            }
            orderDetailHandler.dialog = null;
        }

        orderDetailBinding = null;
        addressBinding = null;
        OrderCountdownTimer.getInstance().release();
    }

    @Override
    public IRecyclerView getRecyclerView() {
        return ((ActivityNewOrderDetailBinding) binding).orderList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_order_detail;
    }
}
