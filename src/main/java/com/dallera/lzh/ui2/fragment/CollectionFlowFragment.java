/*
 * Pages favourited flow entries into a two-column grid in which each entry's model value chooses
 * one of three row layouts. The request sends 6 with the page number, while the item handler is
 * built with 0. afterCreate sets the column count and the empty-state text and image.
 */
package com.dallera.lzh.ui2.fragment;

import com.talrelin.fastandroiddev3.base.BaseListFragment;
import top.talrator.ibase.bindings.FragmentListBinding;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.talrelin.fastandroiddev3.irecyclerview.AdapterBuilder;
import com.dallera.lzh.R;
import com.dallera.lzh.net.UserService;
import com.dallera.lzh.bean.CollectionItem;
import com.dallera.lzh.model.CollectionFlowModel;
import com.dallera.lzh.presenter3.CollectionItemHandler;

import retrofit2.Call;

public class CollectionFlowFragment extends BaseListFragment<FragmentListBinding, CollectionItem, CollectionFlowModel> {

    @Override
    public AdapterBuilder getAdapterBuilder() {
        AdapterBuilder builder = AdapterBuilder.create(R.layout.item_collect_flow_big_picture, 19);
        builder.addVariable(16, new CollectionItemHandler(0, getActivity())).setMultiTypeProvider(new AdapterBuilder.MultiTypeProvider() {
            // view types are the item model shifted down by 20
            @Override
            public <T> int getItemType(T data) {
                if (data instanceof CollectionItem) {
                    // Subtracting 20 here and adding it back in getLayoutForType gives the
                    // original model value: model 2 becomes type -18 and maps to
                    // item_collect_flow_three_picture. Data that is not a CollectionItem gets -10,
                    // which becomes 10 and falls to the default.
                    return ((CollectionItem) data).model - 20;
                }
                return -10;
            }

            @Override
            public int getLayoutForType(int viewType) {

                switch (viewType + 20) {
                    // Model 2 gets the three-picture row, model 3 the big picture and model 4 the
                    // small picture; any other value falls back to the big picture, which is also
                    // the builder's base layout.
                    case 2:
                        return R.layout.item_collect_flow_three_picture;
                    case 3:
                        return R.layout.item_collect_flow_big_picture;
                    case 4:
                        return R.layout.item_collect_flow_small_picture;
                    default:
                        return R.layout.item_collect_flow_big_picture;
                }
            }
        });
        return builder;
    }

    @Override
    public Call<CollectionFlowModel> getCall(int page) {
        return HttpClient.create(UserService.class).queryFlowCollections(6, page);
    }

    @Override
    public void afterCreate() {
        iRecyclerView.setGirdLayout(2);
        setEmptyTextRes(R.string.collect_flow);
        setEmptyImage(R.mipmap.image_logo_loding);
    }
}
