/*
 * Binds the date-and-time picker layout, taking a DatePicker and a TimePicker from one mapped
 * array by fixed slot under a LinearLayout root. It holds no variables or observed fields. A
 * lock-guarded dirty-flag long is set to 0x1 by invalidateAll, reported by hasPendingBindings and
 * cleared by executeBindings, which updates no view.
 */
package com.talrelin.fastandroiddev3.header;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.talrelin.fastandroiddev3.R;

/**
 * Binding for the fastandroiddev3_date_time_picker layout.
 */
public class DateTimePickerBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.date, 1);
        // The ids date and time go to slots 1 and 2; slot 0 is the root, hence the array size of 3
        // below.
        viewsWithIds.put(R.id.time, 2);
    }
    // views
    public final android.widget.DatePicker datePicker;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TimePicker timePicker;
    private long dirtyFlags = -1L;

    public DateTimePickerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds);
        this.datePicker = (android.widget.DatePicker) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Slot 0 is the root view itself; its plain tag, which bind checks, is cleared after
        // mapping.
        this.rootLayout.setTag(null);
        this.timePicker = (android.widget.TimePicker) bindings[2];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, because the constructor's
            // invalidateAll sets the flag.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }

    public static DateTimePickerBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's first variant is accepted; any other tag,
        // including null, throws.
        if (!"layout/fastandroiddev3_date_time_picker_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DateTimePickerBinding(bindingComponent, view);
    }
}
