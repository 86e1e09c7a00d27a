/*
 * Shows a running flash sale: the price comes from the model itself and seven countdown texts come
 * from ObservableField<String> members of the model. setModel raises all eight bits. When one of
 * the seven fields fires, the library calls onFieldChange with that field's local id, which raises
 * only its bit and causes a rebind. executeBindings copies and clears the flags, rewrites the
 * price only on a model change and, through bindField, rewrites each countdown text only when its
 * own bit or the model bit is set.
 */
package com.dallera.lzh.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallera.lzh.kotlin.LimitTimeBuy;

/**
 * Binding of a flash sale that has begun (view_limit_time_buy_progress): the sale price and the
 * time left, as days and as the tens and ones digits of hours, minutes and seconds. The seven time
 * texts are observed fields of the model, so each refresh of the model shows on the next frame.
 */
public class ViewLimitTimeBuyProgressBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;
    private final TextView priceText;
    private final TextView daysText;
    private final TextView hoursTensText;
    private final TextView hoursOnesText;
    private final TextView minuteTensText;
    private final TextView minuteOnesText;
    private final TextView secondsTensText;
    private final TextView secondsOnesText;
    private LimitTimeBuy model;
    /** Bits 0x1 to 0x40 are the seven observed fields in the order of the views, 0x80 the model. */
    private long mDirtyFlags = -1L;

    public ViewLimitTimeBuyProgressBinding(DataBindingComponent bindingComponent, View root) {
        // seven observed fields: days, hour tens and ones, minute tens and ones, second tens and ones
        super(bindingComponent, root, 7);
        // Nine slots are mapped: root, price, then the seven countdown views in the order of their
        // local field ids 0 to 6.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceText = (TextView) bindings[1];
        this.priceText.setTag(null);
        this.daysText = (TextView) bindings[2];
        this.daysText.setTag(null);
        this.hoursTensText = (TextView) bindings[3];
        this.hoursTensText.setTag(null);
        this.hoursOnesText = (TextView) bindings[4];
        this.hoursOnesText.setTag(null);
        this.minuteTensText = (TextView) bindings[5];
        this.minuteTensText.setTag(null);
        this.minuteOnesText = (TextView) bindings[6];
        this.minuteOnesText.setTag(null);
        this.secondsTensText = (TextView) bindings[7];
        this.secondsTensText.setTag(null);
        this.secondsOnesText = (TextView) bindings[8];
        this.secondsOnesText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0xff sets bits 0 to 7, covering all seven fields and the model, so the first pass
            // registers every field and writes every text.
            mDirtyFlags = 0xffL;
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
        if (variableId == 27) {
            setModel((LimitTimeBuy) variable);
            return true;
        }
        return false;
    }

    public void setModel(LimitTimeBuy model) {
        this.model = model;
        synchronized (this) {
            // Raising 0xff here has the same effect in executeBindings as 0x80 alone, because
            // every bindField mask includes 0x80.
            mDirtyFlags |= 0xffL;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids outside 0 to 6 return false, so the library schedules no rebind for them. For id 3,
        // 1L << 3 sets 0x8, the minute-tens bit.
        if (localFieldId < 0 || localFieldId > 6) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LimitTimeBuy model = this.model;
        // The price has no observed field, so only the model bit 0x80 rewrites it; a full rebind
        // sets that bit as well.
        if ((dirtyFlags & 0x80L) != 0) {
            TextViewBindingAdapter.setText(priceText, model == null ? null : model.getMinPrice());
        }
        // Each call pairs a getter with the local id whose bit onFieldChange raises for that
        // field. A mismatch would refresh the text on the wrong field's change.
        bindField(dirtyFlags, 0, model == null ? null : model.getDaysText(), daysText);
        bindField(dirtyFlags, 1, model == null ? null : model.getHoursTens(), hoursTensText);
        bindField(dirtyFlags, 2, model == null ? null : model.getHoursOnes(), hoursOnesText);
        bindField(dirtyFlags, 3, model == null ? null : model.getMinuteTens(), minuteTensText);
        bindField(dirtyFlags, 4, model == null ? null : model.getMinuteOnes(), minuteOnesText);
        bindField(dirtyFlags, 5, model == null ? null : model.getSecondsTens(), secondsTensText);
        bindField(dirtyFlags, 6, model == null ? null : model.getSecondsOnes(), secondsOnesText);
    }

    /** Observes the field under its local id and shows its value when it or the model changed. */
    private void bindField(long dirtyFlags, int localFieldId, ObservableField<String> field, TextView view) {
        // Example: minute tens fires and dirtyFlags is 0x8. For id 3 the mask is 0x88, so the text
        // is rewritten. For id 0 the mask is 0x81, and 0x81 & 0x8 is 0, so the days text is
        // skipped.
        if ((dirtyFlags & (0x80L | 1L << localFieldId)) != 0) {
            // updateRegistration points the slot for localFieldId at the current field, so after a
            // model swap the old model's fields no longer reach onFieldChange.
            updateRegistration(localFieldId, field);
            TextViewBindingAdapter.setText(view, field == null ? null : field.get());
        }
    }
}
