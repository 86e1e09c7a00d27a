/*
 * Response carrying a list of banners, returned as is by IResList's getDatas; nothing in the class
 * assigns the field.
 */
package com.dallera.lzh.model;

import com.dallera.common.bean.Banner;
import com.dallera.lzh.net.ApiResponse;
import com.dallera.lzh.net.IResList;

import java.util.List;

public class BannerList extends ApiResponse implements IResList {

    private List<Banner> banners;

    @Override
    public List<Banner> getDatas() {
        return banners;
    }

}
