/*
 * Serializable pair of comment and collect counts with getters and setters, matching the two
 * counts Album carries.
 */
package com.dallera.lzh.bean;

import java.io.Serializable;

public class AlbumSummary implements Serializable{

    private int comment;
    private int collect;

    public int getComment() {
        return comment;
    }

    public int getCollect() {
        return collect;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }
}
