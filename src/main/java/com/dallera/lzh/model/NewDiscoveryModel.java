/*
 * Returns subjects as the DataResponse data, while the subjectTypes scroll entries ride along in a
 * public field that getData does not touch.
 */
package com.dallera.lzh.model;

import com.talrelin.fastandroiddev.network.DataResponse;
import com.dallera.common.bean.NewDiscoveryBean;
import com.dallera.common.bean.NewDiscoveryScroll;

import java.util.ArrayList;
import java.util.List;

public class NewDiscoveryModel extends DataResponse<NewDiscoveryBean> {
    public List<NewDiscoveryBean> subjects;
    public ArrayList<NewDiscoveryScroll> subjectTypes;

    @Override
    public List<NewDiscoveryBean> getData() {
        return subjects;
    }
}
