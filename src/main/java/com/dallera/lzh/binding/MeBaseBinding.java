/*
 * Holds the fields that the "me" fragment binding fills in: four included child bindings, the
 * avatar image, a divider and the bindable presenter. It declares the abstract setViewModel that
 * subclasses implement to store the presenter and schedule a rebind.
 */
package com.dallera.lzh.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.dallera.lzh.presenter.MePresenter;

public abstract class MeBaseBinding extends ViewDataBinding {

    @NonNull
    public final ViewFragmentMeCarBinding topLayout;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ViewFragmentMeCarListBinding carLayout;
    @NonNull
    public final ViewFragmentMeOtherBinding orderLayout;
    @NonNull
    public final ViewFragmentMeOrderListBinding otherLayout;
    @NonNull
    public final View divider;
    @Bindable
    protected MePresenter viewModel;

    /**
     * Each child binding is passed to setContainedBinding right after it is assigned, which
     * attaches it to this binding as its parent. The avatar and divider are plain views and are
     * not registered.
     */
    protected MeBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ViewFragmentMeCarBinding topLayout, ImageView avatarImage, ViewFragmentMeCarListBinding carLayout, ViewFragmentMeOtherBinding orderLayout, ViewFragmentMeOrderListBinding otherLayout, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.topLayout = topLayout;
        setContainedBinding(this.topLayout);
        this.avatarImage = avatarImage;
        this.carLayout = carLayout;
        setContainedBinding(this.carLayout);
        this.orderLayout = orderLayout;
        setContainedBinding(this.orderLayout);
        this.otherLayout = otherLayout;
        setContainedBinding(this.otherLayout);
        this.divider = divider;
    }

    public abstract void setViewModel(@Nullable MePresenter viewModel);
}
