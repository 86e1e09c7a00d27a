/*
 * Hands the PushMessage entries in rows to HttpListModel through getList; PushMessageModel keeps a
 * list of the same type.
 */
package com.dallera.lzh.model;

import com.dallera.common.bean.PushMessage;
import com.dallera.common.model.HttpListModel;

import java.util.ArrayList;

public class MyNotifytionModel extends HttpListModel<PushMessage> {

    public ArrayList<PushMessage> rows;

    @Override
    public ArrayList<PushMessage> getList() {
        return rows;
    }
}
