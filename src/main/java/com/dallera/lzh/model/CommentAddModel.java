/*
 * Pairs an HttpListModel with an entity type that declares no fields; its getList supplies no
 * list.
 */
package com.dallera.lzh.model;

import com.dallera.common.model.HttpListModel;

import java.util.ArrayList;

public class CommentAddModel extends HttpListModel<CommentAddModel.CommentAddEntity>{
    @Override
    public ArrayList<CommentAddEntity> getList() {
        return null;
    }

    public static class CommentAddEntity{

    }
}
