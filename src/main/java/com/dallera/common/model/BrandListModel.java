/*
 * Paged brand list response whose getList hands the parsed brands array, which may be null, to
 * HttpListModel.
 */
package com.dallera.common.model;

import com.dallera.common.bean.Brand;

import java.util.ArrayList;

public class BrandListModel extends HttpListModel<Brand> {

    public ArrayList<Brand> brands;

    @Override
    public ArrayList<Brand> getList() {

        return brands;
    }
}
