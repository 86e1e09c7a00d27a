/*
 * Only the nested Tags type has fields; the outer class serves as its namespace.
 */
package com.dallera.lzh.model;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

/**
 * The brand page's banner data: its tags, each known by id and shown at a position.
 */
public class FourSightDataBannerModel {

    public static class Tags extends BaseViewModel {
        public String tagId;
        public int position;
    }
}
