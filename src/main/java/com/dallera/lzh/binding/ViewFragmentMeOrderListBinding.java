/*
 * Declares only the bindable MePresenter field for the me screen's order list section. Subclasses
 * supply any views and implement setViewModel, which accepts null.
 */
package com.dallera.lzh.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import com.dallera.lzh.presenter.MePresenter;

/**
 * Base of the binding of the me screen's order list section, as the me screen's binding (MeBaseBinding) holds it: the
 * presenter that the screen hands down.
 */
public abstract class ViewFragmentMeOrderListBinding extends ViewDataBinding {

    @Bindable
    protected MePresenter viewModel;

    /**
     * No views are taken; root and localFieldCount pass straight to ViewDataBinding.
     */
    protected ViewFragmentMeOrderListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable MePresenter viewModel);
}
