/*
 * Response result carrying an icon source link and three long time values.
 */
package com.dallera.order.bean;

import com.dallera.common.model.HttpResultModel;

public class AppThemeBean extends HttpResultModel {

    public String iConSourceLink;
    public long starttime;
    public long endtime;
    public long updateTime;
}
