/*
 * Brand recommendation response that holds its own result code and error instead of extending
 * HttpResultModel, so it offers no success or login checks; BrandEntity carries the brand's
 * fields.
 */
package com.dallera.common.model;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

public class RecommendBrand {

    public int result;
    public BrandEntity brand;
    public String error;

    public static class BrandEntity extends BaseViewModel{

        public int brandId;
        public String brandTitle;
        public String brandName;
        public String brandLogoImg;
        public String bigLogoImg;
        public String brandDesc;
        public int since;
        public int provinceId;
        public int cityId;
    }
}
