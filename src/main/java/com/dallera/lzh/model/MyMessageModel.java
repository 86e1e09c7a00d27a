/*
 * Lists the same entry type as New_MyMsgModel, but under HttpListModel, with getList returning
 * msgList directly.
 */
package com.dallera.lzh.model;

import com.dallera.common.model.HttpListModel;

import java.util.ArrayList;

public class MyMessageModel extends HttpListModel<New_MyMsgModel.MsgListEntity> {

    public ArrayList<New_MyMsgModel.MsgListEntity> msgList;

    @Override
    public ArrayList<New_MyMsgModel.MsgListEntity> getList() {
        return msgList;
    }

}
