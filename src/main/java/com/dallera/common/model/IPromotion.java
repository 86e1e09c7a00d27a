/*
 * Carries one Promotion beside the ApiResult status, readable only through getPromotion.
 */
package com.dallera.common.model;

import com.dallera.common.bean.Promotion;
import com.dallera.common.config.ApiResult;

public class IPromotion extends ApiResult {

    Promotion promotion;

    public Promotion getPromotion() {
        return promotion;
    }
}
