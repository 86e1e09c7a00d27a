package com.dallera.lzh.ui2.fragment;

import com.talrelin.fastandroiddev3.base.BaseFragment;
import com.dallera.lzh.R;
import com.dallera.lzh.databinding.FragmentCollectionGoodsDingzhiBinding;
import com.dallera.lzh.presenter3.TabSwitchPresenter;

/**
 * Binds a TabSwitchPresenter, built from this fragment's binding and the fragment itself, as the
 * layout's listener once the view is created.
 */
public class CollectionGoodsDingZhiFragment extends BaseFragment<FragmentCollectionGoodsDingzhiBinding> {

    @Override
    public void afterCreate() {

        TabSwitchPresenter tabPresenter = new TabSwitchPresenter(binding, this);
        binding.setListener(tabPresenter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collection_goods_dingzhi;
    }
}
