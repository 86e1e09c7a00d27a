/*
 * Single commodity response; getCommodity returns the parsed commodity field, which may be null.
 */
package com.dallera.common.model;

import com.dallera.common.bean.Commodity;
import com.dallera.common.config.ApiResult;

public class CommodityView extends ApiResult {

    public Commodity commodity;

    public Commodity getCommodity() {
        return commodity;
    }
}
