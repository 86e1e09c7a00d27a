/*
 * Serializable comment with the author's id, nickname and avatar URL, its own commentId,
 * pCommentId, the replied-to user's id and name, and a time string. All fields are read through
 * getters only.
 */
package com.dallera.lzh.bean;

import java.io.Serializable;

public class Comment implements Serializable{

    private int userId;
    private String comment;
    private String nickName;
    private String userHeadurl;
    private long commentId;
    /**
     * The getter for this field is spelled getpCommentId, after the field name.
     */
    private long pCommentId;
    private long replyUserId;
    private String replyUserName;
    /**
     * Kept as raw text, and no parsing is done in this class.
     */
    private String time;

    public int getUserId() {
        return userId;
    }

    public String getComment() {
        return comment;
    }

    public String getUserHeadurl() {
        return userHeadurl;
    }

    public String getNickName() {
        return nickName;
    }

    public long getpCommentId() {
        return pCommentId;
    }

    public String getTime() {
        return time;
    }

    public long getCommentId() {
        return commentId;
    }

    public long getReplyUserId() {
        return replyUserId;
    }

    public String getReplyUserName() {
        return replyUserName;
    }
}
