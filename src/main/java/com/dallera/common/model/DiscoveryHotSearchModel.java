/*
 * Holds the hot search tags parsed from a response, with no behavior.
 */
package com.dallera.common.model;

import com.dallera.common.bean.DiscoveryHotSearchBean;

import java.util.ArrayList;

public class DiscoveryHotSearchModel {

    public ArrayList<DiscoveryHotSearchBean> tags;
}
