/*
 * Whole-cart response holding one ShopCartGoods per region plus cart-wide totals. getList flattens
 * every region into one list, putting all valid goods of all regions ahead of all invalid goods.
 */
package com.dallera.order.model;

import com.dallera.common.model.HttpListModel;

import java.util.ArrayList;

/**
 * 购物车数据类
 **/
public class ShopCartModel extends HttpListModel<ShopCartGoods.CartGoodsListEntity> {

    /**
     * 商品信息数据类
     **/
    public ArrayList<ShopCartGoods> cartRegionList;
    public int selectNum;
    public int goodsNum;
    public String price;
    public String real;
    public String discount;
    public String goodsIds;


    @Override
    public ArrayList<ShopCartGoods.CartGoodsListEntity> getList() {

        // No regions gives a new empty list.
        if (cartRegionList == null || cartRegionList.isEmpty()) return new ArrayList<>();

        ArrayList<ShopCartGoods.CartGoodsListEntity> temp = new ArrayList<>();
        ArrayList<ShopCartGoods.CartGoodsListEntity> temp2 = new ArrayList<>();

        for (ShopCartGoods shopCartGoods : cartRegionList) {
            // A region whose cartGoodsList is null is skipped whole, so its invalid goods are
            // dropped too.
            if (shopCartGoods == null || shopCartGoods.cartGoodsList == null) continue;

            if (!shopCartGoods.cartGoodsList.isEmpty()) temp.addAll(shopCartGoods.cartGoodsList);
            if (shopCartGoods.invalidGoodsList != null && !shopCartGoods.invalidGoodsList.isEmpty())
                temp2.addAll(shopCartGoods.invalidGoodsList);
        }
        // Inserting the valid goods at index 0 puts them in front; for region A with valid a1 and
        // invalid x, and region B with valid b1, the result is a1, b1, x.
        temp2.addAll(0, temp);
        return temp2;
    }
}
