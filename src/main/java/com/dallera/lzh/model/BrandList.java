/*
 * Response holding a list of brands, exposed through both getList and getDatas, which return the
 * same list instance.
 */
package com.dallera.lzh.model;

import com.dallera.common.bean.Brand;
import com.dallera.lzh.net.ApiResponse;

import java.util.ArrayList;

public class BrandList extends ApiResponse {

    private ArrayList<Brand> brands;

    public ArrayList<Brand> getList() {
        return brands;
    }

    public ArrayList<Brand> getDatas() {
        return brands;
    }
}
