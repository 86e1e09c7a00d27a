/*
 * Hands the pager the crowdfundings list as the page's rows through getList.
 */
package com.dallera.lzh.model;

import com.talrelin.fastandroiddev3.irecyclerview.ResponseData;
import com.dallera.lzh.bean.FavorableDingZhiBean;

import java.util.ArrayList;

/**
 * One page of the custom-made goods a coupon may be used on (/coupon/crowdfunding/list.do).
 */
public class FavorableDingZhiModel extends ResponseData<FavorableDingZhiBean> {

    /**
     * getList returns this list itself, not a copy.
     */
    public ArrayList<FavorableDingZhiBean> crowdfundings;

    @Override
    public ArrayList<FavorableDingZhiBean> getList() {
        return crowdfundings;
    }
}
