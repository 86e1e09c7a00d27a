package com.dallera.common.bean;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

/**
 * Wraps a single identifier string, which stays null until it is assigned.
 */
public class MerchantIdentifier extends BaseViewModel {

    public String identifier;
}
