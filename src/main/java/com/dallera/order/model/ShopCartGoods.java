/*
 * Cart data for one region or shop, with its valid goods in cartGoodsList and its unusable goods
 * in invalidGoodsList. getList merges them into one list for display, valid goods first.
 * CartGoodsListEntity is one cart line; its addNum and deleteNum change buyCount in place and
 * return the same object so calls can be chained.
 */
package com.dallera.order.model;

import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.common.model.HttpListModel;

import java.util.ArrayList;

/**
 * 购物车商品数据类
 **/
public class ShopCartGoods extends HttpListModel<ShopCartGoods.CartGoodsListEntity> {

    public int regionId;
    public int regionType;
    public int shopId;
    public String shopName;
    public int selectCount;
    public String sTip;
    public int discount;
    public int original;
    public int real;

    public ArrayList<CartGoodsListEntity> cartGoodsList;
    public ArrayList<CartGoodsListEntity> invalidGoodsList;


    @Override
    public ArrayList<CartGoodsListEntity> getList() {
        // Replaces a null list with an empty one, so after any getList call cartGoodsList is
        // non-null on this object.
        if (cartGoodsList == null) {
            cartGoodsList = new ArrayList<>();
        }
        // Returns a new list holding the cart goods followed by the invalid goods.
        ArrayList<CartGoodsListEntity> list = new ArrayList<>(cartGoodsList);
        if (invalidGoodsList != null) {
            list.addAll(invalidGoodsList);
        }
        return list;
    }

    public static class CartGoodsListEntity extends BaseViewModel {
        public String goodsId;
        public String goodsName;
        public String price;
        public String goodsImg;
        public String selected;
        public String skuId;
        public String skuDesc;
        public String skuCombinaName;
        public int buyCount;
        public String minSelect;
        public String maxSelect;
        public String limitNum;
        public String limitType;
        public String limitMsg;
        public int errType;
        public String errMsg;
        public String giftList;
        public String currentPrice;

        /**
         * 减少商品数量
         */
        public CartGoodsListEntity deleteNum() {
            // No lower bound: a count of 0 becomes -1.
            buyCount--;
            return this;
        }

        /**
         * 添加商品数量
         */
        public CartGoodsListEntity addNum() {
            // Any negative count restarts at 1 rather than counting up from below zero; for
            // example -3 becomes 1, 0 becomes 1, 2 becomes 3.
            if (buyCount < 0) {
                buyCount = 1;
            } else {
                buyCount++;
            }
            return this;
        }

        public boolean isSelected() {
            // Only the exact string "1" counts as selected; null, "0" or any other value means not
            // selected.
            return "1".equals(selected);
        }

        public boolean isOutDate() {
            // Both a non-zero errType and a non-empty errMsg are required; an error code with no
            // message is not treated as out of date.
            return errType != 0 && !StringUtils.isEmpty(errMsg);
        }
    }
}
