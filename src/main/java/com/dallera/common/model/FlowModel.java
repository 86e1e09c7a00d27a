/*
 * Feeds one page of flows to the generic list loader. getList returns the flows field as it is, so
 * a page without flows gives null.
 */
package com.dallera.common.model;

import java.util.ArrayList;

/**
 * A page of the flow feed.
 */
public class FlowModel extends HttpListModel<FlowModel.FlowsEntity> {

    public ArrayList<FlowsEntity> flows;

    @Override
    public ArrayList<FlowsEntity> getList() {
        return flows;
    }

    /**
     * A flow entry of the feed; its position (the place in the list it is shown in, for tracking)
     * is the one it has as an IndexTabModel.FlowsEntity.
     */
    public static class FlowsEntity extends IndexTabModel.FlowsEntity {
    }
}
