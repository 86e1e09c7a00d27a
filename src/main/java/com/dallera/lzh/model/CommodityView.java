/*
 * Response wrapping a single commodity, exposed through one plain getter.
 */
package com.dallera.lzh.model;

import com.dallera.lzh.bean.Commodity;
import com.dallera.lzh.net.ApiResponse;

public class CommodityView extends ApiResponse {

    private Commodity commodity;

    public Commodity getCommodity() {
        return commodity;
    }
}
