/*
 * Shows a paged two-column grid of brand collection entries: the base list fragment calls
 * fetchPage for each page number, binds every returned CollectionItem with the
 * item_collect_brand_mvvm layout and a CollectionItemHandler, and shows the collect_brand text
 * with the logo image when the list is empty.
 */
package com.dallera.lzh.ui2.fragment;

import com.talrelin.fastandroiddev3.base.BaseListFragment;
import com.talrelin.fastandroiddev3.header.FragmentListCommonBinding;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.talrelin.fastandroiddev3.irecyclerview.BindingInfo;
import com.dallera.lzh.R;
import com.dallera.lzh.bean.CollectionItem;
import com.dallera.lzh.model.CollectionBrandModel;
import com.dallera.lzh.net.UserService;
import com.dallera.lzh.presenter3.CollectionItemHandler;

import retrofit2.Call;

public class BrandCollectionFragment extends BaseListFragment<FragmentListCommonBinding, CollectionItem, CollectionBrandModel> {

    @Override
    public BindingInfo createAdapter() {
        // The handler receives 2, and queryBrandCollections below is called with 2 as well.
        return BindingInfo.create(R.layout.item_collect_brand_mvvm, 19)
                .addVariable(16, new CollectionItemHandler(2, getActivity()));
    }

    @Override
    public Call<CollectionBrandModel> fetchPage(int page) {
        // The base class supplies the page number, which is forwarded unchanged next to the fixed
        // 2.
        return HttpClient.create(UserService.class).queryBrandCollections(2, page);
    }

    @Override
    public void initView() {
        // Two columns, matching the other collection lists.
        iRecyclerView.setGirdLayout(2);
        setEmptyTextRes(R.string.collect_brand);
        setEmptyImage(R.mipmap.image_logo_loding);
    }
}
