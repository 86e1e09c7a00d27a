/*
 * Presenter for the buy-cart screen: it turns clicks from BuyCartActivity into CartApi requests
 * sent through the activity, then applies each reply to the activity's goods list, adapter, view
 * model and data-bound buttons. Replies carrying a whole ShopCartModel go through updateCart,
 * which hands a successful cart to activity.showCart and toasts the error otherwise; selection
 * replies instead patch entries and the total in place. The shown total lives only as the view
 * model's totalFee string, read by getTotalPrice and written by setTotalPrice, so incremental
 * changes rely on it already matching the selected goods. Navigation and refresh requests leave as
 * EventBus posts, and clicks are logged through AccessReporter.
 */
package com.dallera.order.cart;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.dallera.lzh.utils.ToastUtil;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.dallera.analytics.AccessParams;
import com.dallera.analytics.AccessReporter;
import com.dallera.common.bean.SkuBean;
import com.dallera.common.config.UrlUtils;
import com.dallera.common.event.BaseHelper;
import com.dallera.common.event.CartRefreshEvent;
import com.dallera.common.listener.SkuActionListener;
import com.dallera.common.model.GoodsSkuList;
import com.dallera.common.model.HttpResultModel;
import com.dallera.common.model.SkuModel;
import com.dallera.common.type.CartBuyAction;
import com.dallera.common.ui.SkuSelector;
import com.dallera.order.R;
import com.dallera.order.activity.BuyCartActivity;
import com.dallera.order.api.CartApi;
import com.dallera.order.binding.ActivityBuyCartBinding;
import com.dallera.order.model.ShopCartGoods;
import com.dallera.order.model.ShopCartModel;

import java.util.Iterator;

import de.greenrobot.event.EventBus;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuyCartPresenter {

    //刷新购物车的通用回调
    private Callback<ShopCartModel> cartCallback = new Callback<ShopCartModel>() {

        @Override
        public void onResponse(Call<ShopCartModel> call, Response<ShopCartModel> response) {

            // A null response or body becomes null, which updateCart ignores, so the screen keeps
            // its current cart; network failures are ignored as well.
            ShopCartModel body = response == null ? null : response.body();
            updateCart(body);
        }

        @Override
        public void onFailure(Call<ShopCartModel> call, Throwable throwable) {

        }
    };

    /**
     * Cart state (goods list, adapter, view model, binding) is reached through this activity
     * reference, which the cart-changing methods check for null first.
     */
    private BuyCartActivity activity;

    public BuyCartPresenter(BuyCartActivity activity){

        this.activity = activity;
    }

    public void onEditClick(View view){

        // Edit mode can only be toggled when a goods list and adapter exist, the list holds at
        // least one entry, and the click came from a TextView.
        if(activity == null || activity.cartGoodsList == null || activity.cartAdapter == null)return;
        if(activity.cartGoodsList.isEmpty() || !(view instanceof TextView))return;

        activity.viewModel.isInEdit.set(!activity.viewModel.isInEdit.get());

        if(activity.viewModel.isInEdit.get()){

            // The click is reported only when the toggle turns edit mode on.
            AccessReporter.reportClick(new AccessParams().appendFrom("u1199.z7392").setType("u1199").setView("v4489"));
        }
        // Every row is redrawn after the flip.
        activity.cartAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the entry's current buyCount through updateCartSku with newSkuId and the entry's own
     * skuId; a successful reply replaces the cart through updateCart, a failed one toasts its
     * error.
     */
    public void updateBuyCount(final ShopCartGoods.CartGoodsListEntity entity, final String newSkuId){

        if(activity == null || entity == null)return;

        // A count below 1 is pushed back to 1 with a toast and no request is sent, e.g. a
        // decrement from 1 to 0 ends at 1.
        if(entity.buyCount < 1){

            entity.buyCount = 1;
            ToastUtil.show("不能再减啦~");
        }else {

            activity.sendRequest(new Callback<ShopCartModel>() {

                @Override
                public void onResponse(Call<ShopCartModel> call, Response<ShopCartModel> response) {

                    ShopCartModel body = response == null ? null : response.body();
                    if(body != null && activity != null){

                        if(body.success()){

                            updateCart(body);
                        }else {

                            ToastUtil.show(body.error);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ShopCartModel> call, Throwable throwable) {

                }
            }, HttpClient.create(CartApi.class).updateCartSku(entity.goodsId, entity.buyCount, newSkuId, entity.skuId));

            // The local total is rebuilt from the selected goods right after the request is sent,
            // before the reply arrives, so it follows the new count whether it went up or down.
            if(entity.isSelected()){

                // Out-of-date entries never count; e.g. selected rows of 2 × 12.5 and 1 × 5 give a
                // total of 30.0.
                double total = 0;
                for(ShopCartGoods.CartGoodsListEntity e : activity.cartGoodsList){

                    if(e.isSelected() && !e.isOutDate()){

                        total += e.buyCount * StringUtils.toDouble(e.price);
                    }
                }
                setTotalPrice(total);
            }
        }
    }

    //全选
    public void onSelectAllClick(final View view){

        if(!(view instanceof CheckBox))return;

        // The box has already flipped when the click arrives, so checked is the state the user
        // asked for; the box is flipped back and only set to it after the server agrees.
        final boolean checked = ((CheckBox)view).isChecked();
        // The server flag is "1" to select everything and "0" to clear.
        String selected = checked ? "1" : "0";
        ((CheckBox)view).setChecked(!checked);

        // Because the box was reverted first, returning here leaves it showing its old state.
        if(activity == null || activity.cartGoodsList == null || activity.cartAdapter == null ||
                activity.cartGoodsList.isEmpty())return;

        activity.sendRequest(new Callback<HttpResultModel>() {

            @Override
            public void onResponse(Call<HttpResultModel> call, Response<HttpResultModel> response) {

                HttpResultModel body = response == null ? null : response.body();
                if(body != null){

                    if(body.success()){

                        ((CheckBox)view).setChecked(checked);

                        // The total is rebuilt from scratch: the sum of buyCount × price over the
                        // rows walked when selecting, and zero when clearing.
                        double total = 0;
                        for(ShopCartGoods.CartGoodsListEntity e : activity.cartGoodsList){

                            if(e.isOutDate())break;
                            e.selected = selected;
                            if(checked){

                                total += e.buyCount * StringUtils.toDouble(e.price);
                            }
                        }
                        activity.cartAdapter.notifyDataSetChanged();
                        setTotalPrice(total);
                        refreshSettleButton();
                    }else {
                        ToastUtil.show(body.error);
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResultModel> call, Throwable throwable) {

            }
        }, HttpClient.create(CartApi.class).checkAllCart(selected));
    }

    public void onItemCheckChanged(final View view, final ShopCartGoods.CartGoodsListEntity entity){

        if(view == null || entity == null || activity == null || !(view instanceof CheckBox))return;

        // Same revert-then-confirm pattern as select all: state is the requested value, 1 to
        // select and 0 to clear, and the box only takes it after a successful reply.
        final int state = ((CheckBox)view).isChecked() ? 1 : 0;
        ((CheckBox)view).setChecked(state != 1);

        activity.sendRequest(new Callback<HttpResultModel>() {

            @Override
            public void onResponse(Call<HttpResultModel> call, Response<HttpResultModel> response) {

                HttpResultModel body = response == null ? null : response.body();
                if(body != null){

                    if(body.success()){

                        ((CheckBox)view).setChecked(state == 1);
                        // The entry stores the new state as the string "1" or "0".
                        entity.selected = state + "";
                        // The total moves by this row only, e.g. 20.00 plus a selected row of 2 ×
                        // 15.5 gives 51.00; dropping below zero on unselect is clamped by
                        // setTotalPrice.
                        double itemTotal = entity.buyCount * StringUtils.toDouble(entity.price);
                        if(state == 1){

                            // Selecting may complete the set, so the select-all box is derived
                            // again from the list, which also refreshes the settle button.
                            refreshCheckAllState();
                            setTotalPrice(itemTotal + getTotalPrice());
                        }else {

                            // Unselecting any row means not everything is selected, so the
                            // select-all box is cleared directly.
                            setCheckAllChecked(false);
                            setTotalPrice(getTotalPrice() - itemTotal);
                            refreshSettleButton();
                        }
                    }else {
                        ToastUtil.show(body.error);
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResultModel> call, Throwable throwable) {

            }
        }, HttpClient.create(CartApi.class).checkCartCommodity(entity.goodsId, entity.skuId, state));
    }

    private void setCheckAllChecked(boolean checked){

        // Skips quietly when the binding or its select-all box is missing.
        if(activity == null || activity.binding == null || ((ActivityBuyCartBinding)activity.binding).selectAllCheckBox == null)return;

        ((ActivityBuyCartBinding)activity.binding).selectAllCheckBox.setChecked(checked);

        ((ActivityBuyCartBinding)activity.binding).checkoutButton.setBackgroundColor(activity.getResources().getColor(R.color.color_CE0410));
    }

    /**
     * 目前除了失效商品，其他都是选中，则全选
     */
    public void refreshCheckAllState(){

        if(activity == null || activity.cartGoodsList == null || activity.cartGoodsList.isEmpty()){

            return;
        }

        // Out-of-date entries are skipped, so a list holding only out-of-date entries still counts
        // as all selected.
        boolean checkAll = true;

        for(ShopCartGoods.CartGoodsListEntity entity : activity.cartGoodsList){

            if(!entity.isSelected() && !entity.isOutDate()){

                checkAll = false;
                break;
            }
        }
        setCheckAllChecked(checkAll);

        refreshSettleButton();
    }

    private void refreshSettleButton(){

        // The checkout button is colored color_CE0410 and clickable only while hasSelectedGoods
        // finds a selected, in-date entry; otherwise it is greyed with color_bcc0c8 and ignores
        // taps.
        if(activity == null || activity.binding == null)return;
        ((ActivityBuyCartBinding)activity.binding).checkoutButton.setBackgroundColor(activity.getResources().getColor(
                hasSelectedGoods() ? R.color.color_CE0410 : R.color.color_bcc0c8
        ));
        ((ActivityBuyCartBinding)activity.binding).checkoutButton.setClickable(hasSelectedGoods());
    }

    //是否有已选中的未失效商品
    private boolean hasSelectedGoods(){

        // A missing or empty list counts as nothing selected.
        if(activity == null || activity.cartGoodsList == null || activity.cartGoodsList.isEmpty())return false;

        boolean hasSelected = false;

        for(ShopCartGoods.CartGoodsListEntity e : activity.cartGoodsList){

            if(e.isSelected() && !e.isOutDate()){

                hasSelected = true;
                break;
            }
        }
        return hasSelected;
    }

    public void openCartConfirmPage(){

        // The confirm page is requested by posting a type 4 BaseHelper with its url on the default
        // EventBus for subscribers to handle.
        BaseHelper helper = new BaseHelper();
        helper.url = UrlUtils.getBaseUrl() + "/commodity/commodity_confirm_cart.html?isApp=1";
        helper.type = 4;
        EventBus.getDefault().post(helper);

        //结算
        AccessReporter.reportClick(new AccessParams().appendFrom("u1199.z7392").setType("u1199").setView("j6729"));
    }

    //立即选购：加入购物车（单选购且只有一个sku时直接加入购物车，其他弹出sku选择）
    public void onAddGoodsClick(Object goodsId, String skuID, int quantity){

        // A quantity of zero or less marks the quick-add path and is reported with the goods id; a
        // positive one is reported as a plain click.
        if(quantity <= 0){

            AccessReporter.reportClick(new AccessParams().appendFrom("u1199.a3920").setType("u1199").setView("v5829").setItemId("" + goodsId));
        }else {
            AccessReporter.reportClick(new AccessParams().appendFrom("u1199.z7392").setType("u1199").setView("q6374"));
        }

        // goodsId may be any object and is parsed from its string form; a value that does not come
        // out positive sends no request.
        final long goodsIdNum = StringUtils.toLong(goodsId + "");
        if(activity != null && goodsIdNum > 0){

            //查询sku
            HttpClient.send(new Callback<GoodsSkuList>() {
                @Override
                public void onResponse(Call<GoodsSkuList> call, Response<GoodsSkuList> response) {

                    GoodsSkuList body1 = response == null ? null : response.body();
                    // buildSkuModel receives skuID; a missing body or a null model ends the flow
                    // with nothing shown.
                    SkuModel skuModel = body1 == null ? null : body1.buildSkuModel(skuID);
                    if(skuModel != null){

                        // Only a quick add of goods with exactly one sku skips the dialog, adding
                        // one unit of that sku directly.
                        if(quantity <= 0 && skuModel.items != null && skuModel.items.size() == 1){

                            ShopCartGoods.CartGoodsListEntity entity = new ShopCartGoods.CartGoodsListEntity();
                            entity.skuId = skuModel.items.get(0).skuId;
                            entity.buyCount = 1;
                            entity.goodsId = goodsId + "";
                            addToCart(entity);
                        }else {

                            // Otherwise the dialog starts at the requested quantity.
                            skuModel.selectedNum = quantity;
                            showSkuDialog(skuModel, skuID);
                        }

                    }

                }

                @Override
                public void onFailure(Call<GoodsSkuList> call, Throwable throwable) {

                }
            }, HttpClient.create(CartApi.class).getGoodsSkuList(goodsIdNum));
        }
    }

    /**
     * Shows the sku picker in add-to-cart mode; confirming builds an entry from the chosen sku's
     * commodity id, sku id and price plus the dialog's selectedNum.
     */
    private void showSkuDialog(final SkuModel skuModel, final String skuID){

        if(activity == null || skuModel == null)return;

        SkuSelector dialog = SkuSelector.getInstance(activity, skuModel);
        dialog.setListener(CartBuyAction.ADDTOCART.setProductId((String) null));
        dialog.setSelectionCallback(new SkuActionListener.Callback() {
            @Override
            public void onConfirm(SkuBean sku) {

                ShopCartGoods.CartGoodsListEntity entity = new ShopCartGoods.CartGoodsListEntity();
                entity.goodsId = sku.commodityId;
                entity.skuId = sku.skuId;
                entity.price = sku.price;
                entity.buyCount = skuModel.selectedNum;

                // Goods already in the cart go through updateBuyCount with the original skuID as
                // newSkuId, so a selectedNum below 1 is clamped there and sends nothing; other
                // goods are added as new entries.
                if(skuModel.alreadyInCart){

                    updateBuyCount(entity, skuID);
                }else {
                    addToCart(entity);
                }
            }
        });
        dialog.setSubtitle("确定").show();
    }

    /**
     * Sends goodsId, buyCount and skuId; on success the returned cart replaces the shown one
     * before the success toast.
     */
    public void addToCart(final ShopCartGoods.CartGoodsListEntity entity){

        if(entity == null || activity == null)return;

        activity.sendRequest(new Callback<ShopCartModel>() {

            @Override
            public void onResponse(Call<ShopCartModel> call, Response<ShopCartModel> response) {

                ShopCartModel body = response == null ? null : response.body();
                if(body != null && activity != null){

                    if(body.success()){

                        updateCart(body);
                        ToastUtil.show("加入到购物车成功！");
                    }else {
                        ToastUtil.show(body.error);
                    }
                }
            }

            @Override
            public void onFailure(Call<ShopCartModel> call, Throwable throwable) {

            }
        }, HttpClient.create(CartApi.class).addToCart(entity.goodsId, entity.buyCount, entity.skuId));
    }

    /**
     * Reads the total back from the view model's display string, so it has the formatting
     * setTotalPrice gave it; 0 when there is no activity or view model.
     */
    public double getTotalPrice(){

        if(activity == null || activity.viewModel == null)return 0;
        return StringUtils.toDouble(activity.viewModel.totalFee.get());
    }

    /**
     * Accepts any object and parses its string form; negatives are clamped to 0, e.g. 12.0 minus
     * 15.0 stores the formatted price of 0.
     */
    public void setTotalPrice(Object total){

        if(activity == null || activity.viewModel == null)return;
        double d = StringUtils.toDouble(String.valueOf(total));

        if(d < 0) d = 0;
        activity.viewModel.totalFee.set(String.valueOf(StringUtils.formatPrice(d)));
    }

    public void backClick(){

        if(activity != null){
            activity.goBack();
        }
    }

    //通知刷新购物车
    public void onEditFinished(){

        // Posts a refresh event for EventBus subscribers; this presenter does not reload its own
        // cart here.
        CartRefreshEvent event = new CartRefreshEvent();
        event.refresh = true;
        EventBus.getDefault().post(event);

        AccessReporter.reportClick(new AccessParams().appendFrom("u1199.z7392").setType("u1199").setView("c9804"));
    }

    public void openPage(String url, String from){

        // A type 3 BaseHelper carries the url, and the same url is logged as the click's item id.
        BaseHelper helper = new BaseHelper();
        helper.url = url;
        helper.type = 3;
        EventBus.getDefault().post(helper);
        AccessReporter.reportClick(new AccessParams().appendFrom(from).setType("u1199").setView("c1375").setItemId(url));
    }

    public void deleteGoods(ShopCartGoods.CartGoodsListEntity cartGoodsListEntity){

        if(activity == null || cartGoodsListEntity == null) return;

        // Sends goodsId and skuId to moveCartToCollect; like moveToFavorite and loadCart it
        // replies through cartCallback, so a successful reply redraws the whole cart.
        activity.sendRequest(cartCallback, HttpClient.create(CartApi.class).moveCartToCollect(
                cartGoodsListEntity.goodsId,
                cartGoodsListEntity.skuId));

        AccessReporter.reportClick(new AccessParams().appendFrom("u1199.z7392").setType("u1199").setView("k7019"));
    }

    public void moveToFavorite(ShopCartGoods.CartGoodsListEntity entity){

        if(activity == null || entity == null) return;

        // Sends goodsId and skuId to deleteCartGoods; unlike deleteGoods, no click is reported.
        activity.sendRequest(cartCallback, HttpClient.create(CartApi.class).deleteCartGoods(
                entity.goodsId,
                entity.skuId));
    }

    private void updateCart(ShopCartModel cart){

        if(cart == null || activity == null)return;
        // The success check lives here because cartCallback passes bodies through unchecked.
        if(cart.success()){
            activity.showCart(cart);
        }else {
            ToastUtil.show(cart.error);
        }
    }

    public void loadCart(){

        if(activity == null)return;
        // Loading goes through clearInvalidCart, whose returned cart is shown through
        // cartCallback.
        activity.sendRequest(cartCallback, HttpClient.create(CartApi.class).clearInvalidCart());
    }

}
