/*
 * Pages a two-column grid of favourites. Each page number is sent to queryDingZhiCollections with
 * the value 4, and item_collection_goods rows get a CollectionItemHandler that is also built with
 * 4. afterCreate sets the column count and the empty-state text and image; BaseListFragment calls
 * getCall to load each page.
 */
package com.dallera.lzh.ui2.fragment;

import com.talrelin.fastandroiddev3.base.BaseListFragment;
import top.talrator.ibase.bindings.FragmentListBinding;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.talrelin.fastandroiddev3.irecyclerview.AdapterBuilder;
import com.dallera.lzh.R;
import com.dallera.lzh.net.UserService;
import com.dallera.lzh.bean.CollectionItem;
import com.dallera.lzh.model.CollectionDingZhiModel;
import com.dallera.lzh.presenter3.CollectionItemHandler;

import retrofit2.Call;

public class CollectionDingZhiFragment extends BaseListFragment<FragmentListBinding, CollectionItem, CollectionDingZhiModel> {

    @Override
    public AdapterBuilder getAdapterBuilder() {
        // This uses the same row layout as CollectionGoodsFragment; the two differ only in the
        // value given to the handler and in the request.
        return AdapterBuilder.create(R.layout.item_collection_goods, 19).addVariable(16, new CollectionItemHandler(4, getActivity()));
    }

    @Override
    public Call<CollectionDingZhiModel> getCall(int page) {
        return HttpClient.create(UserService.class).queryDingZhiCollections(4, page);
    }

    @Override
    public void afterCreate() {
        iRecyclerView.setGirdLayout(2);
        setEmptyTextRes(R.string.collect_crowdfunding);
        setEmptyImage(R.mipmap.image_logo_loding);
    }
}
