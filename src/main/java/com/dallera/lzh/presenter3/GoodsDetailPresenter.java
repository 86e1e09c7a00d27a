package com.dallera.lzh.presenter3;

/**
 * 商品详情页的点击处理：商品详情各个绑定布局（标题栏、底栏、轮播、规格选择、品牌、评论、推荐商品）
 * 把点击交给它。由 {@link com.dallera.lzh.presenter.GoodsDetailController} 实现。
 */
public interface GoodsDetailPresenter {

    /** 商品可以购买（上架且有库存），底栏按钮据此变色 */
    boolean isBuyable();

    /** 加入购物车 */
    void onCartClick();

    /** 立即购买 */
    void onBuyNowClick();

    /** 收藏 / 取消收藏 */
    void onLikeClick();

    /** 联系客服 */
    void onContactSellerClick();

    /** 进入购物车 */
    void onCheckoutClick();

    /** 返回：关闭商品详情 */
    void restartGoodsDetail();

    /** 分享 */
    void onSecondaryClick();

    /** 消息 */
    void onWishlistClick();

    /** 回到顶部 */
    void scrollToTopOnNextLayout();

    /** 查看评论 */
    void onFeedbackClick();

    /** 品牌详情 */
    void onCouponClick();

    /** 滚到商品详情图 */
    void onSpecClick();

    /** 选择规格（购买或加入购物车） */
    void onPurchaseClick();

    /** 点击推荐商品 */
    void openSpecialLink(int commodityId, int position);

    /** 淘宝商品：去淘宝购买 */
    void onBuyClick();
}
