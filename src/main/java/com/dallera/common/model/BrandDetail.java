/*
 * Response body carrying one Brand beside the fields ApiResult adds.
 */
package com.dallera.common.model;

import com.dallera.common.bean.Brand;
import com.dallera.common.config.ApiResult;

public class BrandDetail extends ApiResult {

    public Brand brand;
}
