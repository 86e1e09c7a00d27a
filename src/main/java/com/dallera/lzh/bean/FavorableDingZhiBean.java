package com.dallera.lzh.bean;

import com.dallera.common.bean.CrowdFundingList;

/**
 * 优惠券可用的定制：a custom-made (crowdfunding) row of the list a coupon may be used on.
 */
public class FavorableDingZhiBean extends CrowdFundingList {
}
