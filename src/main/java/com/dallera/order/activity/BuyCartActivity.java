/*
 * Shows the shopping cart above a two-column "guess you like" grid. The cart list sits in a header
 * view built in initView, while the base list class pages the recommendations. Loading the first
 * recommendation page also reloads the cart through refreshCart, and every outcome of that request
 * ends in showCart. showCart either fills the cart list, its totals and its buttons, or switches
 * to the empty-cart view. The cart list, its adapter and the header binding are shared by these
 * methods and nulled in onDestroy. Cart counts are broadcast on the default EventBus.
 */
package com.dallera.order.activity;

import de.greenrobot.event.EventBus;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.talrelin.fastandroiddev3.base.BaseListActivity;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.talrelin.fastandroiddev3.irecyclerview.CommonAdapter;
import com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView;
import com.talrelin.fastandroiddev3.irecyclerview.ItemRenderer;
import com.dallera.common.event.CartCountEvent;
import com.dallera.common.model.GuessYouLikeModel;
import com.dallera.order.BindingIds;
import com.dallera.order.R;
import com.dallera.order.api.CartApi;
import com.dallera.order.binding.ActivityBuyCartBinding;
import com.dallera.order.binding.BuyCartBinding;
import com.dallera.order.cart.BuyCartPresenter;
import com.dallera.order.model.ShopCartGoods;
import com.dallera.order.model.ShopCartModel;
import com.dallera.order.viewmodel.BuyCartViewModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuyCartActivity extends BaseListActivity<ActivityBuyCartBinding, GuessYouLikeModel.CommoditysEntity, GuessYouLikeModel> {

    /**
     * Binding of the cart header view; null until initView runs and again after onDestroy.
     */
    private BuyCartBinding cartBinding;
    /**
     * Presenter shared by the recommendation items, the cart rows and the header; whichever of
     * buildItemRenderer or initView runs first creates it, and the null checks make both use that
     * one instance.
     */
    private BuyCartPresenter cartHandler;

    @Override
    public ItemRenderer buildItemRenderer() {
        if(cartHandler == null){
            cartHandler = new BuyCartPresenter(this);
        }
        return ItemRenderer.create(R.layout.item_guess_your_like, BindingIds.commodity).addVariable(BindingIds.clickHandler, cartHandler);
    }

    @Override
    public Call<GuessYouLikeModel> fetchPage(int pageNum) {
        // Only the first page triggers a cart reload, so loading further recommendations leaves
        // the cart untouched.
        if(pageNum == 1){
            refreshCart();
        }
        return HttpClient.create(CartApi.class).getGuessYouLikeList(pageNum);
    }

    @Override
    public IRecyclerView getRecyclerView() {
        return binding.goodsList;
    }

    @Override
    public void showList(ArrayList<GuessYouLikeModel.CommoditysEntity> data){
        super.showList(data);
        // The cart's bottom bar is shown while recommendations exist, and made INVISIBLE, keeping
        // its space, when the list is null or empty.
        if(data != null && !data.isEmpty()){
            setEmptyVisible(true);
        }else {
            setEmptyVisible(false);
        }
    }

    private void setEmptyVisible(boolean visible){
        if(cartBinding != null && cartBinding.bottomBar != null){
            cartBinding.bottomBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_cart;
    }

    public BuyCartViewModel viewModel;
    public ArrayList<ShopCartGoods.CartGoodsListEntity> cartGoodsList;
    public CommonAdapter<ShopCartGoods.CartGoodsListEntity> cartAdapter;

    /**
     * Requests the cart after resetting the edit toggle; viewModel is created in initView. A
     * response with a null body, a failed call and a false result from enqueue all reach showCart
     * with null, which means an empty cart.
     */
    public void refreshCart(){
        if(binding != null && binding.titlebar != null && binding.titlebar.editText != null){
            //进入此页面刷新的时候 需要把管理键 归 编辑 状态
            viewModel.isInEdit.set(false);
        }
        boolean success = HttpClient.enqueue(new Callback<ShopCartModel>(){
            @Override
            public void onResponse(Call<ShopCartModel> call, Response<ShopCartModel> response) {
                showCart(response == null ? null : response.body());
            }

            @Override
            public void onFailure(Call<ShopCartModel> call, Throwable t) {
                showCart((ShopCartModel)null);
            }
        }, HttpClient.create(CartApi.class).getCartList());
        if(!success){
            showCart((ShopCartModel)null);
        }
    }

    /**
     * Replaces the contents of cartGoodsList in place, because cartAdapter was built on this same
     * list and refresh redraws from it. Returns false, changing nothing, before initView or after
     * onDestroy, and showCart then skips the totals.
     */
    private boolean updateCartList(ArrayList<ShopCartGoods.CartGoodsListEntity> temp){
        if(cartGoodsList == null || binding == null){
            return false;
        }
        cartGoodsList.clear();
        if(temp != null && !temp.isEmpty()){
            cartGoodsList.addAll(temp);
        }
        cartAdapter.refresh();
        return true;
    }

    public void showCart(ShopCartModel bean){
        ArrayList<ShopCartGoods.CartGoodsListEntity> temp = bean == null ? null : bean.getList();
        if(binding != null && binding.bottomBar != null){
            binding.bottomBar.setVisibility(View.VISIBLE);
        }
        // A null model, a null list and an empty list all clear the cart and show the empty view,
        // which hides the bottom bar made visible just above.
        if(temp == null || temp.isEmpty()){
            updateCartList((ArrayList<ShopCartGoods.CartGoodsListEntity>)null);
            showEmptyCart();
        }else {
            updateCartCount(bean);
            if(updateCartList(temp)){
                if(cartHandler != null){
                    cartHandler.setTotalPrice(bean.real);
                }
                // Checkout is red and clickable only when selectNum > 0; at 0 it turns grey and
                // stops taking taps.
                binding.checkoutButton.setBackgroundColor(getResources().getColor(bean.selectNum > 0 ? R.color.color_CE0410 : R.color.color_bcc0c8));
                binding.checkoutButton.setClickable(bean.selectNum > 0);
                // The settle button depends only on the last item in the returned list: it is
                // shown when that item is out of date and hidden otherwise.
                cartBinding.settleButton.setVisibility(!cartGoodsList.get(cartGoodsList.size() - 1).isOutDate() ? View.GONE : View.VISIBLE);
                if(cartHandler != null){
                    cartHandler.refreshCheckAllState();
                }
            }
        }
    }

    /**
     * Posts the goods count before anything else. If the empty view was inflated earlier, it is
     * hidden and the grey backgrounds that showEmptyCart replaced with white are restored. Nothing
     * is posted while the header binding is null.
     */
    public void updateCartCount(ShopCartModel bean){
        if(cartBinding == null || cartBinding.emptyView == null){
            return;
        }
        CartCountEvent event = new CartCountEvent(bean.goodsNum);
        EventBus.getDefault().post(event);
        if(cartBinding.emptyView.isInflated()){
            cartBinding.emptyView.getRoot().setVisibility(View.GONE);
            binding.contentLayout.setBackgroundColor(getResources().getColor(R.color.color_f5f6f6));
            cartBinding.rootLayout.setBackgroundColor(getResources().getColor(R.color.color_f5f6f6));
        }
    }

    public void showEmptyCart(){
        if(cartBinding == null || cartBinding.emptyView == null){
            return;
        }
        // The empty view is a ViewStub, which can be inflated only once, so it is inflated on
        // first use and just made visible after that.
        if(!cartBinding.emptyView.isInflated()){
            cartBinding.emptyView.getViewStub().inflate();
        }
        cartBinding.emptyView.getRoot().setVisibility(View.VISIBLE);
        cartBinding.settleButton.setVisibility(View.GONE);
        binding.bottomBar.setVisibility(View.GONE);
        binding.contentLayout.setBackgroundColor(getResources().getColor(R.color.color_FFFFFF));
        cartBinding.rootLayout.setBackgroundColor(getResources().getColor(R.color.color_FFFFFF));
        viewModel.isInEdit.set(false);
        CartCountEvent event = new CartCountEvent(0);
        EventBus.getDefault().post(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list is cleared and the adapter refreshed before the fields are nulled; after this,
        // updateCartList and showEmptyCart return early.
        if(cartGoodsList != null){
            cartGoodsList.clear();
        }
        if(cartAdapter != null){
            cartAdapter.refresh();
        }
        cartGoodsList = null;
        cartAdapter = null;
        cartBinding = null;
        cartHandler = null;
    }

    @Override
    public void initView() {
        // Two columns for recommendations, and pull-to-refresh and load-more are switched off on
        // this list.
        recyclerView.setGirdLayout(2);
        recyclerView.setRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);

        if (cartHandler == null) {
            cartHandler = new BuyCartPresenter(this);
        }
        viewModel = new BuyCartViewModel();
        binding.setViewModel(viewModel);
        binding.setPresenter(cartHandler);
        // cartAdapter displays this exact list instance, so updateCartList has to change its
        // contents rather than replace it.
        cartGoodsList = new ArrayList<>();
        ItemRenderer cartCallback = ItemRenderer.create(R.layout.item_shoping_cart, BindingIds.cartGoods).addVariable(
                BindingIds.handler, cartHandler).addVariable(BindingIds.viewModel, viewModel
        );
        cartAdapter = new CommonAdapter<>(context, cartGoodsList, cartCallback);
        // The cart view is inflated detached and added as the grid's header, so the cart scrolls
        // together with the recommendations.
        cartBinding = (BuyCartBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_buy_cart, null, false);
        cartBinding.setCart(cartHandler);
        cartBinding.listView.setAdapter(cartAdapter);
        cartBinding.listView.setLayoutManager(new LinearLayoutManager(context));
        cartAdapter.setRecyclerView(cartBinding.listView);
        recyclerView.addHeaderView(cartBinding.getRoot());
    }
}
