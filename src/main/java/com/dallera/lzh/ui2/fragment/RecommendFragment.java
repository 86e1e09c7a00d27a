/*
 * Pages flow entries of one type into a recycler view that NestedScrollLayout can scroll through
 * getScrollableView. isInvalidArgs reads the "type" argument, and getCall uses that value to pick
 * between two FlowApi requests. Each entry's model value chooses one of three row layouts. The
 * rows get two different IndexNavigator classes, bound under variable ids 2 and 16. afterCreate
 * turns off automatic loading of more pages and adds an 88dp footer.
 */
package com.dallera.lzh.ui2.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talrelin.fastandroiddev3.base.BaseListFragment;
import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.talrelin.fastandroiddev3.irecyclerview.AdapterBuilder;
import com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView;
import com.dallera.common.api.FlowApi;
import com.dallera.common.model.FlowModel;
import com.dallera.lzh.R;
import com.dallera.lzh.binding.FragmentContentRecommendBinding;
import com.dallera.lzh.presenter.IndexNavigator;
import com.dallera.lzh.ui.custom.NestedScrollLayout;

import retrofit2.Call;

public class RecommendFragment extends BaseListFragment<FragmentContentRecommendBinding, FlowModel.FlowsEntity, FlowModel> implements NestedScrollLayout.ScrollableContainer {

    /**
     * This is the IndexNavigator from the presenter package, built once and given tab index 5. The
     * one bound under 16 is a separate class from presenter3, created again every time the builder
     * is requested.
     */
    private IndexNavigator adapter;

    public String type;

    @Override
    public AdapterBuilder getAdapterBuilder() {

        if (adapter == null) {
            adapter = new IndexNavigator(getActivity());
        }
        adapter.setTabIndex(5);

        AdapterBuilder builder = AdapterBuilder.create(R.layout.index_big_picture, 19);
        builder.addVariable(2, adapter).addVariable(16, new com.dallera.lzh.presenter3.IndexNavigator(getActivity())).setMultiTypeProvider(new AdapterBuilder.MultiTypeProvider() {
            // view types are the item model shifted down by 20
            @Override
            public <T> int getItemType(T data) {
                if (data instanceof FlowModel.FlowsEntity) {
                    // The model value is stored minus 20 and restored in getLayoutForType: model 2
                    // gives the three-picture layout, 3 the big picture without a title, and 4 or
                    // any other value the big picture. Data that is not a flow entry gets -10,
                    // which also falls to the default.
                    return ((FlowModel.FlowsEntity) data).model - 20;
                }
                return -10;
            }

            @Override
            public int getLayoutForType(int viewType) {

                switch (viewType + 20) {
                    case 2:
                        return R.layout.index_three_picture;
                    case 3:
                        return R.layout.index_big_picture_no_title;
                    case 4:
                        return R.layout.index_big_picture;
                    default:
                        return R.layout.index_big_picture;
                }
            }
        });
        return builder;
    }

    @Override
    public Call<FlowModel> getCall(int page) {

        // Only the exact text "-1" takes this branch, so parentId is always -1 here and the call
        // also passes 10. Every other type is sent as text to getFlowsByType.
        if (type.equals("-1")) {
            long parentId = Long.valueOf(type);
            return HttpClient.create(FlowApi.class).getFlowsByParentId(page, parentId, 10);
        } else {
            return HttpClient.create(FlowApi.class).getFlowsByType(page, type);
        }
    }

    @Override
    public IRecyclerView getRecyclerView() {

        // Returns null when there is no binding, so callers of this method have to check for null.
        if (binding == null) {
            return null;
        }
        return binding.recyclerView;
    }

    @Override
    public boolean isInvalidArgs() {
        // Returns true, meaning the arguments are invalid, when there is no bundle, no "type" key,
        // or an empty value. It also stores type as it checks, and getCall reads that field.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return true;
        }
        if (!bundle.containsKey("type")) {
            return true;
        }
        type = bundle.getString("type");
        return StringUtils.isEmpty(type);
    }

    @Override
    public void afterCreate() {
        super.afterCreate();
        getRecyclerView().autoLoadMore = false;
        getRecyclerView().autoLoadMore = false;
        // As in CrowdfundingFragment, 88dp becomes 176 px at density 2.0; the footer is inflated
        // without a parent, so its size is set by hand.
        int footHeight = (int) (88 * getResources().getDisplayMetrics().density);
        View view = LayoutInflater.from(context).inflate(R.layout.item_discovery_bottom, null, false);//初始化footer布局
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        iRecyclerView.addFooterView(view);
        iRecyclerView.setFooterHintHeight(footHeight);
    }

    @Override
    public View getScrollableView() {
        // NestedScrollLayout gets the RecyclerView inside the IRecyclerView, not the wrapper.
        return ((FragmentContentRecommendBinding) binding).recyclerView.recyclerView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_content_recommend;
    }
}
