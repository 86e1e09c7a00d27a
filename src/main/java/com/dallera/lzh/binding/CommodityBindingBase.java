/*
 * Holds the view references and the goods field for a binding whose concrete subclass does the
 * binding work. A subclass constructor maps its own views and passes them here together with its
 * local field count. Callers then set the goods through setCommodity, which this class leaves
 * abstract.
 */
package com.dallera.lzh.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hhl.library.FlowTagLayout;
import com.dallera.common.bean.Commodity;

/**
 * Base of the goods price binding: the views that CommodityPriceBinding hands it and the goods
 * it shows.
 */
public abstract class CommodityBindingBase extends ViewDataBinding {

    @NonNull
    public final View topDivider;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView tag;
    @NonNull
    public final FlowTagLayout titleText;
    @NonNull
    public final TextView mTitle;
    /**
     * Nothing in this class writes this field, so it stays null unless a subclass sets it.
     */
    @Bindable
    protected Commodity mcommodity;

    /**
     * The eight views are stored exactly as passed, without checks; the NonNull marks leave it to
     * the subclass never to pass null.
     */
    protected CommodityBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , View topDivider
        , ImageView icon
        , View bottomDivider
        , TextView subtitle
        , TextView title
        , TextView tag
        , FlowTagLayout titleText
        , TextView mTitle
    ) {
        // localFieldCount is passed straight to the superclass, which uses it to size how many
        // observable fields the subclass can watch.
        super(bindingComponent, root, localFieldCount);
        this.topDivider = topDivider;
        this.icon = icon;
        this.bottomDivider = bottomDivider;
        this.subtitle = subtitle;
        this.title = title;
        this.tag = tag;
        this.titleText = titleText;
        this.mTitle = mTitle;
    }

    public abstract void setCommodity(@Nullable Commodity commodity);
}
