/*
 * Holds the category entries parsed from a response, with no behavior.
 */
package com.dallera.common.model;

import com.dallera.common.bean.HotSuggestBean;

import java.util.List;

public class DiscoveryLeftMenuModel {

    public List<HotSuggestBean> categorys ;
}
