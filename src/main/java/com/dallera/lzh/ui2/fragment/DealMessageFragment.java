/*
 * Shows deal messages kept in local preferences instead of fetched: initView parses the JSON
 * stored under deal_data, keeps only entries whose token matches the current user's token, appends
 * them to the recycler view's page data and refreshes its adapter. Paging, refresh, the loading
 * indicator and auto-loading are switched off, and the empty view shows when nothing matches. Each
 * onResume removes the show_red_point_me preference.
 */
package com.dallera.lzh.ui2.fragment;

import android.view.View;

import com.talrelin.fastandroiddev.util.common.JsonParser;
import com.talrelin.fastandroiddev3.base.BaseListFragment;
import com.talrelin.fastandroiddev3.irecyclerview.BindingInfo;
import com.dallera.common.contentprovider.PreferenceStore;
import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.bean.DealMessageItem;
import com.dallera.lzh.databinding.FragmentDealBinding;
import com.dallera.lzh.model.DealFragmentModel;
import com.dallera.lzh.model.DealFragmentModelS;
import com.dallera.lzh.presenter3.WorkOrderNavigator;
import com.dallera.lzh.util.PreferencesHolder;

import java.util.ArrayList;

import retrofit2.Call;

public class DealMessageFragment extends BaseListFragment<FragmentDealBinding, DealMessageItem, DealFragmentModel> {

    private WorkOrderNavigator adapter;
    private ArrayList<DealMessageItem> items = new ArrayList<>();


    @Override public BindingInfo createAdapter() {
        if (adapter == null){
            adapter = new WorkOrderNavigator(getActivity());
        }
        return BindingInfo.create(R.layout.item_deal_fragment, 19)
                .addVariable(16, adapter);
    }

    @Override
    public Call<DealFragmentModel> fetchPage(int page) {
        // No request is built for this list; its rows come only from the preferences read in
        // initView.
        return null;
    }

    /**
     * True while any piece initView appends to or refreshes is missing; both the append and the
     * notify are skipped then.
     */
    private boolean isNotReady(){
        return iRecyclerView == null || iRecyclerView.pageData == null || iRecyclerView.pageData.list == null || iRecyclerView.adapter == null;
    }

    @Override public void initView() {
        super.initView();
        setEmptyImage(R.mipmap.no_data_my_message);
        setEmptyText("您还没有收到任何消息~");

        if (getRecyclerView() != null && getRecyclerView().recyclerView != null){
            getRecyclerView().recyclerView.setBackgroundColor(getResources().getColor(R.color.color_f5f6f6));
        }

        showLoading = false;
        iRecyclerView.onLoadFinished(true, false,true);
        iRecyclerView.setHasMore(false);
        iRecyclerView.setCanRefresh(false);
        autoLoad = false;

        DealFragmentModelS model = null;
        ArrayList<DealMessageItem> tags = null;
        // A missing key leaves model and tags null, which leads to the first empty-view branch
        // below.
        String data = PreferencesHolder.getPreferences().getString("deal_data",null);
        if (data != null){
            model = (DealFragmentModelS) JsonParser.fromJson(data,DealFragmentModelS.class);
        }
        if (model != null){
            tags = model.tags;
        }
        if (tags != null && !tags.isEmpty() && !isNotReady()){
            int count = tags.size();
            // Cleared before refilling so a repeated initView does not double the matched entries
            // in items.
            items.clear();
            for (int i = 0; i < count; ++i){
                // Entries from other accounts are dropped; the token is concatenated into a string
                // first, so a null token becomes "null".
                if (tags.get(i).token.equals(""+ UserManager.getToken())){
                    items.add(tags.get(i));
                }
            }
            iRecyclerView.pageData.list.addAll(items);
        }
        if (!isNotReady()){
            iRecyclerView.adapter.notifyDataSetChanged();
        }
        // No stored tags, or none for this user, shows the empty view; e.g. 5 stored tags with 0
        // matches still shows it. Otherwise it is hidden.
        if (tags == null){
            getEmptyView().setVisibility(View.VISIBLE);
        }else if (items != null && items.size() == 0){
            getEmptyView().setVisibility(View.VISIBLE);
        }else{
            getEmptyView().setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        PreferenceStore.remove("show_red_point_me");
    }
}
