/*
 * Hosts a tabbed collection screen whose only setup passes the layout's binding and this fragment
 * to a TabSwitchPresenter set as the binding's listener.
 */
package com.dallera.lzh.ui2.fragment;

import com.talrelin.fastandroiddev3.base.BaseFragment;
import com.dallera.lzh.R;
import com.dallera.lzh.databinding.FragmentCollectionGoodsDingzhiBinding;
import com.dallera.lzh.presenter3.TabSwitchPresenter;

public class DingzhiCollectionFragment extends BaseFragment<FragmentCollectionGoodsDingzhiBinding> {

    @Override
    public int getLayout() {
        return R.layout.fragment_collection_goods_dingzhi;
    }

    @Override public void initView() {
        binding.setListener(new TabSwitchPresenter(binding,this));
    }
}
