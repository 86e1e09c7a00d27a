/*
 * Single crowdfunding item response, a CrowdFundingList beside the ApiResult fields.
 */
package com.dallera.common.model;

import com.dallera.common.bean.CrowdFundingList;
import com.dallera.common.config.ApiResult;

public class CrowdfundingView extends ApiResult {

    public CrowdFundingList crowdfunding;
}
