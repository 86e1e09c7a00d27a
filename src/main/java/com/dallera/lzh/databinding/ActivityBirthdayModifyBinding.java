/*
 * Binds the birthday-modify layout's views to typed fields. The constructor walks the root once
 * through mapBindings, takes each view out of the resulting array by index, and then schedules a
 * rebind. The binding writes nothing to these views, because executeBindings only reads and clears
 * the dirty flags, so callers drive the wheels and text directly. bind() is the entry point and
 * checks the root's layout tag before constructing.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallera.lzh.R;
import com.dallera.lzh.ui.widget.CommonTitleBar;
import com.dallera.lzh.presenter3.BirthdayPicker;

import kankan.wheel.widget.WheelView;

public class ActivityBirthdayModifyBinding extends android.databinding.ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot in the bindings array. Slot 0 is the root, so the five ids
     * fill slots 1 to 5, which is why mapBindings is asked for 6 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.wv_year, 2);
        sViewsWithIds.put(R.id.wv_month, 3);
        sViewsWithIds.put(R.id.wv_day, 4);
        sViewsWithIds.put(R.id.tv_birthday, 5);
    }

    public final RelativeLayout rootLayout;
    public final CommonTitleBar titleBar;
    public final TextView birthdayText;
    public final WheelView dayWheel;
    public final WheelView monthWheel;
    public final WheelView yearWheel;
    /**
     * Starts at -1 (every bit set), so hasPendingBindings reports true even before the
     * constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityBirthdayModifyBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 0 passed to super above means no observable fields are tracked, so only
        // invalidateAll ever marks this binding dirty.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar = (CommonTitleBar) bindings[1];
        this.birthdayText = (TextView) bindings[5];
        this.dayWheel = (WheelView) bindings[4];
        this.monthWheel = (WheelView) bindings[3];
        this.yearWheel = (WheelView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // executeBindings() reads no bit, so this rebind only clears the flag with no view change.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Id 16 is reported as handled, but the value is not stored anywhere. Every other id
            // returns false, telling the caller the variable does not belong to this layout.
            case 16:
                return true;
            default:
                return false;
        }
    }

    public void setBirthdayCallback(BirthdayPicker birthdayCallback) {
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
        // Copies the flags and zeroes them under one lock, so a bit set by another thread after
        // this point starts a new pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Throws a RuntimeException when the view's tag is not this layout's tag string, so a root
     * from another layout is never cast into these fields. A null tag also fails, because equals
     * on the literal returns false.
     */
    public static ActivityBirthdayModifyBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_birthday_modify_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBirthdayModifyBinding(bindingComponent, view);
    }
}
