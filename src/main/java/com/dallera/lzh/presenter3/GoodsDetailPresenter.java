package com.dallera.lzh.presenter3;

/**
 * 商品详情页的点击处理：商品详情各个绑定布局（标题栏、底栏、品牌、评论、选择规格、推荐商品、轮播）
 * 把点击交给它。由 {@link com.dallera.lzh.presenter.GoodsDetailController} 实现。
 */
public interface GoodsDetailPresenter {

    /** 商品可以购买（上架且有库存），底栏按钮据此变色 */
    boolean isPurchasable();

    /** 加入购物车 */
    void onBuyNowButton();

    /** 立即购买 */
    void onBuyNow();

    /** 收藏 / 取消收藏 */
    void submitLike();

    /** 进入购物车 */
    void onFavoriteClick();

    /** 联系客服 */
    void onCustomerService();

    /** 返回 */
    void openGoodsDetail();

    /** 分享 */
    void onCartAction();

    /** 消息 */
    void onMoreClick();

    /** 回到顶部 */
    void scrollToTop();

    /** 查看评论 */
    void onShareClick();

    /** 品牌详情 */
    void onCouponClick();

    /** 轮播上的查看详情：滚到详情图 */
    void refreshState();

    /** 选择规格 */
    void onResume();

    /** 点击推荐商品 */
    void onCommodityClick(int commodityId, int position);

    /** 淘宝商品：去淘宝购买 */
    void onPromoClick();
}
