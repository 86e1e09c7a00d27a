/*
 * Returns the logistics list of WuLiuBean entries as the DataResponse data, unchanged and possibly
 * null.
 */
package com.dallera.lzh.model;

import com.talrelin.fastandroiddev.network.DataResponse;
import com.dallera.lzh.bean.WuLiuBean;

import java.util.List;

public class WuLiuModel extends DataResponse<WuLiuBean> {

    public List<WuLiuBean> logistics;

    @Override
    public List<WuLiuBean> getData() {
        return logistics;
    }
}
