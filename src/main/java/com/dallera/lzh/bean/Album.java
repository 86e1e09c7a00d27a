/*
 * Serializable album record with titles, images, share data, a link target, a time string and
 * comment and collect counts. After creation, only the two counts have setters.
 */
package com.dallera.lzh.bean;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Album implements Serializable {

    private int albumId;
    private String albumTitle;
    private String albumSubTitle;
    private String shareImg;
    private String shareTitle;
    private String mainImg;
    private String time;
    private int linkType;
    private String linkId;
    private String backImg;

    /**
     * These counts are the only fields with setters, so callers can update them in place.
     */
    private int comment;
    private int collect;

    public int getAlbumId() {
        return albumId;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public String getAlbumSubTitle() {
        return albumSubTitle;
    }

    public String getMainImg() {
        return mainImg;
    }

    public String getTime() {
        return time;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getLinkId() {
        return linkId;
    }

    public String getBackImg() {
        return backImg;
    }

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

    public String getShareImg() {
        return shareImg;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    /**
     * Parses time with the pattern yyyy-MM-dd HH:mm:ss in the default time zone. If the text does
     * not match, it prints the stack trace and returns the current time instead.
     */
    public Calendar getTimeCalendar() {
        Date date;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cal;
        try {
            date = simpleDateFormat.parse(time);
            cal = Calendar.getInstance();
            cal.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
            cal = Calendar.getInstance();
        }

        return cal;
    }
}
