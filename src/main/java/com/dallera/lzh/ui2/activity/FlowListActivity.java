/*
 * Shows a paged list of flows of one type, with the title bar showing the title passed in.
 * hasInvalidExtras reads the type and title from the intent, and createCall needs that type to
 * fetch each page. Each response has flowTypeName cleared on every flow before the base list takes
 * it. Each row picks a layout from its flow's model. A row with commodities gets a nested
 * horizontal goods list. One IndexNavigator instance is shared by the outer rows and the nested
 * goods rows.
 */
package com.dallera.lzh.ui2.activity;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.talrelin.fastandroiddev3.base.BaseListActivity;
import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.talrelin.fastandroiddev3.irecyclerview.BindingInfo;
import com.talrelin.fastandroiddev3.irecyclerview.CommonAdapter;
import com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView;
import com.talrelin.fastandroiddev3.irecyclerview.ResponseData;
import com.dallera.common.api.FlowApi;
import com.dallera.common.model.FlowModel;
import com.dallera.common.model.GuessYouLikeModel;
import com.dallera.lzh.R;
import com.dallera.lzh.databinding.ActivityFlowBinding;
import com.dallera.lzh.binding.IndexFlowItemBinding;
import com.dallera.lzh.presenter3.IndexNavigator;

import java.util.ArrayList;

import retrofit2.Call;

public class FlowListActivity extends BaseListActivity {

    /**
     * Created lazily in createListInfo and handed to both the flow rows and every nested goods
     * list, so all rows share one instance.
     */
    private IndexNavigator adapter;
    /**
     * Set only by hasInvalidExtras; createCall sends flowType with every page request and
     * afterCreate shows flowTitle in the title bar.
     */
    public String flowType, flowTitle;

    @Override
    public boolean handleData(ResponseData item) {
        // A null item reaches handleFlowModel unharmed, but a non-null item that is not a
        // FlowModel throws ClassCastException here.
        return handleFlowModel((FlowModel) item);
    }

    @Override
    public BindingInfo createListInfo() {

        // Reuses the existing navigator if createListInfo runs again.
        if (adapter == null)
            adapter = new IndexNavigator(this);

        BindingInfo recyclerAdapter = BindingInfo.fromLayout(R.layout.index_big_picture, 19);
        recyclerAdapter.addVariable(16, adapter);
        recyclerAdapter.setBindCallback(new BindingInfo.BindCallback() {
            @Override
            public <T> void onBind(T data, int position, ViewDataBinding binding) {
                // Only flow rows whose binding is an IndexFlowItemBinding get a nested goods list;
                // any other row binding or data type is left as the base binding made it.
                if (!(binding instanceof IndexFlowItemBinding) || ! (data instanceof FlowModel.FlowsEntity))
                    return ;
                bindFlowItem((FlowModel.FlowsEntity) data, (IndexFlowItemBinding) binding);
            }
        });
        recyclerAdapter.setItemType(new BindingInfo.ItemType() {
            // view types are the flow model shifted down by 20
            @Override
            public <T> int typeOf(T data) {
                // For example, a flow with model 4 gets view type -16, and layoutForType adds the
                // 20 back.
                if (data instanceof FlowModel.FlowsEntity)
                    return ((FlowModel.FlowsEntity) data).model - 20;
                // Other data gets -10, which layoutForType turns into 10, a value no case matches,
                // so it falls to the big-picture layout.
                return -10;
            }

            @Override
            public int layoutForType(int viewType) {
                // For example, view type -16 becomes 4 and picks the small-picture layout; model
                // 1, or any value not listed, uses the big-picture layout.
                switch (viewType + 20) {
                    case 2:
                        return R.layout.index_three_picture;
                    case 3:
                        return R.layout.index_big_picture_no_title;
                    case 4:
                        return R.layout.index_small_picture;
                    case 5:
                        return R.layout.index_temai_goods;
                    case 6:
                        return R.layout.index_dingzhi;
                }
                return R.layout.index_big_picture;
            }
        });
        return recyclerAdapter;
    }

    private void bindFlowItem(FlowModel.FlowsEntity entity, IndexFlowItemBinding binding) {

        // Skips binding when the activity's own binding is gone.
        if(dataBinding == null) return;

        // Flows without commodities get no nested list set up.
        if (entity.commodity == null || entity.commodity.isEmpty()) {
            return;
        }
        bindCommodityList(entity.commodity, binding.goodsList);
    }

    private void bindCommodityList(ArrayList<GuessYouLikeModel.CommoditysEntity> commodity, RecyclerView recyclerView) {

        if (commodity == null || commodity.isEmpty() || recyclerView == null) {
            return;
        }
        // A new horizontal layout manager and adapter are set on every bind, replacing whatever
        // the recycled row's list held before.
        LinearLayoutManager mgr = new LinearLayoutManager(context);
        mgr.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mgr);

        BindingInfo recyclerAdapter = BindingInfo.fromLayout(R.layout.item_discovery_recommend_good, 14)
                .addVariable(2, adapter);
        recyclerView.setAdapter(new CommonAdapter<GuessYouLikeModel.CommoditysEntity>(context, commodity, recyclerAdapter));
    }

    @Override
    public boolean hasInvalidExtras() {

        Bundle bundle = getIntent().getExtras();
        // An intent with no extras at all is rejected.
        if (bundle == null) return true;

        // Both keys must be present, even before their values are checked.
        if(!bundle.containsKey("type") || !bundle.containsKey("title")){
            return true;
        }

        flowType = bundle.getString("type");
        flowTitle = bundle.getString("title");

        // A null or empty type or title also marks the extras invalid.
        return StringUtils.isEmpty(flowTitle) || StringUtils.isEmpty(flowType);
    }

    public boolean handleFlowModel(FlowModel dao) {
        // A null model or a null or empty flow list goes to the base class unchanged.
        ArrayList<FlowModel.FlowsEntity> list = dao == null ? null : dao.flows;
        if (list == null || list.isEmpty()) {
            return super.handleData(dao);
        }
        // Clears the type name on every flow so the rows are bound without it.
        for(FlowModel.FlowsEntity entity : list){
            entity.flowTypeName = null;
        }
        return super.handleData(dao);
    }

    @Override
    public IRecyclerView getRecyclerView() {
        return ((ActivityFlowBinding) dataBinding).recyclerView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_flow;
    }

    @Override
    public Call<FlowModel> createCall(int p) {
        // Requests page p of the flows for the type read from the extras.
        return HttpClient.create(FlowApi.class).getFlowsByType(p, flowType);
    }

    @Override
    public void afterCreate() {

        // Pull-to-refresh is turned off for this list.
        recyclerView.setRefreshEnabled(false);
        ((ActivityFlowBinding) dataBinding).titleBar.getViewModel().title.set(flowTitle);
    }
}
