/*
 * Exposes only a getter. The list is whatever the answer put in the private field, so it is null
 * if nothing was set.
 */
package com.dallera.common.model;

import java.util.ArrayList;

/**
 * The next brands the home page's brand cards flip to.
 */
public class IndexRockModel extends HttpResultModel {

    private ArrayList<IndexFragmentTopModel.RrecommendBrands> brands;

    public ArrayList<IndexFragmentTopModel.RrecommendBrands> getList() {
        return brands;
    }
}
