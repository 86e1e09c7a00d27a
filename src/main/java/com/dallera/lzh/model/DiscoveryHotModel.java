/*
 * Serves the icons list of NewDiscoverySort entries as the DataResponse data, passing a null list
 * through unchanged.
 */
package com.dallera.lzh.model;

import com.talrelin.fastandroiddev.network.DataResponse;
import com.dallera.common.bean.NewDiscoverySort;

import java.util.List;

public class DiscoveryHotModel extends DataResponse<NewDiscoverySort> {

    public List<NewDiscoverySort>icons;

    @Override
    public List<NewDiscoverySort> getData() {
        return icons;
    }
}
