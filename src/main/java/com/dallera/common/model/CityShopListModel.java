/*
 * Paged city shop list response; getList returns the brands array of DiscoveryViewModel.CityShop
 * items, which may be null.
 */
package com.dallera.common.model;

import java.util.ArrayList;

public class CityShopListModel extends HttpListModel<DiscoveryViewModel.CityShop>{

    public ArrayList<DiscoveryViewModel.CityShop> brands;

    @Override
    public ArrayList<DiscoveryViewModel.CityShop> getList() {

        return brands;
    }
}
