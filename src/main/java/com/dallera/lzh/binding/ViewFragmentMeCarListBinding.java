/*
 * Declares the views of the me screen's order section and the MePresenter it binds, for a subclass
 * to construct. The constructor takes five badge texts, five item layouts, the header layout and
 * two divider views, and stores each as a public final field. Code outside the binding can
 * therefore use them directly instead of looking them up. setViewModel is abstract, and the
 * presenter it may receive is null-allowed.
 */
package com.dallera.lzh.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallera.lzh.presenter.MePresenter;

/**
 * Base of the me screen's order section binding (ViewFragmentMeOrderBinding): the header with
 * its dividers, the five order items with their badges, and the presenter.
 */
public abstract class ViewFragmentMeCarListBinding extends ViewDataBinding {

    @NonNull
    public final TextView firstBadge;
    @NonNull
    public final TextView thirdBadge;
    @NonNull
    public final TextView secondBadge;
    @NonNull
    public final TextView fourthBadge;
    @NonNull
    public final TextView fifthBadge;
    @NonNull
    public final LinearLayout firstItem;
    @NonNull
    public final LinearLayout thirdItem;
    @NonNull
    public final LinearLayout secondItem;
    @NonNull
    public final LinearLayout fourthItem;
    @NonNull
    public final LinearLayout fifthItem;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View headerDivider;
    @Bindable
    protected MePresenter viewModel;

    protected ViewFragmentMeCarListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView firstBadge
        , TextView thirdBadge
        , TextView secondBadge
        , TextView fourthBadge
        , TextView fifthBadge
        , LinearLayout firstItem
        , LinearLayout thirdItem
        , LinearLayout secondItem
        , LinearLayout fourthItem
        , LinearLayout fifthItem
        , RelativeLayout headerLayout
        , View topDivider
        , View headerDivider
    ) {
        // The parameter order is badges first, third, second, fourth, fifth, then items in that
        // same order, then header, top divider and header divider. Same-typed parameters can be
        // swapped without a compile error, so this order alone keeps each view on its field.
        // localFieldCount is handed to ViewDataBinding unchanged.
        super(bindingComponent, root, localFieldCount);
        this.firstBadge = firstBadge;
        this.thirdBadge = thirdBadge;
        this.secondBadge = secondBadge;
        this.fourthBadge = fourthBadge;
        this.fifthBadge = fifthBadge;
        this.firstItem = firstItem;
        this.thirdItem = thirdItem;
        this.secondItem = secondItem;
        this.fourthItem = fourthItem;
        this.fifthItem = fifthItem;
        this.headerLayout = headerLayout;
        this.topDivider = topDivider;
        this.headerDivider = headerDivider;
    }

    public abstract void setViewModel(@Nullable MePresenter viewModel);
}
