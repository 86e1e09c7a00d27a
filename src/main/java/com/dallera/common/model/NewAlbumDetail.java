/*
 * Declares only a nested entry type. The entry is Serializable, so it can be passed along as a
 * whole serialized object.
 */
package com.dallera.common.model;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

import java.io.Serializable;

/**
 * An album (flow) page; a comment keeps the entry of the page it was written on.
 */
public class NewAlbumDetail extends HttpResultModel {

    public static class DetailsEntity extends BaseViewModel implements Serializable {
    }
}
