/*
 * One discovery subject entry: title, subtitle, type id and name, main image, a time string and
 * subject id.
 */
package com.dallera.common.bean;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

import java.io.Serializable;

public class NewDiscoveryBean extends BaseViewModel implements Serializable {

    public String time, mainImg;
    public String subjectSubTitle, subjectTitle;
    public int subjectTypeId, subjectId;
    public String subjectTypeName;
}
