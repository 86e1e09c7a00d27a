/*
 * Response holding a list of Collect entries, returned by IResList's getDatas without copying;
 * nothing in the class assigns it.
 */
package com.dallera.lzh.model;

import com.dallera.lzh.bean.Collect;
import com.dallera.lzh.net.ApiResponse;
import com.dallera.lzh.net.IResList;

import java.util.List;

public class CollectList extends ApiResponse implements IResList {

    private List<Collect> collectList;

    @Override
    public List<Collect> getDatas() {
        return collectList;
    }
}
