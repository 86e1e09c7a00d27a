/*
 * Abstract binding type holding the three promotion TextViews and the bindable promotion field
 * that PromotionBinding fills and reads.
 */
package com.dallera.lzh.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.dallera.lzh.model.GoodsPromotionModel;

public abstract class PromotionBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView descText;
    @NonNull
    public final TextView tagText;
    @NonNull
    public final TextView timeText;
    /**
     * Written by PromotionBinding.setPromotion and read once per executeBindings pass.
     */
    @Bindable
    protected GoodsPromotionModel.Promotion promotion;

    protected PromotionBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount 
        , TextView descText
        , TextView tagText
        , TextView timeText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.descText = descText;
        this.tagText = tagText;
        this.timeText = timeText;
    }

}
