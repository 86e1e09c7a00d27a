/*
 * Comment response holding hot comments, regular comments and a record count; getDatas merges the
 * two lists.
 */
package com.dallera.lzh.model;

import com.dallera.lzh.bean.Comment;
import com.dallera.lzh.net.ApiResponse;
import com.dallera.lzh.net.IResList;

import java.util.ArrayList;
import java.util.List;

public class CommentList extends ApiResponse implements IResList {

    public List<Comment> hotComments;
    public List<Comment> comments;
    public int records;

    /**
     * Merges in place into comments. With hot [h1, h2] and comments [c1], the result is [h1, h2,
     * c1]. A null hotComments becomes an empty list first, so the isEmpty check cannot fail.
     */
    public List<Comment> getDatas(){

        if (hotComments == null){
            hotComments = new ArrayList<>();
        }

        // hot comments are placed before the regular ones
        if (!hotComments.isEmpty()){
            comments.addAll(0, hotComments);
        }

        return comments;
    }
}
