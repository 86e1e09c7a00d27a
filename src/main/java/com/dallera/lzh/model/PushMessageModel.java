/*
 * Stores PushMessage rows in a private list that getRows and getData both return, so a setRows
 * call changes what DataResponse sees as its data.
 */
package com.dallera.lzh.model;

import com.talrelin.fastandroiddev.network.DataResponse;
import com.dallera.common.bean.PushMessage;

import java.util.List;

public class PushMessageModel extends DataResponse<PushMessage> {

    private List<PushMessage> rows;

    public List<PushMessage> getRows() {
        return rows;
    }

    public void setRows(List<PushMessage> rows) {
        this.rows = rows;
    }

    @Override
    public List<PushMessage> getData() {
        return rows;
    }
}
