/*
 * Holds the main screen's views and its model as public fields for outside code: the five tabs,
 * the two red point views, the fragment container and the title parts. A concrete subclass passes
 * every view into the constructor, which only stores them. The subclass must also implement
 * setModel.
 */
package com.dallera.lzh.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.lzh.ui.widget.ITab;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * The main screen's views (activity_main): its five tabs with the red points of two of them, the
 * fragment container, the title with its two images and background, and the model.
 */
public abstract class TabTitleBaseBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ITab secondTab;
    @NonNull
    public final ITab firstTab;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final AutoLinearLayout tabTitle;
    @NonNull
    public final View titleBg;
    @NonNull
    public final ITab fifthTab;
    @NonNull
    public final ITab thirdTab;
    @NonNull
    public final ITab fourthTab;
    @NonNull
    public final View crowdfundingRedPoint;
    @NonNull
    public final View meRedPoint;
    @Bindable
    protected BaseViewModel model;

    /**
     * Each view is stored in the field of the same name. The five tabs share the type ITab and the
     * red points share View, so swapping two arguments of one type compiles and goes unnoticed.
     */
    protected TabTitleBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout rootLayout
        , ITab secondTab
        , ITab firstTab
        , FrameLayout fragmentContainer
        , ImageView firstImage
        , ImageView secondImage
        , AutoLinearLayout tabTitle
        , View titleBg
        , ITab fifthTab
        , ITab thirdTab
        , ITab fourthTab
        , View crowdfundingRedPoint
        , View meRedPoint
    ) {
        // localFieldCount comes from the subclass and sets how many observable field slots the
        // binding has.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.secondTab = secondTab;
        this.firstTab = firstTab;
        this.fragmentContainer = fragmentContainer;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.tabTitle = tabTitle;
        this.titleBg = titleBg;
        this.fifthTab = fifthTab;
        this.thirdTab = thirdTab;
        this.fourthTab = fourthTab;
        this.crowdfundingRedPoint = crowdfundingRedPoint;
        this.meRedPoint = meRedPoint;
    }

    /**
     * Null is accepted; what the screen shows with no model depends on the implementation.
     */
    public abstract void setModel(@Nullable BaseViewModel model);
}
