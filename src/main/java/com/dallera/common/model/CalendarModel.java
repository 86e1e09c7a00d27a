/*
 * Holds the calendar rows parsed from a response, with no behavior.
 */
package com.dallera.common.model;

import com.dallera.common.bean.CalendarBean;

import java.util.ArrayList;

public class CalendarModel {

    public ArrayList<CalendarBean> rows;
}
