/*
 * Pages trade messages from the server and, on the first load after the view is created, puts the
 * current user's locally stored messages in front of them. afterCreate sets awaitingRefresh, and
 * onDataLoaded reads the stored JSON under "deal_data1" and keeps the entries whose token is the
 * user id as text. It puts them at the head of the adapter data and refreshes. Every load then
 * shows or hides the empty view according to whether the adapter holds any data.
 */
package com.dallera.lzh.ui2.fragment;

import android.content.SharedPreferences;
import android.view.View;

import com.talrelin.fastandroiddev.common.util.JsonUtil;
import com.talrelin.fastandroiddev3.base.BaseListFragment;
import top.talrator.ibase.bindings.FragmentListBinding;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.talrelin.fastandroiddev3.irecyclerview.AdapterBuilder;
import com.dallera.common.contentprovider.PreferenceStore;
import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.net.UserService;
import com.dallera.lzh.bean.DealMessageItem;
import com.dallera.lzh.model.DealFragmentModel;
import com.dallera.lzh.model.DealFragmentModelS;
import com.dallera.lzh.presenter3.WorkOrderNavigator;
import com.dallera.lzh.util.PreferencesHolder;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Desc : 消息 -> [交易]
 */

public class DealFragment extends BaseListFragment<FragmentListBinding, DealMessageItem, DealFragmentModel> {

    private WorkOrderNavigator presenter;
    /**
     * A buffer for the stored messages that matched the user; it is cleared before each merge, so
     * matches from earlier merges never build up.
     */
    private ArrayList<DealMessageItem> messages = new ArrayList<>();
    /**
     * true means the stored messages still have to be merged. It is set in afterCreate and cleared
     * only after a merge that ran while the list was attached.
     */
    private boolean awaitingRefresh = false;

    @Override
    public AdapterBuilder getAdapterBuilder() {
        if (presenter == null) {
            presenter = new WorkOrderNavigator(getActivity());
        }
        return AdapterBuilder.create(R.layout.item_deal_fragment, 19).addVariable(16, presenter);
    }

    @Override
    public Call<DealFragmentModel> getCall(int pageNum) {
        return HttpClient.create(UserService.class).queryDealMessages(pageNum);
    }

    @Override
    public void afterCreate() {
        super.afterCreate();
        awaitingRefresh = true;
        setEmptyImage(R.mipmap.no_data_my_message);
        setEmptyText("您还没有收到任何消息~");

        // Opening this screen removes the "show_red_point_me" preference key.
        PreferenceStore.remove("show_red_point_me");

        if (getRecyclerView() != null && getRecyclerView().recyclerView != null) {
            getRecyclerView().recyclerView.setBackgroundColor(getResources().getColor(R.color.color_f5f6f6));
        }
    }

    @Override
    public void onDataLoaded(DealFragmentModel model) {
        super.onDataLoaded(model);
        // on the first load, prepend the locally stored messages of the current user
        if (awaitingRefresh) {
            SharedPreferences sp = PreferencesHolder.getPreferences();
            String str = sp.getString("deal_data1", null);
            DealFragmentModelS model1 = null;
            if (str != null) {
                model1 = (DealFragmentModelS) JsonUtil.fromJson(str, DealFragmentModelS.class);
            }

            ArrayList<DealMessageItem> data = null;
            if (model1 != null) {
                data = model1.tags;
            }
            // The stored list is used only when it is non-empty and the adapter is ready;
            // otherwise the merge is skipped for this load.
            if (data != null && !data.isEmpty() && !isNotAttached()) {
                int length = data.size();
                messages.clear();
                for (int i=0; i<length; ++i) {
                    // The user id is turned into a string to compare it with the token: id 42
                    // matches only entries whose token is "42".
                    if (data.get(i).token.equals(UserManager.getUserId() + "")) {
                        messages.add(data.get(i));
                    }
                }
                // Inserting at index 0 puts the stored messages ahead of the page that was just
                // loaded.
                iRecyclerView.adapter.data.addAll(0, messages);
            }
            if (!isNotAttached()) {
                iRecyclerView.adapterWrapper.notifyDataSetChanged();
            }

            // If the list is not attached, the method returns before clearing the flag and before
            // updating the empty view, so the next load tries the merge again.
            if (isNotAttached()) {
                return;
            }

            awaitingRefresh = false;
        }

        // The empty view shows when the adapter data is null or has no items, counting the stored
        // messages merged in just above.
        if (iRecyclerView.adapter.data == null) {
            getEmptyView().setVisibility(View.VISIBLE);
        } else if (iRecyclerView.adapter.data != null && iRecyclerView.adapter.data.size() == 0) {
            getEmptyView().setVisibility(View.VISIBLE);
        } else {
            getEmptyView().setVisibility(View.GONE);
        }
    }

    private boolean isNotAttached() {
        // This is true when any link from the recycler view to its data or its wrapper adapter is
        // missing, which makes the list unsafe to read or refresh.
        return iRecyclerView == null || iRecyclerView.adapter == null || iRecyclerView.adapter.data == null || iRecyclerView.adapterWrapper == null;
    }
}
