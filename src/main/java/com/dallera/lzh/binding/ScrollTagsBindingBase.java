/*
 * Abstract binding type holding the six views of the scroll-tags layout and the bindable
 * BaseViewModel, which ScrollTagsBinding supplies in constructor order.
 */
package com.dallera.lzh.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hhl.library.FlowTagLayout;
import com.talrelin.fastandroiddev3.base.BaseViewModel;

public abstract class ScrollTagsBindingBase extends ViewDataBinding {

    /**
     * icon and tagLayout come from slots 4 and 5, which ScrollTagsBinding locates by id rather
     * than by binding tag.
     */
    @NonNull
    public final ImageView icon;
    /**
     * Slot 0, the root layout of the binding.
     */
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final FlowTagLayout tagLayout;
    @NonNull
    public final TextView footerText;
    /**
     * Set by ScrollTagsBinding.setViewModel, and not read by any view update in that class.
     */
    @Bindable
    protected BaseViewModel viewModel;

    protected ScrollTagsBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount 
        , ImageView icon
        , RelativeLayout headerLayout
        , RelativeLayout contentLayout
        , ScrollView scrollView
        , FlowTagLayout tagLayout
        , TextView footerText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.tagLayout = tagLayout;
        this.footerText = footerText;
    }
}
