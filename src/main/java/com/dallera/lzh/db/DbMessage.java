/*
 * Maps one row of the message table through xUtils column annotations; title, content, image and
 * time are set before saving and read back for display.
 */
package com.dallera.lzh.db;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A push message kept on the device for the message list, newest first by id.
 */
@Table(name = "message")
public class DbMessage {
    /**
     * There is no setter because autoGen makes the database assign the id, and the newest-first
     * order goes by it.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;

    @Column(name = "title")
    private String title;

    @Column(name = "content")
    private String content;

    @Column(name = "image")
    private String image;

    /**
     * Stored as text, exactly as it was set.
     */
    @Column(name = "time")
    private String time;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
