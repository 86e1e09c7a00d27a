/*
 * Binds each order into a card: the first item's title, image and price, totals, status text, and
 * the buttons its OrderButtonState allows. Orders with a child list also get a nested,
 * non-scrolling list of up to three items, which a see-more tap expands. Button clicks confirm in
 * a dialog, call the cancel or confirm-receipt endpoints, then update the row in place or remove
 * it, depending on stateFilter. Payment and group-invite countdowns are handed to the host
 * fragment, so setHost must be called before such rows are bound.
 */
package com.dallera.lzh.adapter;

import android.app.Activity;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrelin.fastandroiddev.irecyclerview.CommonRecyclerAdapter;
import com.talrelin.fastandroiddev.irecyclerview.CommonViewHolder;
import com.talrelin.fastandroiddev.network.ResultCallback;
import com.talrelin.fastandroiddev3.base.util.JsonUtils;
import com.talrelin.fastandroiddev3.base.util.TimeUtil;
import com.dallera.lzh.utils.ToastUtil;
import com.talrelin.fastandroiddev3.glide.ImageLoader;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.talrelin.fastandroiddev3.irecyclerview.BindingItemConfig;
import com.talrelin.fastandroiddev3.irecyclerview.BindingRecyclerAdapter;
import com.dallera.analytics.AccessParams;
import com.dallera.analytics.AccessReporter;
import com.dallera.common.bean.Item;
import com.dallera.common.bean.MyOrderItem;
import com.dallera.common.config.ApiResult;
import com.dallera.common.config.UrlUtils;
import com.dallera.common.event.OrderListRefreshEvent;
import com.dallera.common.model.HttpResultModel;
import com.dallera.common.type.OrderButtonState;
import com.dallera.common.ui.ConfirmDialog;
import com.dallera.common.ui.DebouncedClickListener;
import com.dallera.common.ui.PaymentDialog;
import com.dallera.lzh.R;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.net.CrowdfundingRequest;
import com.dallera.lzh.ui.order.OrderCountdownFragment;
import com.dallera.lzh.ui.order.OrderDetailFragment;
import com.dallera.lzh.ui.activity.WuliuDetailActivity;
import com.dallera.lzh.ui2.activity.WebViewForDingZhi;
import com.dallera.order.activity.NewOrderDetailActivity;
import com.dallera.order.api.CartApi;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyOrderAdapter extends CommonRecyclerAdapter {
    /**
     * Compared against "0" after a successful cancel or confirm: only under "0" does the row stay
     * and get updated in place, and any other value removes it.
     */
    private String stateFilter = "-1";
    /**
     * Created lazily on the first pay tap and reused for later orders.
     */
    public PaymentDialog payDialog;
    /**
     * Never assigned in this class; callers set it, and showPayDialog passes it to the
     * PaymentDialog.
     */
    public Activity activity;
    private List<MyOrderItem> orders;
    /**
     * Used without a null check for detail navigation and countdown registration, so it must be
     * set before those paths run.
     */
    private OrderCountdownFragment host;

    public MyOrderAdapter(List<MyOrderItem> datas, Context context) {
        super(datas, context);
        orders = datas;
    }

    /**
     * Orders of type 2 open OrderDetailFragment with a long orderId. All other orders open
     * NewOrderDetailActivity with a string id: the parentOrderId when isParent is 1, otherwise the
     * orderId.
     */
    private void openDetail(MyOrderItem item) {
        Bundle bundle = new Bundle();
        if(item.orderType!=2){
            Log.e(MyOrderAdapter.class.getSimpleName(), "" + item.orderId);
            bundle.putString("orderId", item.isParent == 1 ? item.parentOrderId : "" + item.orderId);
            bundle.putBoolean("isParent", item.isParent == 1);
            LinkNavigator.startActivityWithAnim(host.getHostActivity(), NewOrderDetailActivity.class, bundle);
        }else{
            Log.e(MyOrderAdapter.class.getSimpleName(), "" + item.orderId);
            bundle.putLong("orderId", item.orderId);
            LinkNavigator.startFragmentWithAnim(host.getHostActivity(), OrderDetailFragment.class, bundle);
        }
    }

    @Override
    public void createView(CommonViewHolder holder, Object o) {
//重新绘制子布局
        final MyOrderItem order = (MyOrderItem) o;
        bindOrder(holder, order);
    }

    /**
     * The first item of the order drives the card, and an order with no items returns before
     * anything is bound or any listener is set.
     */
    public void bindOrder(CommonViewHolder holder, final MyOrderItem order) {
//第一个是子布局，板卡式布局
        Item item = null;
        if (order != null && order.item != null && !order.item.isEmpty()) {
            item = order.item.get(0);
        }
        if (item == null) {
            return;
        }
        holder.setOnClickListener(R.id.container, new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                openDetail(order);
            }
        });
        // indexOf matches by equals and returns the first match, so only the order at index 0
        // turns this divider on. No branch here turns it off.
        if (orders.indexOf(order)==0){
            holder.setVisible(R.id.my_order_line2,true);
        }
        holder.setText(R.id.refunding,order.refunddesc);
        holder.setText(R.id.title, item.itemTitle);
        holder.setText(R.id.warehouse,order.warehouse);
        holder.setText(R.id.Ptitle, item.pItemTitle);
        holder.setText(R.id.money, "" + order.total);
        // The template placeholder is replaced with the shipping value, e.g. shipping 8 gives
        // "(含运费8元)".
        holder.setText(R.id.hint, "(含运费#money#元)".replace("#money#", "" + order.shipping));
        holder.setText(R.id.number, "共#number#件".replace("#number#", "" + order.getItemCount()));
        holder.setText(R.id.price, "￥" + item.price);
        // The after-sale state label is filled from the first item only when the order has no
        // refund description.
        if (TextUtils.isEmpty(order.refunddesc)){
            holder.setText(R.id.tv_after_sale_state,item.getWorkOrderStateName());
        }
        holder.setText(R.id.count, "x" + item.number);

        ImageView imageView = (ImageView) holder.findView(R.id.img);
        // The placeholder resource is attached under the glide tag key before loading, so the
        // loader can find it on this view.
        imageView.setTag(R.string.glide_tag_placeholder, R.mipmap.mrt1334x750);
        ImageLoader.load(imageView, LinkNavigator.toFullUrl(item.itemImg), 140, 106, 6, 5);
        // Runs before the child-list toggle, so state, buttons and countdowns are set up for every
        // order that has at least one item.
        bindState(holder, order);  //判断订单状态
        // The name holds the inverse of the flag: the info block shows when the order has no child
        // list, and the nested list shows when it does.
        boolean hasChildList = !order.hasChildList;
        holder.setVisible(R.id.info, hasChildList);  //连接的layout上的id
        holder.setVisible(R.id.listView,order.hasChildList);
        if (order.hasChildList){
            bindChildItems(holder,order);
        }
    }
    /**
     * Shows at most three items at first. For example, five items give a three-row list and a
     * visible see-more, while one item also hides my_order_line5.
     */
    private void bindChildItems(CommonViewHolder holder,final MyOrderItem order){
        int size = order.item==null?0:order.item.size();
        if (size<1){
            return;
        }
        if (size==1){
            holder.setVisible(R.id.my_order_line5,false);
        }
        ArrayList<Item> children = new ArrayList<>();
        if (size>3){
            children.addAll(order.item.subList(0,3));
        }else {
            children.addAll(order.item);
        }
        // The adapter is null only when the order has no items, which the size check above already
        // rules out here.
        final BindingRecyclerAdapter adapter = createChildAdapter((RecyclerView) holder.findView(R.id.list),children,order);
        holder.setVisible(R.id.tv_see_more,size>3);
        holder.setOnClickListener(R.id.tv_see_more, new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                if (adapter!=null){
                    // Refills the shared children list with the full item list, then hides the
                    // see-more button so it cannot be tapped again.
                    refreshChildItems(children,order,adapter);
                    view.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * Builds a data-binding adapter over the children list and attaches it to the given
     * RecyclerView with a layout manager that cannot scroll.
     */
    private BindingRecyclerAdapter<Item> createChildAdapter(RecyclerView view,ArrayList<Item> children,final MyOrderItem order){
        if (order==null||order.item==null||order.item.isEmpty()){
            return null;
        }
        // Count is the full item count, not the number shown. With five items and three shown, pos
        // never reaches 4, so no separator is hidden until the list is expanded.
        final  int count=order.item.size();
        // 19 is the data binding variable id of the goods item layout
        BindingItemConfig config = BindingItemConfig.create(R.layout.item_goods_list_new, 19).
                setOnBindListener(new BindingItemConfig.OnBindListener() {
            @Override
            public <T> void onBind(T o, int pos, ViewDataBinding binding) {
                if (pos==count-1){
                    View seperate_line = binding.getRoot().findViewById(R.id.view);
                    seperate_line.setVisibility(View.INVISIBLE);
                }
                View item_view = binding.getRoot().findViewById(R.id.item);
                item_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Every child row opens the same order detail as the card itself.
                        openDetail(order);
                    }
                });
            }
        });
        BindingRecyclerAdapter<Item> adapter = new BindingRecyclerAdapter<>(getContext(),children,config);
//        创建一个不会滑动的linearlayoutmanager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        view.setLayoutManager(layoutManager);
        view.setHasFixedSize(true);
        view.setAdapter(adapter);
        return adapter;
    }
    /**
     * The children list holds at most three items when this runs, so the size check falls through
     * and all of order.item is added. A five-item order goes from three rows to five.
     */
    private void refreshChildItems(ArrayList<Item> children,MyOrderItem order,BindingRecyclerAdapter<Item> adapter){
        if (order==null||children==null||adapter==null){
            return;
        }
        int size = children.size();
        children.clear();
        if (size>3){
            children.addAll(order.item.subList(0,3));
        }else {
            children.addAll(order.item);
        }
        // The child adapter is notified after the shared list is refilled, so it rebuilds with the
        // new rows.
        adapter.notifyDataSetChanged();
    }

    public void setHost(OrderCountdownFragment host) {
        this.host = host;
    }

    public void setStateFilter(String stateFilter) {
        this.stateFilter = stateFilter;
    }

    /**
     * Chooses the status text, which buttons show, their click handlers, and any countdown for one
     * row.
     */
    private void bindState(final CommonViewHolder holder, final MyOrderItem order) {
        // A state-10 order whose offTime (in seconds) has passed is rewritten on the model as
        // state 1 with the cancelled label. Later binds of this order see the changed state too.
        if (10 == order.stateId && order.offTime <= TimeUtil.nowSeconds()) {
            order.stateId = 1;
            order.stateName = "已取消";
        }
        OrderButtonState state = OrderButtonState.fromStateId(order.stateId);

        // An unknown stateId leaves the row's state and buttons as the recycled view had them.
        if (state == null) {
            return;
        }
        holder.setText(R.id.state, order.stateName);
        holder.setVisible(R.id.action, state.hasActions());  //隐藏按钮
        if (state.hasActions()) {
            holder.setVisible(R.id.my_order_line3, true);
        }else {
            holder.setVisible(R.id.my_order_line3, false);
        }
        holder.setVisible(R.id.bt_logistics, state.canTrackLogistics());  //查看进度
        // The timer is hidden on every bind and shown again only by the invite branch or the pay
        // branch below.
        holder.setVisible(R.id.viewgroup_timer, false);

        boolean grouped = order.orderClassic == 2;
        // The group text shows only for grouped orders with stateId above 10 and not 60.
        holder.setVisible(R.id.tv_friends_data, grouped && order.stateId > 10
                && order.stateId != 60);

        if (grouped && order.groupStreamInfo != null) {
            holder.setText(R.id.tv_friends_data, order.groupStreamInfo.streamStateName);

            // timeout is divided by 1000 to get seconds before the current seconds are subtracted.
            // For example, timeout 5,000,000 with now at 4,700 leaves 300 seconds.
            int remain = (int) (order.groupStreamInfo.timeout / 1000L - TimeUtil.nowSeconds());

            // The invite button reuses the finish view and shares the timer views with the pay
            // countdown.
            if (order.groupStreamInfo.canInViteFriends() && order.stateId == 20 && remain > 0) {
                holder.setOnClickListener(R.id.finish, new DebouncedClickListener() {

                    @Override
                    public void onDebouncedClick(View view) {
                        long streamId = order.groupStreamInfo.streamId;
                        if (streamId > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", UrlUtils.getApiUrl() + "/assets/templates/invite-group.html?isApp=1&success=true&streamId=" + streamId);
                            LinkNavigator.startActivityWithAnim(host.getHostActivity(), WebViewForDingZhi.class, bundle);
                        }
                    }
                });

                holder.setVisible(R.id.action, true);
                holder.setVisible(R.id.cancel, false);
                holder.setVisible(R.id.pay, false);
                holder.setVisible(R.id.finish, true);
                holder.setText(R.id.finish, "邀请好友");
                holder.setVisible(R.id.viewgroup_timer, true);
                holder.setText(R.id.tv_last_time_1, "剩余时间");
                // The countdown is registered with the host under this row's adapter position,
                // along with the hour, minute and second text views it updates.
                host.addCountdown(holder.getItemPosition(), remain,(TextView) holder.findView(R.id.tv_time_h_1),(TextView) holder.findView(R.id.tv_time_m_1),(TextView) holder.findView(R.id.tv_time_s_1));

            }
        }

        // This block runs after the invite branch, so when the state has actions, the cancel, pay
        // and finish visibilities set here replace the ones set there.
        if (state.hasActions()) {
            holder.setVisible(R.id.cancel, state.canCancel());  //取消
            holder.setVisible(R.id.pay, state.canPay());  //付款
            holder.setVisible(R.id.finish, state.canConfirmReceipt());  //确认收货
            if (state.canCancel()) {
                holder.setOnClickListener(R.id.cancel, new DebouncedClickListener() {

                    @Override
                    public void onDebouncedClick(View view) {
                        // The analytics from value joins the fixed prefix with the row position at
                        // click time.
                        AccessReporter.reportClick(new AccessParams().appendFrom("o9955." + holder.getItemPosition()).setType("o9955").setView("h6892"));
                        new ConfirmDialog(getContext(), new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View v) {
                                // Parent orders are cancelled through the cart API by
                                // parentOrderId, and all others through the crowdfunding cancel
                                // call by orderId.
                                if (order.isParent == 1) {
                                    refreshParentOrder(order, holder.getItemPosition());
                                } else {
                                    CrowdfundingRequest.cancelOrder(null, "" + order.orderId, new ResultCallback() {
                                        @Override
                                        public void onSuccess(String s, String s1) {
                                            // An unparseable response leaves the row unchanged,
                                            // and network failures are ignored.
                                            ApiResult result = JsonUtils.fromJson(s, ApiResult.class);
                                            if (result != null) {
                                                if (!result.success()) {
                                                    ToastUtil.show(result.getError());
                                                } else if ("0".equals(stateFilter)) {
                                                    order.stateId = 1;
                                                    order.stateName = "已取消";
                                                    // The row position is read when the response
                                                    // arrives, not when the button was bound.
                                                    itemChanged(holder.getItemPosition());
                                                } else {
                                                    removeItem(holder.getItemPosition());
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailed(int i, String s, String s1) {

                                        }
                                    });
                                }
                            }
                        }).setSubText("确定要取消该订单吗？").show();
                    }
                });
            }

            if (state.canConfirmReceipt()) {
                holder.setOnClickListener(R.id.finish, new DebouncedClickListener() {

                    @Override
                    public void onDebouncedClick(View view) {
                        new ConfirmDialog(getContext(), new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View v) {
                                CrowdfundingRequest.confirmOrder(null, "" + order.orderId, order.stateId, new ResultCallback() {
                                    @Override
                                    public void onSuccess(String s, String s1) {
                                        ApiResult result = JsonUtils.fromJson(s, ApiResult.class);
                                        if (result != null) {
                                            if (!result.success()) {
                                                ToastUtil.show(result.getError());
                                            } else if ("0".equals(stateFilter)) {
                                                // Only stateId is changed locally, and the rebind
                                                // picks the status text and buttons from it.
                                                order.stateId = 50;
                                                notifyItemChanged(holder.getItemPosition());
                                            } else {
                                                removeItem(holder.getItemPosition());
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailed(int i, String s, String s1) {

                                    }
                                });
                            }
                        }).setSubText("确定要收货吗？").show();
                    }
                });
            }
            if (state.canTrackLogistics()) {
                holder.setOnClickListener(R.id.bt_logistics, new DebouncedClickListener() {

                    @Override
                    public void onDebouncedClick(View view) {
                        // This is the only handler here that checks host and its activity before
                        // navigating.
                        if (host != null && host.getHostActivity() != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", "" + order.orderId);
                            LinkNavigator.startActivityWithAnim(host.getHostActivity(), WuliuDetailActivity.class, bundle);
                            AccessReporter.reportClick(new AccessParams().appendFrom("o9955." + holder.getItemPosition()).setType("o9955").setView("k2839").setItemIdNumber(order.orderId));
                        }
                    }
                });
            }
            // The pay button and its timer show only while timeLeft is positive, but the countdown
            // length comes from offTime. For example, offTime 1,000 with now at 880 gives 120
            // seconds.
            if (state.canPay() && order.timeLeft > 0) {
                holder.setVisible(R.id.viewgroup_timer, true);
                holder.setOnClickListener(R.id.pay, new DebouncedClickListener() {

                    @Override
                    public void onDebouncedClick(View view) {
                        AccessReporter.reportClick(new AccessParams().appendFrom("o9955." + holder.getItemPosition()).setType("o9955").setView("f3610"));
                        showPayDialog(order);
                    }
                });
                holder.setText(R.id.tv_last_time_1, "支付时间剩余");
                host.addCountdown(holder.getItemPosition(), (int) (order.offTime - TimeUtil.nowSeconds()),(TextView) holder.findView(R.id.tv_time_h_1),(TextView) holder.findView(R.id.tv_time_m_1),(TextView) holder.findView(R.id.tv_time_s_1));
            }

        }
    }

    /**
     * Passes the order's deadline, amount and id to the shared dialog and shows it. The close
     * callback does nothing.
     */
    private void showPayDialog(MyOrderItem order) {
        if (order == null) {
            return;
        }
        if (payDialog == null) {
            payDialog = new PaymentDialog(activity) {
                @Override
                public void onOrderAgain() {
                    // Posts a refresh event on EventBus so subscribers can reload the order list.
                    EventBus.getDefault().post(new OrderListRefreshEvent());
                }
            };
        }
        payDialog.setDeadline(order.offTime).setAmount(order.total).setOrderId("" + order.orderId).show2().setCallback(
            new PaymentDialog.CloseCallback() {
                @Override
                public void onClose() {

                }
            }
        );
    }

    /**
     * Cancels a parent order through CartApi and, on success, marks the row cancelled in place
     * whatever stateFilter is. Failures and unsuccessful results leave the row as it was.
     */
    private void refreshParentOrder(final MyOrderItem order, final int position) {
        if (order == null) {
            return;
        }
        HttpClient.enqueue(new Callback<HttpResultModel>() {
            @Override
            public void onResponse(Call<HttpResultModel> call, Response<HttpResultModel> response) {
                // A null response or body is treated the same as a failure.
                HttpResultModel httpResultModel = response == null ? null : response.body();
                if (httpResultModel != null && httpResultModel.success()) {
                    order.stateId = 1;
                    order.stateName = "已取消";
                    itemChanged(position);
                }
            }

            @Override
            public void onFailure(Call<HttpResultModel> call, Throwable throwable) {

            }
        }, HttpClient.create(CartApi.class).cancelCartOrder(order.parentOrderId));
    }

    @Override
    public CommonViewHolder createViewHolder(Context context, ViewGroup viewGroup) {
        return CommonViewHolder.create(R.layout.item_my_order_list, context, viewGroup);
    }
}
