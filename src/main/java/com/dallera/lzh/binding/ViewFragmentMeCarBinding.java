/*
 * Declares the views of the me screen's top section and the MePresenter it binds, for a subclass
 * to construct. The subclass passes the three item layouts and their three badge texts to the
 * constructor, which stores them as public finals for callers to reach without view lookups.
 * setViewModel is left abstract and accepts null. viewModel is protected and @Bindable, so
 * subclasses can reach it.
 */
package com.dallera.lzh.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallera.lzh.presenter.MePresenter;

/**
 * Base of the me screen's top section binding (ViewFragmentMeTopBinding): its three items with
 * their badges, and the presenter.
 */
public abstract class ViewFragmentMeCarBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout firstItem;
    @NonNull
    public final LinearLayout thirdItem;
    @NonNull
    public final LinearLayout secondItem;
    @NonNull
    public final TextView firstBadge;
    @NonNull
    public final TextView secondBadge;
    @NonNull
    public final TextView thirdBadge;
    @Bindable
    protected MePresenter viewModel;

    protected ViewFragmentMeCarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout firstItem
        , LinearLayout thirdItem
        , LinearLayout secondItem
        , TextView firstBadge
        , TextView secondBadge
        , TextView thirdBadge
    ) {
        // The arguments come in the order first, third, second item, then first, second, third
        // badge. Same-typed parameters are interchangeable to the compiler, so swapping two of
        // them compiles and silently binds the wrong view. localFieldCount goes straight to
        // ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.firstItem = firstItem;
        this.thirdItem = thirdItem;
        this.secondItem = secondItem;
        this.firstBadge = firstBadge;
        this.secondBadge = secondBadge;
        this.thirdBadge = thirdBadge;
    }

    public abstract void setViewModel(@Nullable MePresenter viewModel);
}
