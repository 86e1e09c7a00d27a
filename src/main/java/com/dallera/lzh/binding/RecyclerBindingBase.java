/*
 * Abstract binding type exposing the layout's RecyclerView and Button and the bindable
 * GoodsDetailController. setListHandler is abstract so code holding this type can set the handler,
 * and RecyclerBinding implements it.
 */
package com.dallera.lzh.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.dallera.lzh.presenter.GoodsDetailController;

public abstract class RecyclerBindingBase extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Button button;
    /**
     * Read by RecyclerBinding when its button is clicked, not during binding.
     */
    @Bindable
    protected GoodsDetailController listHandler;

    protected RecyclerBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount 
        , RecyclerView recyclerView
        , Button button
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.button = button;
    }
    public abstract void setListHandler(@Nullable GoodsDetailController listHandler);

}
