/*
 * Holds a parsed goods-detail response: the commodity record, its comments and a recommended list,
 * with the result code and error inherited from HttpResultModel. The two source checks read
 * commodity.source and return false while commodity is null. CommodityEntity is a bean of public
 * fields with matching getters and setters, and it extends GoodsSkuList so the SKU arrays arrive
 * in the same object. Its buildSkuModel override lets the parent assemble and cache the SKU model,
 * then stamps every SKU with the original price and the flash-sale flag.
 */
package com.dallera.common.model;

import com.dallera.common.bean.Brand;
import com.dallera.common.bean.Comment;
import com.dallera.common.bean.Commodity;
import com.dallera.common.bean.SkuBean;

import java.util.ArrayList;

public class GoodsDetailModel extends HttpResultModel {

    /**
     * May be null when the response has no commodity; isTaoBaoGoods and isLZHOnly both check for
     * that before reading source.
     */
    public CommodityEntity commodity;
    /**
     * Parsed as given and may be null; nothing in this class reads it.
     */
    public ArrayList<Comment> comments;
    public ArrayList<Commodity> recommendList;

    /**
     * 是否是淘宝授权商品
     *
     * @return source == 2 || 3 且不为空
     */
    public boolean isTaoBaoGoods() {
        // Worked: source 2 or 3 gives true, source 1 gives false, and a null commodity gives false
        // without touching source.
        return this.commodity != null && (this.commodity.source == 2 || this.commodity.source == 3);
    }

    /**
     * 是否是独享商品
     *
     * @return source == 1 且不为空
     */
    public boolean isLZHOnly() {
        // Disjoint from isTaoBaoGoods, so source 0 or 4 makes both checks false.
        return this.commodity != null && this.commodity.source == 1;
    }

    /**
     * Block of image, person and content text whose visibility is decided by isShow.
     */
    public static class PersonInfo {
        public int isShow;
        public String img;
        public String person;
        public String content;

        public boolean showView() {
            // Only the exact value 1 shows the view; 0 and any other number hide it.
            return isShow == 1;
        }
    }

    /**
     * Fields are public and declared among the accessors; the field and its getter always read the
     * same value, so either may be used.
     */
    public static class CommodityEntity extends GoodsSkuList {

        public int commodityId;
        public String originalPrice;
        public int wareHouseId;//仓库id
        public int enable;//是否上架
        public int unCategoryId;//统一的分类id
        public String thirdId;//第三方商品id
        public int isClassic;//是否是经典
        public double freightCost;//运费

        public double getFreightCost() {
            return freightCost;
        }

        public void setFreightCost(double freightCost) {
            this.freightCost = freightCost;
        }

        public int getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(int commodityId) {
            this.commodityId = commodityId;
        }

        public String commodityTitle;

        public String getCommodityTitle() {
            return commodityTitle;
        }

        public void setCommodityTitle(String commodityTitle) {
            this.commodityTitle = commodityTitle;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getCommoditySubtitle() {
            return commoditySubtitle;
        }

        public void setCommoditySubtitle(String commoditySubtitle) {
            this.commoditySubtitle = commoditySubtitle;
        }

        public String getCommodityDesc() {
            return commodityDesc;
        }

        public void setCommodityDesc(String commodityDesc) {
            this.commodityDesc = commodityDesc;
        }

        public int getBrandId() {
            return brandId;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public int getTagId() {
            return tagId;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public int getUserBrandId() {
            return userBrandId;
        }

        public void setUserBrandId(int userBrandId) {
            this.userBrandId = userBrandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String commoditySubtitle;

        /**
         * Price is a double here while originalPrice stays a string, which buildSkuModel copies
         * unchanged into each SKU.
         */
        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String commodityDesc;
        public double price;
        public int brandId;
        public int tagId;
        public int userBrandId;
        public String brandName;

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public int categoryId;

        public int getWareHouseId() {
            return wareHouseId;
        }

        public void setWareHouseId(int wareHouseId) {
            this.wareHouseId = wareHouseId;
        }

        public int getEnable() {
            return enable;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public int getCategoryType() {
            return categoryType;
        }

        public void setCategoryType(int categoryType) {
            this.categoryType = categoryType;
        }

        public int categoryType;

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public double getPostFee() {
            return postFee;
        }

        public void setPostFee(double postFee) {
            this.postFee = postFee;
        }

        public int getPostageId() {
            return postageId;
        }

        public void setPostageId(int postageId) {
            this.postageId = postageId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getThirdId() {
            return thirdId;
        }

        public void setThirdId(String thirdId) {
            this.thirdId = thirdId;
        }

        public int getProvince() {
            return province;
        }

        public void setProvince(int province) {
            this.province = province;
        }

        public int getIsClassic() {
            return isClassic;
        }

        public void setIsClassic(int isClassic) {
            this.isClassic = isClassic;
        }

        public int getCommodityVersion() {
            return commodityVersion;
        }

        public void setCommodityVersion(int commodityVersion) {
            this.commodityVersion = commodityVersion;
        }

        public int getUnCategoryId() {
            return unCategoryId;
        }

        public void setUnCategoryId(int unCategoryId) {
            this.unCategoryId = unCategoryId;
        }

        public String getBannerImg() {
            return bannerImg;
        }

        public void setBannerImg(String bannerImg) {
            this.bannerImg = bannerImg;
        }

        public String getCommodityDetail() {
            return commodityDetail;
        }

        public void setCommodityDetail(String commodityDetail) {
            this.commodityDetail = commodityDetail;
        }

        public int getIsShowDetail() {
            return isShowDetail;
        }

        public void setIsShowDetail(int isShowDetail) {
            this.isShowDetail = isShowDetail;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public int getStockId() {
            return stockId;
        }

        public void setStockId(int stockId) {
            this.stockId = stockId;
        }

        public int getInitialTradeNum() {
            return initialTradeNum;
        }

        public void setInitialTradeNum(int initialTradeNum) {
            this.initialTradeNum = initialTradeNum;
        }

        public int getIsBackCrowd() {
            return isBackCrowd;
        }

        public void setIsBackCrowd(int isBackCrowd) {
            this.isBackCrowd = isBackCrowd;
        }

        public int getBrandPartnerId() {
            return brandPartnerId;
        }

        public void setBrandPartnerId(int brandPartnerId) {
            this.brandPartnerId = brandPartnerId;
        }

        public int getSellerId() {
            return sellerId;
        }

        public void setSellerId(int sellerId) {
            this.sellerId = sellerId;
        }

        public int getCollect() {
            return collect;
        }

        public void setCollect(int collect) {
            this.collect = collect;
        }

        /**
         * Maps an absent count to 0 so callers never unbox a null Long.
         */
        public long getComment() {
            return comment == null ? 0 : comment;
        }

        public void setComment(long comment) {
            this.comment = comment;
        }

        public Brand getBrand() {
            return brand;
        }

        public void setBrand(Brand brand) {
            this.brand = brand;
        }

        public ArrayList<String> getBannerImgs() {
            return bannerImgs;
        }

        public void setBannerImgs(ArrayList<String> bannerImgs) {
            this.bannerImgs = bannerImgs;
        }

        public ArrayList<String> getCommodityTagList() {
            return commodityTagList;
        }

        public void setCommodityTagList(ArrayList<String> commodityTagList) {
            this.commodityTagList = commodityTagList;
        }

        public PersonInfo getRecommendJson() {
            return recommendJson;
        }

        public void setRecommendJson(PersonInfo recommendJson) {
            this.recommendJson = recommendJson;
        }

        /**
         * Value 1 is what isLZHOnly tests for; 2 and 3 are what isTaoBaoGoods tests for.
         */
        public int source;
        public double postFee;
        public int postageId;
        public int province;
        public int type;
        public int commodityVersion;
        public String bannerImg;
        public String commodityDetail;
        public int isShowDetail;
        public int stock;
        public int stockId;
        public int initialTradeNum;
        public int isBackCrowd;
        public int collect;
        /**
         * Boxed, unlike the other counters, so it stays null when unset; read it through
         * getComment to get 0 instead.
         */
        public Long comment;
        public Brand brand;
        public int brandPartnerId;
        public int sellerId;
        public ArrayList<String> bannerImgs;
        public ArrayList<String> commodityTagList;
        public PersonInfo recommendJson;
        /**
         * The flash sale (限时购) of the goods, in milliseconds; 0 when the goods has none.
         */
        public long flashStartTime, flashEndTime;
        public String flashMinPrice;

        /**
         * Worked: flashEndTime 0 gives false, any positive end time gives true; flashStartTime and
         * the current time are not consulted.
         */
        public boolean isLimitTimeBuy() {
            return flashEndTime > 0;
        }

        /**
         * As GoodsSkuList builds it, each SKU also carrying the goods' original price and whether
         * it sells in the flash sale.
         */
        @Override
        public SkuModel buildSkuModel(String skuIds) {
            // The parent returns its cached model after the first successful build, so this loop
            // runs again on each call over the same SkuBean objects and rewrites the same fields.
            SkuModel model = super.buildSkuModel(skuIds);
            // A null model means the parent found the SKU data incomplete; it is passed back as
            // null.
            if (model != null && model.items != null) {
                for (SkuBean bean : model.items) {
                    // Copies the current string reference, so a later change to originalPrice
                    // reaches the beans only on the next call.
                    bean.originPrice = originalPrice;
                    // Evaluated at build time from flashEndTime.
                    bean.isLimitTimeBuy = isLimitTimeBuy();
                }
            }
            // The same instance the parent holds in its cache.
            return model;
        }
    }

}
