/*
 * Collection record with an id, a user id, a title, an image and a creation time in epoch
 * milliseconds. Unlike the other beans here, it does not implement Serializable.
 */
package com.dallera.lzh.bean;

import java.util.Calendar;
import java.util.Date;

public class Collect {

    private int id;
    private int userId;
    private String title;
    private String img;
    private long createtime;

    public String getTitle () {
        return title;
    }

    public int getId () {
        return id;
    }

    public int getUserId () {
        return userId;
    }

    public String getImg () {
        return img;
    }

    public long getCreateTime () {
        return createtime;
    }

    /**
     * A createtime of zero or less falls back to the current time. Otherwise a value of 1000 gives
     * one second past the epoch in the default time zone.
     */
    public Calendar getTimeCalendar() {
        Calendar cal;
        if (createtime>0) {
            Date date = new Date(createtime);
            cal = Calendar.getInstance();
            cal.setTime(date);
        } else
            cal = Calendar.getInstance();
        return cal;
    }

}
