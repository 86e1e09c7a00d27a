/*
 * Exposes the DealMessageItem entries held in mList as the list that ListData asks for through
 * getList; mList may be null.
 */
package com.dallera.lzh.model;

import com.talrelin.fastandroiddev3.irecyclerview.ListData;
import com.dallera.lzh.bean.DealMessageItem;

import java.util.ArrayList;

public class DealFragmentModel extends ListData<DealMessageItem> {

    public ArrayList<DealMessageItem> mList;

    @Override
    public ArrayList<DealMessageItem> getList() {
        return mList;
    }
}
