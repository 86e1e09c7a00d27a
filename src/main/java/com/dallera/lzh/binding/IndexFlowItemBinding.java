/*
 * A shared base that lets code treat different flow-row bindings as one type. Subclasses find
 * their own views and pass the title and goods list up, and the base keeps them in public final
 * fields.
 */
package com.dallera.lzh.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * Base of the bindings of the flow rows that carry goods: the row's title and the horizontal list
 * of its goods, which the home list and the flow list fill for each flow.
 */
public abstract class IndexFlowItemBinding extends ViewDataBinding {

    public final TextView title;
    public final RecyclerView goodsList;

    /**
     * localFieldCount goes straight to ViewDataBinding. The two views are stored as given, with no
     * null checks.
     */
    protected IndexFlowItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                   TextView title, RecyclerView goodsList) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.goodsList = goodsList;
    }
}
