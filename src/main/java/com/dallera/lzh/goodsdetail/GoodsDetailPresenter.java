/*
 * Handles the user actions on a goods detail page, such as picking SKUs, adding to cart, buying,
 * sharing, chat and navigation. It reads goods data from the controller's detailModel.commodity.
 * SKU dialogs from SkuSelector report back through callbacks, which end in addCartGoods (cart) or
 * openConfirm (order confirmation). view.selectedSku is the shared state between these steps: the
 * single-SKU shortcut, a dialog confirm and every SKU change in a dialog write it, and openConfirm
 * needs it to be set. onNoComments, onHasComments, onThirdPartyClick and onShopEnter are empty
 * hooks here for subclasses to fill.
 */
package com.dallera.lzh.goodsdetail;

import android.os.Bundle;
import android.view.View;

import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.talrelin.fastandroiddev3.manager.ActivityUtil;
import com.dallera.analytics.EventBuilder;
import com.dallera.common.listener.SkuActionListener;
import com.dallera.common.bean.Link;
import com.dallera.common.bean.SkuBean;
import com.dallera.lzh.net.NetConfig;
import com.dallera.common.type.CartBuyAction;
import com.dallera.common.model.SkuModel;
import com.dallera.common.ui.SkuSelector;
import com.dallera.huanxin.kefu.ChatInfo;
import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.bean.ShareParams;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.helper.ShareHelper;
import com.dallera.lzh.presenter.GoodsDetailController;
import com.dallera.lzh.ui.widget.ShareDialogView;
import com.dallera.lzh.ui2.activity.CommentListActivity;
import com.dallera.lzh.ui2.activity.GoodsDetailConfirm;
import com.dallera.lzh.ui2.activity.MyMsgActivity;
import com.dallera.order.model.ShopCartGoods;

public class GoodsDetailPresenter {

    /**
     * The only state this presenter holds. A null value counts as detached, and selectedSku is
     * written through it.
     */
    public GoodsDetailController view;

    public GoodsDetailPresenter(GoodsDetailController controller) {
        view = controller;
    }

    /**
     * SKU flow for the cart. With exactly one SKU item, that item is selected and added straight
     * to the cart. Otherwise a picker dialog opens, and its confirm adds to the cart.
     */
    public void showSkuForCart() {
        if (isDetached()) return;

        SkuModel skuModel = null;
        if (view.detailModel != null && view.detailModel.commodity != null) {
            skuModel = view.detailModel.commodity.buildSkuModel(null);
        }
        // isDetached is checked again after the build, so the branch below can read
        // view.detailModel.commodity.
        if (null == skuModel || isDetached()) return;
        // A single SKU needs no picker: add it to the cart directly
        if (null != skuModel.items && skuModel.items.size() == 1) {
            view.selectedSku = skuModel.items.get(0);
            onSkuCartConfirm(view.selectedSku);
            return;
        }

        // The dialog gets its model from a fresh buildSkuModel call through getSkuModel, not from
        // the skuModel above.
        SkuSelector skuSelectDialog = SkuSelector.getInstance(view.activity, getSkuModel());
        skuSelectDialog.setListener(CartBuyAction.ADDTOCART.setProductId(view.detailModel.commodity.commodityId + ""));
        skuSelectDialog.setSelectionCallback(new SkuActionListener.Callback() {
            @Override
            public void onConfirm(SkuBean skuBean) {
                onSkuCartConfirm(skuBean);
            }

            @Override
            public void onSkuChanged(SkuBean skuBean) {
                showSelectedSku(skuBean);
            }
        });
        skuSelectDialog.setSubtitle("确定").setTitleVisible(false).show();
    }

    /**
     * This runs on each SKU change in a dialog, not only on confirm. So view.selectedSku holds the
     * last SKU shown, and a later buyNow goes straight to openConfirm with it. If selectBinding is
     * null, nothing is updated, including selectedSku.
     */
    private void showSelectedSku(final SkuBean skuBean) {
        if (isDetached() || view.selectBinding == null) return;
        view.selectedSku = skuBean;
        view.selectBinding.selectText.setTextColor(view.activity.getResources().getColor(R.color.black));
        view.selectBinding.selectText.setText("已选:" + skuBean.text);
        view.infoBinding.tvMaxMinPrice.setText(skuBean.price);
        view.infoBinding.tvOldPrice.setText(skuBean.originPrice);
        // The original price text and its divider are hidden together when originPrice is empty.
        view.infoBinding.tvOldPrice.setVisibility(StringUtils.isEmpty(skuBean.originPrice) ? View.GONE : View.VISIBLE);
        view.infoBinding.topDivider.setVisibility(
                StringUtils.isEmpty(skuBean.originPrice) ? View.GONE : View.VISIBLE);
    }

    /**
     * Buy-now dialog with both actions. Confirm goes to onSkuBuyNow and add-to-cart goes to
     * onSkuAddCart. Unlike showSkuForCart and buyNow, it always shows the dialog, even for a
     * single SKU.
     */
    public void showBuyDialog() {
        if (isDetached()) return;
        SkuSelector skuSelectDialog = SkuSelector.getInstance(view.activity, getSkuModel());
        skuSelectDialog.stock = view.detailModel.commodity.stock;
        skuSelectDialog.setListener(CartBuyAction.BOTH.setProductId(view.detailModel.commodity.commodityId + ""));
        skuSelectDialog.setSelectionCallback(new SkuActionListener.Callback() {
            @Override
            public void onConfirm(SkuBean skuBean) {
                onSkuBuyNow(skuBean);
            }

            @Override
            public void onAddToCart(SkuBean skuBean) {
                onSkuAddCart(skuBean);
            }

            @Override
            public void onSkuChanged(SkuBean skuBean) {
                showSelectedSku(skuBean);
            }
        });
        skuSelectDialog.setSubtitle("立即购买").setTitle("加入购物车").show();
    }

    /**
     * Most public methods call this first and then read view.detailModel.commodity without further
     * null checks.
     */
    public boolean isDetached() {
        return null == view || view.isGoodsDataMissing();
    }


    /**
     * Returns null when detached. Otherwise it rebuilds the model from the commodity on every
     * call.
     */
    public SkuModel getSkuModel() {
        if (isDetached()) return null;
        return view.detailModel.commodity.buildSkuModel(null);
    }

    /**
     * The comment list opens with type 3 and the commodity id. One hook then runs: onHasComments
     * if detailModel.comments is non-empty, otherwise onNoComments, with a null list counting as
     * no comments.
     */
    public void openComments() {
        if (view == null || view.isGoodsDataMissing()) return;
        Bundle bundle = new Bundle();
        bundle.putInt("type", 3);
        bundle.putLong("id", view.detailModel.commodity.commodityId);
        LinkNavigator.startActivityWithAnim(view.activity, CommentListActivity.class, bundle);
        if (view.detailModel.comments != null && view.detailModel.comments.size() > 0) {
            onHasComments();
        } else {
            onNoComments();
        }
    }

    public void onNoComments() {
    }

    public void onHasComments() {
    }

    public void onThirdPartyClick() {
    }

    /**
     * Has no detach guard of its own, so callers must have checked isDetached. A null SKU model
     * makes it return without adding anything. An unset count of 0 becomes 1, so the cart gets at
     * least one item; for example, selectedNum 3 gives buyCount 3 and 0 gives 1.
     */
    private void addCartGoods(final SkuBean skuBean) {
        SkuModel skuModel = view.detailModel.commodity.buildSkuModel(null);
        if (null == skuModel) return;
        ShopCartGoods.CartGoodsListEntity goodsEntity = new ShopCartGoods.CartGoodsListEntity();
        goodsEntity.goodsId = skuBean.commodityId;
        goodsEntity.skuId = skuBean.skuId;
        goodsEntity.price = skuBean.price;
        if (skuModel.selectedNum == 0) skuModel.selectedNum = 1;
        goodsEntity.buyCount = skuModel.selectedNum;
        view.addToCart(goodsEntity);
    }
    public void onSkuAddCart(SkuBean skuBean) {
        if (isDetached()) return;
        addCartGoods(skuBean);
    }

    /**
     * openConfirm reads view.selectedSku rather than its argument, so the confirmed skuBean is
     * stored there first.
     */
    public void onSkuBuyNow(SkuBean skuBean) {
        if (isDetached()) return;
        view.selectedSku = skuBean;
        openConfirm();
    }

    /**
     * Both callers in showSkuForCart run only after isDetached has been checked there.
     */
    public void onSkuCartConfirm(SkuBean skuBean) {
        addCartGoods(skuBean);
    }

    public void onShopEnter() {
    }

    /**
     * The share URL is the NetConfig host followed by the detail page path and the commodity id.
     * An image is added only when the banner list has an entry, and then it is the first banner
     * made into a full URL.
     */
    public void share() {
        if (isDetached()) return;
        ShareParams params = new ShareParams(view.activity);
        params.setTitle(view.detailModel.commodity.commodityTitle);
        params.setContent(view.detailModel.commodity.commodityDesc);
        params.setShareUrl(NetConfig.host() + "/module/commodityDetail.html?commodityId=" +
                view.detailModel.commodity.commodityId);
        params.setShareListener(new ShareDialogView.ShareListener() {});
        if (null != view.detailModel.commodity.bannerImgs && !view.detailModel.commodity.bannerImgs.isEmpty()) {
            params.setImageUrl(LinkNavigator.toFullUrl(
                    view.detailModel.commodity.bannerImgs.get(0)));
        }
        ShareHelper.share(view.activity, params);
    }

    /**
     * Scrolls to the second-to-last adapter item; for example, 5 items scroll to position 3. Fewer
     * than 2 items leave the list where it is.
     */
    public void scrollToLastItem() {
        if (isDetached()) return;
        int size = view.mainAdapter.getItemCount();
        if (size < 2) return;
        view.activityBinding.recyclerView.scrollToPosition(size - 2);
    }

    /**
     * Opens the brand as a type-2 link using brandId. The tracking event with position
     * "c1375.f2932.5" goes along to handleLinkWithTracker.
     */
    public void openBrandPage() {
        if (isDetached()) return;
        Link link = new Link();
        link.setLinkType(2);
        link.setLinkId(view.detailModel.commodity.brandId + "");
        EventBuilder event = new EventBuilder();
        event.setPosition("c1375.f2932.5").setPageCode("c1375")
                .setGoodsId(view.detailModel.commodity.commodityId);
        LinkNavigator.handleLinkWithTracker(event, view.activity, link);
    }

    /**
     * Nothing happens when the title is empty. Otherwise the loading indicator shows before the
     * third-party page opens with thirdId and the title.
     */
    public void openThirdPartyDetail() {
        if (isDetached()) return;
        if (StringUtils.isEmpty(view.detailModel.commodity.commodityTitle)) return;
        view.activity.showLoading();
        LinkNavigator.openBaichuanPage(view.activity, view.detailModel.commodity.thirdId,
                view.detailModel.commodity.commodityTitle);
    }

    /**
     * Needs view.selectedSku. The id strings are converted with StringUtils.toLong. The quantity
     * comes from a freshly built SKU model, and flashSale is 1 for a limited-time SKU and 0
     * otherwise.
     */
    public void openConfirm() {
        if (isDetached() || null == view.selectedSku) return;
        SkuModel skuModel = view.detailModel.commodity.buildSkuModel(null);
        Bundle bundle = new Bundle();
        bundle.putLong("itemId", StringUtils.toLong(view.selectedSku.skuId));
        bundle.putLong("pItemId", StringUtils.toLong(view.selectedSku.commodityId));
        bundle.putInt("number", skuModel.selectedNum);
        bundle.putInt("flashSale", view.selectedSku.isLimitTimeBuy ? 1 : 0);
        ActivityUtil.startActivity(view.activity, GoodsDetailConfirm.class, bundle);
    }

    /**
     * An SKU already picked or viewed skips the picker entirely. Otherwise the flow follows
     * showSkuForCart: a single SKU is chosen automatically, and several open a GOBUY dialog whose
     * confirm stores the SKU and opens the confirmation.
     */
    public void buyNow() {
        if (null != view.selectedSku) {
            openConfirm();
            return;
        }
        SkuModel skuModel = null;
        if (view.detailModel != null && view.detailModel.commodity != null) {
            skuModel = view.detailModel.commodity.buildSkuModel(null);
        }
        if (null == skuModel || isDetached()) return;
        // A single SKU needs no picker: go straight to the order confirmation
        if (null != skuModel.items && skuModel.items.size() == 1) {
            view.selectedSku = skuModel.items.get(0);
            openConfirm();
            return;
        }

        SkuSelector skuSelectDialog = SkuSelector.getInstance(view.activity, skuModel);
        skuSelectDialog.setListener(CartBuyAction.GOBUY.setProductId(view.detailModel.commodity.commodityId + ""));
        skuSelectDialog.setSelectionCallback(new SkuActionListener.Callback() {
            @Override
            public void onConfirm(SkuBean skuBean) {
                view.selectedSku = skuBean;
                openConfirm();
            }

            @Override
            public void onSkuChanged(SkuBean skuBean) {
                showSelectedSku(skuBean);
            }
        });
        skuSelectDialog.setSubtitle("立即购买").setTitleVisible(false).show();
    }

    /**
     * Opens a type-3 link for the given id. The tracking position gets the list position appended;
     * for example, position 2 gives "c1375.s3029.2".
     */
    public void openSpecialLink(int id, int position) {
        if (isDetached()) return;
        Link link = new Link();
        link.setLinkId(id + "");
        link.setLinkType(3);
        EventBuilder event = new EventBuilder();
        event.setPosition("c1375.s3029." + position).setPageCode("c1375")
                .setGoodsId(view.detailModel.commodity.commodityId);
        LinkNavigator.handleLinkWithTracker(event, view.activity, link);
    }

    public void openShop() {
        if (isDetached()) return;
        LinkNavigator.openCart(view.activity);
    }

    /**
     * Builds a goods card for the chat, using the commodity title as both title and description,
     * plus price, id, detail URL and the first banner image if there is one. It is passed in the
     * bundle under "sendExtraInfo".
     */
    public void openCustomerChat(int type) {
        if (isDetached()) return;
        ChatInfo message = new ChatInfo();
        message.title = view.detailModel.commodity.commodityTitle;
        message.description = view.detailModel.commodity.commodityTitle;
        message.linkType = 3;
        if (null != view.detailModel.commodity.bannerImgs && !view.detailModel.commodity.bannerImgs.isEmpty()) {
            message.imageUrl = LinkNavigator.toFullUrl(view.detailModel.commodity.bannerImgs.get(0));
        }
        message.price = view.detailModel.commodity.price + "";
        message.linkId = view.detailModel.commodity.commodityId + "";
        message.url = LinkNavigator.getCommodityDetailUrl(message.linkId);
        final Bundle bundle = new Bundle();
        bundle.putParcelable("sendExtraInfo", message);
        // Goods-type chats go to the general service desk, others to the seller
        if (type == LinkNavigator.typeGoods) {
            if (null != view.activity) LinkNavigator.openKefuChatChecked(view.activity, bundle);
        } else {
            LinkNavigator.openMerchantChatById(view.detailModel.commodity.sellerId + "", bundle, view.activity);
        }
    }

    /**
     * Users who are not logged in are sent to the login page instead of the message list.
     */
    public void openMessages() {
        if (isDetached()) return;
        if (UserManager.isLogin()) {
            LinkNavigator.startActivityWithAnim(view.activity, MyMsgActivity.class, null);
        } else {
            UserManager.openLoginPage(view.activity);
        }
    }
}
