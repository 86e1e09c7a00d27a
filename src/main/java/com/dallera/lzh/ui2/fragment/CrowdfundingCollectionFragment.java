/*
 * Lists collected crowdfunding entries in a two-column grid: the base list fragment asks fetchPage
 * for each page, binds each CollectionItem through item_collection_goods with a
 * CollectionItemHandler built for 4, and falls back to the collect_crowdfunding empty text and
 * logo image when nothing comes back.
 */
package com.dallera.lzh.ui2.fragment;

import com.talrelin.fastandroiddev3.base.BaseListFragment;
import com.talrelin.fastandroiddev3.header.FragmentListCommonBinding;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.talrelin.fastandroiddev3.irecyclerview.BindingInfo;
import com.dallera.lzh.R;
import com.dallera.lzh.bean.CollectionItem;
import com.dallera.lzh.model.CollectionDingZhiModel;
import com.dallera.lzh.net.UserService;
import com.dallera.lzh.presenter3.CollectionItemHandler;

import retrofit2.Call;

public class CrowdfundingCollectionFragment extends BaseListFragment<FragmentListCommonBinding, CollectionItem, CollectionDingZhiModel> {

    @Override
    public BindingInfo createAdapter() {
        // The handler and queryDingZhiCollections below both receive 4.
        return BindingInfo.create(R.layout.item_collection_goods, 19)
                .addVariable(16, new CollectionItemHandler(4, getActivity()));
    }

    @Override
    public Call<CollectionDingZhiModel> fetchPage(int page) {
        // Builds a Retrofit call that the base class runs; only the page number varies between
        // calls.
        return HttpClient.create(UserService.class).queryDingZhiCollections(4, page);
    }

    @Override
    public void initView() {
        // Two columns, as in the other collection grids.
        iRecyclerView.setGirdLayout(2);
        setEmptyTextRes(R.string.collect_crowdfunding);
        setEmptyImage(R.mipmap.image_logo_loding);
    }
}
