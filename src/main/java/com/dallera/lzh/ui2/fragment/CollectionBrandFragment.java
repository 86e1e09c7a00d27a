/*
 * Pages favourited brands into a two-column grid. Each page number is sent to
 * queryBrandCollections with the value 2, and the item layout gets a CollectionItemHandler that is
 * also built with 2. afterCreate sets the grid and the text and image shown when the list is
 * empty; loading and paging are done by BaseListFragment through getCall.
 */
package com.dallera.lzh.ui2.fragment;

import com.talrelin.fastandroiddev3.base.BaseListFragment;
import top.talrator.ibase.bindings.FragmentListBinding;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.talrelin.fastandroiddev3.irecyclerview.AdapterBuilder;
import com.dallera.lzh.R;
import com.dallera.lzh.net.UserService;
import com.dallera.lzh.bean.CollectionItem;
import com.dallera.lzh.model.CollectionBrandModel;
import com.dallera.lzh.presenter3.CollectionItemHandler;

import retrofit2.Call;

public class CollectionBrandFragment extends BaseListFragment<FragmentListBinding, CollectionItem, CollectionBrandModel> {

    @Override
    public AdapterBuilder getAdapterBuilder() {
        // The handler is built with the current activity, so the builder has to be requested while
        // the fragment is attached.
        return AdapterBuilder.create(R.layout.item_collect_brand_mvvm, 19).addVariable(16, new CollectionItemHandler(2, getActivity()));
    }

    @Override
    public Call<CollectionBrandModel> getCall(int pageNum) {
        return HttpClient.create(UserService.class).queryBrandCollections(2, pageNum);
    }

    @Override
    public void afterCreate() {
        iRecyclerView.setGirdLayout(2);
        setEmptyTextRes(R.string.collect_brand);
        setEmptyImage(R.mipmap.image_logo_loding);
    }
}
