/*
 * Response for a brand: the brand, plus a list named banners whose entries are ClassicCommodity
 * records of commodity id, title and image. ClassicCommodity is a non-static inner class, so each
 * instance belongs to an enclosing BrandDetail.
 */
package com.dallera.lzh.model;

import com.dallera.lzh.bean.Brand;
import com.dallera.lzh.net.ApiResponse;

import java.util.List;

public class BrandDetail extends ApiResponse {

    private List<ClassicCommodity> banners;

    private Brand brand;

    public Brand getBrand() {
        return brand;
    }

    public List<ClassicCommodity> getBanners() {
        return banners;
    }

    public class ClassicCommodity {
        private int commodityId;
        private String commodityTitle;
        private String commodityImg;

        public int getCommodityId() {
            return commodityId;
        }

        public String getCommodityTitle() {
            return commodityTitle;
        }

        public String getCommodityImg() {
            return commodityImg;
        }
    }

}
