/*
 * Holds a logistics record's fields, its state and its list of trace details, plus a _showDetail
 * flag and a TraceAdapter kept with the record.
 */
package com.dallera.lzh.bean;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.common.bean.WuLiuDetailBean;
import com.dallera.lzh.adapter.LogisticsAdapter;

import java.util.ArrayList;

public class WuLiuBean extends BaseViewModel {

    public String logisticsId, updatetime, logisticsLogo, logisticsType, createtime, remark, logisticsName, logisticsCode;
    public int state;
    public boolean _showDetail;
    public LogisticsAdapter.TraceAdapter _adapter;
    public ArrayList<WuLiuDetailBean> traces;
}
