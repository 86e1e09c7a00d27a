package com.dallera.lzh.ui2.fragment;

import com.talrelin.fastandroiddev3.base.BaseListFragment;
import top.talrator.ibase.bindings.FragmentListBinding;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.talrelin.fastandroiddev3.irecyclerview.AdapterBuilder;
import com.dallera.lzh.R;
import com.dallera.lzh.net.UserService;
import com.dallera.lzh.bean.CollectionItem;
import com.dallera.lzh.model.CollectionGoodsModel;
import com.dallera.lzh.presenter3.CollectionItemHandler;

import retrofit2.Call;

/**
 * Pages favourited goods into a two-column grid. The request sends 1 with the page number, but the
 * CollectionItemHandler for item_collection_goods rows is built with 3. afterCreate sets the
 * column count and the empty-state text and image.
 */
public class CollectionGoodsFragment extends BaseListFragment<FragmentListBinding, CollectionItem, CollectionGoodsModel> {

    @Override
    public AdapterBuilder getAdapterBuilder() {
        return AdapterBuilder.create(R.layout.item_collection_goods, 19).addVariable(16, new CollectionItemHandler(3, getActivity()));
    }

    @Override
    public Call<CollectionGoodsModel> getCall(int pageNum) {
        return HttpClient.create(UserService.class).queryCollections(1, pageNum);
    }

    @Override
    public void afterCreate() {
        iRecyclerView.setGirdLayout(2);
        setEmptyTextRes(R.string.collect_commodity);
        setEmptyImage(R.mipmap.image_logo_loding);
    }
}
