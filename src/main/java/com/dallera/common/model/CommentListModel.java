/*
 * Comment list response whose getList puts hot comments ahead of regular comments in one list.
 */
package com.dallera.common.model;

import com.dallera.common.bean.Comment;

import java.util.ArrayList;

public class CommentListModel extends HttpListModel<Comment> {

    public ArrayList<Comment> comments;
    public ArrayList<Comment> hotComments;
    public int records;

    @Override
    public ArrayList getList() {

        // A missing hotComments list is replaced with an empty one, so this and later calls see a
        // non-null list.
        if(hotComments == null) hotComments = new ArrayList<>();

        if(!hotComments.isEmpty()){
            // Flags the last hot comment and stores records on it as text, so records 42 gives
            // "42"; this changes the shared Comment object on every call.
            Comment comment = hotComments.get(hotComments.size() - 1);
            comment.isLastHotComment = true;
            comment.totalLastComment = records +"";

            ArrayList<Comment> list = new ArrayList<>(hotComments);
            if(comments != null) list.addAll(comments);
            return list;
        }

        // With no hot comments the regular list is returned as is, including null.
        return comments;
    }
}
