/*
 * Abstract binding type holding five title-bar views and two bindable properties: a BaseViewModel
 * and the TitleHandler that TitleBarBinding calls on back clicks.
 */
package com.dallera.lzh.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.talrelin.fastandroiddev3.ui.CommonTitleBar;
import com.dallera.lzh.presenter.TitleHandler;

public abstract class TitleBarBindingBase extends ViewDataBinding {

    /**
     * Slot 1, found by binding tag; it is the only view here that TitleBarBinding gives a click
     * listener.
     */
    @NonNull
    public final ImageView backIcon;
    /**
     * icon, tabLayout, titleBar and viewPager are located by id in TitleBarBinding, from slots 3,
     * 4, 2 and 5.
     */
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final CommonTitleBar titleBar;
    @NonNull
    public final ViewPager viewPager;
    @Bindable
    protected BaseViewModel viewModel;
    @Bindable
    protected TitleHandler titleHandler;

    protected TitleBarBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount 
        , ImageView backIcon
        , ImageView icon
        , TabLayout tabLayout
        , CommonTitleBar titleBar
        , ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backIcon = backIcon;
        this.icon = icon;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }
    /**
     * Abstract so code holding this type can set the handler; TitleBarBinding marks dirty bit 0x2
     * when it is called.
     */
    public abstract void setTitleHandler(@Nullable TitleHandler titleHandler);

}
