package com.dallera.common.bean;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

import java.io.Serializable;

/**
 * Reuses Link.Extra, so it shares the typeId and typeName shape.
 */
public class NewDiscoverySort extends BaseViewModel implements Serializable {

    public String title, iconImg, linkId, linkName;
    public int linkType;
    /** Index in the list it is shown in (used in tracking codes). */
    public int position;
    public Link.Extra extra;
}
