/*
 * Runs the user actions of a goods detail page on behalf of the GoodsDetailController it is given:
 * cart, buy, share, comments, brand, chat and message navigation. Most public methods first call
 * isInvalid and then read host.detailModel.commodity directly. The host's selectedSku is shared
 * state: the SKU selector callbacks and the single-model shortcuts write it, and openConfirmPage
 * reads it to fill the order-confirmation bundle. Click debouncing uses a static timestamp, so the
 * 500 ms window is shared by every instance.
 */
package com.dallera.lzh.goods;

import android.os.Bundle;

import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.dallera.lzh.utils.ToastUtil;
import com.dallera.lzh.helper.ActivityLauncher;
import com.dallera.analytics.AccessParams;
import com.dallera.common.bean.Link;
import com.dallera.common.bean.SkuBean;
import com.dallera.common.listener.SkuActionListener;
import com.dallera.common.config.UrlUtils;
import com.dallera.common.model.SkuModel;
import com.dallera.common.type.CartBuyAction;
import com.dallera.common.ui.SkuSelector;
import com.dallera.huanxin.kefu.ChatInfo;
import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.bean.ShareParams;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.helper.ShareDialogUtil;
import com.dallera.lzh.presenter.GoodsDetailController;
import com.dallera.lzh.ui.widget.ShareView;
import com.dallera.lzh.ui2.activity.CommentListActivity;
import com.dallera.lzh.ui2.activity.GoodsDetailConfirm;
import com.dallera.lzh.ui2.activity.MyMsgActivity;
import com.dallera.order.model.ShopCartGoods;

public class GoodsActions {

    /**
     * The controller whose model, selected SKU, bindings and activity all actions read and write.
     * It is public and set only by the constructor.
     */
    public GoodsDetailController host;


    public GoodsActions(GoodsDetailController host){
        this.host = host;
    }


    public void addToCart(){
        if (isInvalid()){
            return;
        }

        SkuModel model = null;
        if (host.detailModel != null && host.detailModel.commodity != null){
            model = host.detailModel.commodity.buildSkuModel(null);
        }

        // Checks isInvalid again because the model may be null even when the commodity exists.
        if (model == null || isInvalid()){
            return;
        }

        // A commodity with exactly one SKU skips the selector and is added straight away. That SKU
        // is also recorded as the host's selection, which buyGoods later reuses.
        if (model.items != null && model.items.size() == 1){//如果只有1个型号、直接加入购物车
            host.selectedSku = model.items.get(0);
            addGoodsToCart(host.selectedSku);
        }else {
            // The dialog gets a freshly built model from getSkuModel, not the one checked above.
            final SkuSelector dialog = SkuSelector.getInstance(host.activity, getSkuModel());
            dialog.setListener(CartBuyAction.ADDTOCART.setProductId(host.detailModel.commodity.commodityId + ""));
            dialog.setSelectionCallback(new SkuActionListener.Callback(){
                @Override
                public void onConfirm(SkuBean sku) {
                    addGoodsToCart(sku);
                }
                @Override
                public void onSkuChanged(SkuBean sku) {
                    // Each change in the selector updates the host's selectedSku and the
                    // "selected" text on the page, so a later buyGoods call skips the selector.
                    if (isInvalid() || host.selectBinding == null){
                        return;
                    }
                    host.selectedSku = sku;
                    host.selectBinding.selectText.setText("已选择 ：  " + sku.text);
                }
            });
            dialog.setSubtitle("确定").setTitleVisible(false).show();
        }
    }

    public void buyOrAddToCart(){
        if (isInvalid()){
            return;
        }
        // One dialog offers both actions. Confirm routes to buyNowIfValid and the add callback
        // routes to addToCartIfValid, and each re-runs the validity check.
        final SkuSelector dialog = SkuSelector.getInstance(host.activity, getSkuModel());
        dialog.setListener(CartBuyAction.BOTH.setProductId(host.detailModel.commodity.commodityId + ""));
        dialog.setSelectionCallback(new SkuActionListener.Callback() {
            @Override
            public void onConfirm(SkuBean sku) {
                buyNowIfValid(sku);
            }
            @Override
            public void onAddToCart(SkuBean sku) {
                addToCartIfValid(sku);
            }
            @Override
            public void onSkuChanged(SkuBean sku) {
                if (isInvalid() || host.selectBinding == null){
                    return;
                }
                host.selectedSku = sku;
                host.selectBinding.selectText.setText("已选择 ：  " + sku.text);
            }
        });
        dialog.setSubtitle("立即购买").setTitle("加入购物车").show();
    }

    private static long lastClickTime;

    /**
     * True for a click that follows the last one within 500 ms (a clock set back lets it through),
     * so one gesture runs one action.
     */
    public boolean shouldIgnoreClick() {
        long now = System.currentTimeMillis();
        // For example, with the last accepted click at 1000 and now at 1400, the click is ignored
        // and lastClickTime stays 1000, so ignored clicks do not extend the window. A click at
        // 1600 passes and becomes the new reference. The first call ever passes, because the
        // timestamp starts at 0.
        if (now > lastClickTime && now - lastClickTime <= 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public boolean isInvalid() {
        // Every guarded method below dereferences host.detailModel.commodity only after this
        // returns false.
        return host == null || host.isGoodsDataMissing();
    }


    public SkuModel getSkuModel(){
        // Builds a new model on each call; callers never get a shared instance.
        return isInvalid() ?  null : host.detailModel.commodity.buildSkuModel(null);
    }

    /**
     * 打开评论列表
     */
    public void openComments(){
        if (host == null || host.isGoodsDataMissing()){
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("type", 3);
        bundle.putLong("id", host.detailModel.commodity.commodityId);

        LinkNavigator.startActivityWithAnim(host.activity, CommentListActivity.class, bundle);
    }

    /**
     * 把商品信息传递给购物车接口
     */
    private void addCartGoods(SkuBean skuBean){
        // The quantity comes from a newly built model, not from the chosen SKU. A count of 0 is
        // sent as 1, and nothing is added if no model can be built. This method has no validity
        // check, so callers must make sure the host data exists.
        SkuModel sku = host.detailModel.commodity.buildSkuModel(null);
        if (sku != null){
            ShopCartGoods.CartGoodsListEntity cartGoods = new ShopCartGoods.CartGoodsListEntity();
            cartGoods.goodsId = skuBean.commodityId;
            cartGoods.skuId = skuBean.skuId;
            cartGoods.price = skuBean.price;
            if (sku.selectedNum == 0){
                sku.selectedNum = 1;
            }
            cartGoods.buyCount = sku.selectedNum;
            host.addToCart(cartGoods);
        }
    }

    //执行加入购物车操作
    public void addToCartIfValid(SkuBean skuBean){
        if (isInvalid()){
            return;
        }
        addCartGoods(skuBean);
    }

    public void buyNowIfValid(SkuBean skuBean){
        if (isInvalid()){
            return;
        }
        // The SKU is stored first because openConfirmPage reads it from the host, not from a
        // parameter.
        host.selectedSku = skuBean;
        openConfirmPage();     // 直接进入确认订单界面
    }

    public void addGoodsToCart(SkuBean sku) {
        addCartGoods(sku);
    }


    /**
     * 分享
     */
    public void share(){
        if (isInvalid()){
            return;
        }
        ShareParams params = new ShareParams(host.activity);
        params.setTitle(host.detailModel.commodity.commodityTitle);
        params.setContent(host.detailModel.commodity.commodityDesc);

        // The share link is the web detail page for this commodity ID, built on the configured
        // base URL.
        String url = UrlUtils.getBaseUrl() + "/commodity/commodity_detail.html?commodityId=" + host.detailModel.commodity.commodityId;
        params.setShareUrl(url);

        params.setShareListener(new ShareView.ShareListener() {
            @Override
            public void onShared() {
                ToastUtil.show(R.string.share_success);
            }
        });

        // Only the first banner image is shared, and only when the list is non-empty.
        if (host.detailModel.commodity.bannerImgs != null && !host.detailModel.commodity.bannerImgs.isEmpty()){
            params.setImageUrl(LinkNavigator.toFullUrl(host.detailModel.commodity.bannerImgs.get(0)));
        }
        ShareDialogUtil.showShareDialog(host.activity, params);
    }


    /**
     * 跳转到倒数第二项
     */
    public void scrollToSecondLast(){
        if (isInvalid()){
            return;
        }
        int count = host.mainAdapter.getItemCount();
        // Needs at least two items. For example, with 5 items it scrolls to position 3.
        if (count >= 2) {
            host.activityBinding.recyclerView.scrollToPosition(count - 2);
        }
    }

    /**
     * 打开品牌 详情页
     */
    public void openBrand(){
        if (isInvalid()){
            return;
        }
        Link link = new Link();
        link.setLinkType(2);
        link.setLinkId(host.detailModel.commodity.brandId + "");

        AccessParams params = new AccessParams();
        params.appendFrom("c1375.f2932.3").setType("c1375").setIdNumber(host.detailModel.commodity.commodityId);
        LinkNavigator.handleLinkWithTracker(params, host.activity, link);
    }

    /**
     * 打开百川页面
     */
    public void contactSeller(){
        // Also needs a non-empty title, which is passed to the opened page. The loading indicator
        // is shown before navigation starts.
        if (isInvalid() || StringUtils.isEmpty(host.detailModel.commodity.commodityTitle)){
            return;
        }
        host.activity.showLoading();
        LinkNavigator.openBaichuanPage(host.activity, host.detailModel.commodity.thirdId, host.detailModel.commodity.commodityTitle);
    }


    /**
     * 进入确认订单界面
     */
    public void openConfirmPage() {
        // Does nothing until a SKU is chosen. The IDs are parsed from strings, and the count comes
        // from a freshly built model's selectedNum.
        if (isInvalid() || host.selectedSku == null) {
            return;
        }
        SkuModel skuModel = host.detailModel.commodity.buildSkuModel(null);
        Bundle bundle = new Bundle();
        bundle.putLong("itemId", StringUtils.toLong(host.selectedSku.skuId));
        bundle.putLong("pItemId", StringUtils.toLong(host.selectedSku.commodityId));
        bundle.putInt("number", skuModel.selectedNum);
        ActivityLauncher.start(host.activity, GoodsDetailConfirm.class, bundle);
    }

    /**
     * 购买
     */
    public void buyGoods(){
        // An earlier selection, from the selector or a single-SKU shortcut, goes straight to
        // confirmation without showing the selector again.
        if (host.selectedSku != null) {
            openConfirmPage();
        }else {
            SkuModel model = null;
            if (host.detailModel != null && host.detailModel.commodity != null) {
                model = host.detailModel.commodity.buildSkuModel(null);
            }

            if (model == null || isInvalid()) {
                return;
            }

            if (model.items != null && model.items.size() == 1) {//如果只有1个型号、直接购买

                host.selectedSku = model.items.get(0);
                openConfirmPage();
            } else {
                // Unlike addToCart, this dialog reuses the model already built here.
                final SkuSelector dialog = SkuSelector.getInstance(host.activity, model);
                dialog.setListener(CartBuyAction.GOBUY.setProductId(host.detailModel.commodity.commodityId + ""));

                dialog.setSelectionCallback(new SkuActionListener.Callback() {
                    @Override
                    public void onConfirm(SkuBean sku) {
                        host.selectedSku = sku;
                        openConfirmPage();
                    }

                    @Override
                    public void onSkuChanged(SkuBean sku) {
                        if (isInvalid() || host.selectBinding == null){
                            return;
                        }
                        host.selectedSku = sku;
                        host.selectBinding.selectText.setText("已选择 ：  " + sku.text);
                    }
                });

                dialog.setSubtitle("立即购买").setTitleVisible(false).show();
            }
        }
    }

    /**
     * 打开链接
     * @param idNumber //id
     * @param from  //来源编号
     */
    public void openLink(int idNumber, int from){
        if (isInvalid()){
            return;
        }
        Link link = new Link();
        link.setLinkId(idNumber + "");
        link.setLinkType(3);

        AccessParams params = new AccessParams();
        // The source number is appended to the tracking path. For example, from = 4 gives
        // "c1375.s3029.4".
        params.appendFrom("c1375.s3029." + from).setType("c1375").setIdNumber(host.detailModel.commodity.commodityId);
        LinkNavigator.handleLinkWithTracker(params, host.activity, link);
    }

    /**
     * 打开购物车页面
     */
    public void openShop(){
        if (isInvalid()){
            return;
        }
        LinkNavigator.openCart(host.activity);
    }

    /**
     * 打开客服聊天
     * @param customerId  // 客服类型
     */
    public void openCustomerService(int customerId){
        if (isInvalid()){
            return;
        }
        ChatInfo chatInfo = new ChatInfo();
        // The commodity title is sent as both the chat title and its description. The image is the
        // first banner when one exists.
        chatInfo.title = host.detailModel.commodity.commodityTitle;
        chatInfo.description = host.detailModel.commodity.commodityTitle;
        chatInfo.linkType = 3;
        if (host.detailModel.commodity.bannerImgs != null && !host.detailModel.commodity.bannerImgs.isEmpty()){
            chatInfo.imageUrl = LinkNavigator.toFullUrl(host.detailModel.commodity.bannerImgs.get(0));
        }
        chatInfo.price = host.detailModel.commodity.price + "";
        chatInfo.linkId = host.detailModel.commodity.commodityId + "";
        chatInfo.url = LinkNavigator.getCommodityDetailUrl(chatInfo.linkId);

        Bundle extraInfo = new Bundle();
        extraInfo.putParcelable("sendExtraInfo", chatInfo);

        // Goods-type requests open the platform's service chat only when an activity exists. Any
        // other value opens the seller's chat by sellerId.
        if (customerId == LinkNavigator.typeGoods){
            if (host.activity != null) {
                LinkNavigator.openKefuChatChecked(host.activity, extraInfo);
            }
        }else {
            LinkNavigator.openMerchantChatById(host.detailModel.commodity.sellerId + "", extraInfo, host.activity);
        }
    }

    /**
     * 打开消息页面
     */
    public void openMyMsg(){
        if (isInvalid()){
            return;
        }
        // Users who are not logged in are sent to the login page instead of the message list.
        if (!UserManager.isLogin()){
            UserManager.openLoginPage(host.activity);
        }else {
            LinkNavigator.startActivityWithAnim(host.activity, MyMsgActivity.class, null);
        }
    }

}
