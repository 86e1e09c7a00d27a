/*
 * Pairs an orderNew int with a private list of ShareGiftItem rows, each holding three text fields.
 */
package com.dallera.lzh.model;

import com.talrelin.fastandroiddev.network.DataResponse;

import java.util.ArrayList;
import java.util.List;

public class ShareGiftModel extends DataResponse<ShareGiftModel.ShareGiftItem>{

    public int orderNew;

    /**
     * Starts as an empty list and has no setter here, so getData returns an empty list rather than
     * null unless something replaces it.
     */
    private ArrayList<ShareGiftItem> data = new ArrayList<>();

    @Override
    public List<ShareGiftItem> getData() {
        return data;
    }

    public static class ShareGiftItem {
        public String desc;
        public String money;
        public String left;
    }
}
