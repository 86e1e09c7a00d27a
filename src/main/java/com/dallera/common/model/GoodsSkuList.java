/*
 * Turns a response's SKU type and value arrays into a SkuModel for a selection view. buildSkuModel
 * pairs the first type's name list with skuValueList by position, finds each price by matching
 * skuId against combinaId, and marks beans whose stockId appears in the given id list. The first
 * successful result is cached in skuModel, so later calls return it unchanged whatever ids they
 * pass. getMinAndMaxPrice supplies the price shown before any choice.
 */
package com.dallera.common.model;

import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.dallera.common.bean.SkuBean;
import com.dallera.common.config.UrlUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 库存，SKU
 */
public class GoodsSkuList extends HttpResultModel {

    private SkuModel skuModel;

    public ArrayList<SkuValueListEntity> skuValueList;
    public ArrayList<SkuTypeListEntity> skuTypeList;

    /**
     * 拼装Sku数据，数据不完整时返回null
     *
     * @param skuIds 已选中的
     * @return SkuModel
     */
    public SkuModel buildSkuModel(String skuIds) {

        // Because of this cache, the selection made on the first successful call is fixed.
        if (skuModel != null) return skuModel;

        // An empty skuValueList passes here and is rejected by the size check below.
        if (skuTypeList == null || skuTypeList.isEmpty() || skuValueList == null) return null;

        // Only the first SKU type's names are used.
        ArrayList<SkuTypeListEntity.SkuNameListEntity> nameList = skuTypeList.get(0).skuNameList;
        //如果存在Sku,则所有的商品均应该有Sku,如果没有，则不做处理
        int size = nameList.size();
        // Example: 3 names and 3 values build 3 beans; 3 names and 2 values return null without
        // caching, so a later call tries again.
        if (skuValueList.size() != size || size == 0) return null;

        skuModel = new SkuModel();
        skuModel.items = new ArrayList<>();
        skuModel.defaultPic = UrlUtils.toAbsoluteUrl(nameList.get(0).skuImg);
        skuModel.defaultPrice = getMinAndMaxPrice();
        int index = 0;
        for (SkuTypeListEntity.SkuNameListEntity entity : nameList) {
            SkuBean skuBean = new SkuBean();
            skuBean.text = entity.skuName;
            // Pairing is positional: the value at index must belong to the name at index.
            skuBean.skuId = skuValueList.get(index).stockId;
            // Price is found by matching combinaId, not by position; no match gives "".
            skuBean.price = getPrice(entity.skuId + "");
            skuBean.imgUrl = UrlUtils.toAbsoluteUrl(entity.skuImg);
            skuBean.maxNum = skuValueList.get(index).stock;
            skuBean.commodityId = entity.commodityId;

            skuModel.items.add(skuBean);
            // Matches whole comma-separated stock ids in skuIds.
            if (skuIds != null && Arrays.asList(skuIds.trim().split("\\s*,\\s*")).contains(skuBean.skuId)) {
                // If several beans match, each is marked selected but the last one sets the
                // defaults.
                skuBean.selected = true;
                skuModel.defaultPic = skuBean.imgUrl;
                skuModel.defaultPrice = skuBean.price;
                skuModel.defaultSelectHint = "已选择: " + skuBean.text;
                skuModel.defaultSkuBean = skuBean;
            }
            index++;
        }

        return skuModel;
    }

    /**
     * 获取Sku最高价格和最低价格
     *
     * @return 0.0-1.0
     */
    private String getMinAndMaxPrice() {

        if (skuValueList == null || skuValueList.isEmpty()) return null;

        double min = StringUtils.toDouble(skuValueList.get(0).price);
        double max = min;

        for (SkuValueListEntity entity : skuValueList) {
            double price = StringUtils.toDouble(entity.price);
            // Skipping the min check after raising max is sound because the first value seeds
            // both. Example: "5", "3", "8" give "3.0-8.0"; all "5" give "5.0".
            if (price > max) {
                max = price;
                continue;
            }
            if (price < min) {
                min = price;
            }
        }

        if (min == max) return min + "";

        return min + "-" + max;
    }

    /**
     * 根据ID获取指定商品的价格
     *
     * @return 0.0-1.0
     */
    private String getPrice(String skuId) {

        if (skuValueList == null || skuValueList.isEmpty() || skuId == null) return "";

        for (SkuValueListEntity entity : skuValueList) {
            if (entity == null) continue;
            // The first value with a matching combinaId wins.
            if (!skuId.equals(entity.combinaId)) continue;

            return entity.price;
        }

        return "";
    }

    public static class SkuValueListEntity {

        public int commodityId;
        public String price;
        public int stock;
        public String combinaId;
        public String combinaImg;
        public String combinaName;
        public int total;
        public String stockId;
    }

    public static class SkuTypeListEntity {

        public ArrayList<SkuNameListEntity> skuNameList;
        public int skuTypeId;
        public String skuTypeName;

        public static class SkuNameListEntity {

            public String skuTypeId;
            public String skuName;
            public String skuTypeUnit;
            public String skuId;
            public String commodityId;
            public String skuImg;
            public String skuTypeName;
        }
    }

}
