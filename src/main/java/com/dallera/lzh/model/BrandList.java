package com.dallera.lzh.model;

import com.talrelin.fastandroiddev3.irecyclerview.IListData;
import com.dallera.common.bean.Brand;

import java.util.ArrayList;

public class BrandList extends IListData<Brand> {

    /**
     * Nothing in this class assigns brands, so getList may return null.
     */
    private ArrayList<Brand> brands;

    @Override
    public ArrayList<Brand> getList() {
        return brands;
    }
}
