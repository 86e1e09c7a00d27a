/*
 * Lists collected goods in a two-column grid: the base list fragment requests each page through
 * queryCollections, binds every CollectionItem with item_collection_goods and a
 * CollectionItemHandler, and shows the collect_commodity text with the logo image when empty.
 */
package com.dallera.lzh.ui2.fragment;

import com.talrelin.fastandroiddev3.base.BaseListFragment;
import com.talrelin.fastandroiddev3.header.FragmentListCommonBinding;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.talrelin.fastandroiddev3.irecyclerview.BindingInfo;
import com.dallera.lzh.R;
import com.dallera.lzh.bean.CollectionItem;
import com.dallera.lzh.model.CollectionGoodsModel;
import com.dallera.lzh.net.UserService;
import com.dallera.lzh.presenter3.CollectionItemHandler;

import retrofit2.Call;

public class GoodsCollectionFragment extends BaseListFragment<FragmentListCommonBinding, CollectionItem, CollectionGoodsModel> {

    @Override
    public BindingInfo createAdapter() {
        // The handler receives 3, but queryCollections below is called with 1.
        return BindingInfo.create(R.layout.item_collection_goods, 19)
                .addVariable(16, new CollectionItemHandler(3, getActivity()));
    }

    @Override
    public Call<CollectionGoodsModel> fetchPage(int page) {
        // The page number comes from the base class unchanged; only the first argument is fixed.
        return HttpClient.create(UserService.class).queryCollections(1, page);
    }

    @Override
    public void initView() {
        // Same two-column grid as the other collection lists.
        iRecyclerView.setGirdLayout(2);
        setEmptyTextRes(R.string.collect_commodity);
        setEmptyImage(R.mipmap.image_logo_loding);
    }
}
