/*
 * Shows a flash sale's price, start day and start time from one LimitTimeBuy model. setModel, or
 * setVariable with id 27, stores the model, raises the model bit and schedules a rebind.
 * executeBindings then takes and clears the flags under the lock and, when the model or
 * full-rebind bit is set, writes all three texts together. The model is read through plain getters
 * with no observers, so later changes inside the same model show only after another setModel or
 * invalidateAll.
 */
package com.dallera.lzh.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallera.lzh.kotlin.LimitTimeBuy;

/**
 * Binding of a flash sale that has not begun (view_limit_time_buy_foretell): the sale price, the
 * day it starts and its start time.
 */
public class ViewLimitTimeBuyForetellBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;
    private final TextView priceText;
    private final TextView startDayText;
    private final TextView startTimeText;
    private LimitTimeBuy model;
    /** 0x1 the model, 0x2 the full rebind. */
    private long mDirtyFlags = -1L;

    public ViewLimitTimeBuyForetellBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots are mapped: root, price, start day and start time, in the order the fields
        // below read them.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceText = (TextView) bindings[1];
        this.priceText.setTag(null);
        this.startDayText = (TextView) bindings[2];
        this.startDayText.setTag(null);
        this.startTimeText = (TextView) bindings[3];
        this.startTimeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone marks a full rebind. executeBindings treats it the same as a model change
            // through the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller this layout has no such variable. A
        // non-null value of another type for id 27 throws on the cast.
        if (variableId == 27) {
            setModel((LimitTimeBuy) variable);
            return true;
        }
        return false;
    }

    public void setModel(LimitTimeBuy model) {
        this.model = model;
        // The model is assigned before the bit is raised, and both happen before requestRebind, so
        // the scheduled pass reads the new model.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and zeroed inside the lock, so a setModel arriving while views
            // are written sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LimitTimeBuy model = this.model;
        // Example: after setModel, dirtyFlags is 0x1; 0x1 & 0x3 is nonzero, so all three texts are
        // rewritten. A null model passes null to each, leaving the views empty.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(priceText, model == null ? null : model.getMinPrice());
            TextViewBindingAdapter.setText(startDayText, model == null ? null : model.getStartDayText());
            TextViewBindingAdapter.setText(startTimeText, model == null ? null : model.getStartTimeText());
        }
    }
}
