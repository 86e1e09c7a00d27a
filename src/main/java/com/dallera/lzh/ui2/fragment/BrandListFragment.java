/*
 * Shows a brand list and binds a single BrandPresenter into the fragment layout and into every
 * item. createAdapter and afterCreate both create the presenter only when it is missing, so
 * whichever runs first builds the instance they share. Each time a Brand item is bound, the
 * presenter scrolls that item's binding to the center. After release() nulls the presenter, the
 * null check in the bind listener skips that scroll.
 */
package com.dallera.lzh.ui2.fragment;

import android.databinding.ViewDataBinding;

import com.talrelin.fastandroiddev3.base.BaseFragment;
import com.talrelin.fastandroiddev3.irecyclerview.AdapterBuilder;
import com.dallera.common.bean.Brand;
import com.dallera.lzh.R;
import com.dallera.lzh.databinding.FragmentBrandListBinding;
import com.dallera.lzh.databinding.ItemBrandBinding;
import com.dallera.lzh.presenter3.BrandPresenter;

/**
 * Desc : 品牌列表
 */

public class BrandListFragment extends BaseFragment<FragmentBrandListBinding> {

    private BrandPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_brand_list;
    }

    public AdapterBuilder createAdapter() {

        if (presenter == null) {
            presenter = new BrandPresenter(this);
        }

        return AdapterBuilder.create(R.layout.item_brand, 19).addVariable(16, presenter).setOnBindListener(new AdapterBuilder.OnBindListener() {
            @Override
            public <T> void onBind(T data, int position, ViewDataBinding binding) {
                // The type checks skip rows that are not Brand items bound to ItemBrandBinding,
                // and the null check skips every row once release() has run.
                if (data instanceof Brand && binding instanceof ItemBrandBinding && presenter != null) {
                    presenter.scrollToCenter((ItemBrandBinding)binding, position);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The located city may have changed while away, so its brands are read again.
        if (presenter != null)
            presenter.refreshCityAndBrands();
    }

    /**
     * Called by MainActivity as it finishes; the presenter is dropped too.
     */
    @Override
    public void release() {
        super.release();
        presenter = null;
    }

    @Override
    public void afterCreate() {

        if (presenter == null) {
            presenter = new BrandPresenter(this);
        }
        binding.setPresenter(presenter);
        // setupRecyclerView runs after the layout binding has the presenter, so the presenter can
        // reach the bound views.
        presenter.setupRecyclerView();
    }
}
