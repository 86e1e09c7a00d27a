/*
 * Lists collected flow entries in a two-column grid with one of three item layouts per entry: the
 * LayoutProvider turns each CollectionItem's model into a view type and back into a layout
 * resource, and fetchPage requests each page with the fixed 6 next to the page number.
 */
package com.dallera.lzh.ui2.fragment;

import com.talrelin.fastandroiddev3.base.BaseListFragment;
import com.talrelin.fastandroiddev3.header.FragmentListCommonBinding;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.talrelin.fastandroiddev3.irecyclerview.BindingInfo;
import com.dallera.lzh.R;
import com.dallera.lzh.bean.CollectionItem;
import com.dallera.lzh.model.CollectionFlowModel;
import com.dallera.lzh.net.UserService;
import com.dallera.lzh.presenter3.CollectionItemHandler;

import retrofit2.Call;

public class FlowCollectionFragment extends BaseListFragment<FragmentListCommonBinding, CollectionItem, CollectionFlowModel> {

    @Override
    public BindingInfo createAdapter() {
        BindingInfo builder = BindingInfo.create(R.layout.item_collect_flow_big_picture, 19);
        builder.addVariable(16, new CollectionItemHandler(0, getActivity())).setLayoutProvider(new BindingInfo.LayoutProvider() {
            // view types are the item's model shifted by -20
            @Override
            public <T> int getViewType(T data) {
                // Anything that is not a CollectionItem gets -10, which maps back to 10 and so to
                // the big-picture layout.
                if (data instanceof CollectionItem) return ((CollectionItem) data).model - 20;
                return -10;
            }

            @Override
            public int getLayoutId(int type) {
                int res = R.layout.item_collect_flow_big_picture;
                // Adding 20 undoes the shift, so the switch sees the raw model: 2 gives the
                // three-picture layout, 4 the small-picture layout, and any other value, e.g. 0 or
                // 1, keeps the big-picture default.
                switch (type + 20) {
                    case 2:
                        res = R.layout.item_collect_flow_three_picture;
                        break;
                    case 4:
                        res = R.layout.item_collect_flow_small_picture;
                        break;
                }
                return res;
            }

        });
        return builder;
    }

    @Override
    public Call<CollectionFlowModel> fetchPage(int page) {
        return HttpClient.create(UserService.class).queryFlowCollections(6, page);
    }

    @Override
    public void initView() {
        // Two columns whichever item layout a row uses.
        iRecyclerView.setGirdLayout(2);
        setEmptyTextRes(R.string.collect_flow);
        setEmptyImage(R.mipmap.image_logo_loding);
    }
}
