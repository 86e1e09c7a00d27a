/*
 * Public-field holder for a calendar entry's id, title, image, update and display times, share
 * image and an enabled flag.
 */
package com.dallera.common.bean;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

public class CalendarBean extends BaseViewModel {
    public String calendarId;
    public String calendarTitle;
    public String calendarImg;
    public String updateTime;
    public String calendarTime;
    public String shareImg;

    public boolean enabled;
}
