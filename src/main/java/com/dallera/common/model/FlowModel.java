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
     * A flow entry of the feed; position is its place in the list it is shown in, for tracking.
     */
    public static class FlowsEntity extends IndexTabModel.FlowsEntity {

        public int position;
    }
}
