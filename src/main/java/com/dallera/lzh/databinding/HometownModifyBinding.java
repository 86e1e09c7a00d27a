/*
 * Holds references to the views of a hometown picker screen for other code to fill and drive: the
 * title bar, a region row with its label, and three wheel views for province, city and region. It
 * binds no variables and observes nothing, so executeBindings has no view updates and only clears
 * the pending flags.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallera.lzh.R;
import com.dallera.lzh.presenter3.HometownPickerPresenter;
import com.dallera.lzh.ui.widget.CommonTitleBar;

import kankan.wheel.widget.WheelView;

public class HometownModifyBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Every child view is found by its view id and stored at indices 1 to 6 of objs. Only the root
     * at index 0 is located by its binding tag and cleared of it.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.region, 2);
        sViewsWithIds.put(R.id.tv_region, 3);
        sViewsWithIds.put(R.id.wv_province, 4);
        sViewsWithIds.put(R.id.wv_city, 5);
        sViewsWithIds.put(R.id.wv_region, 6);
    }

    private long dirtyFlags = -1L;
    public final LinearLayout region;
    public final RelativeLayout rootLayout;
    public final TextView regionLabel;
    public final WheelView cityWheel;
    public final WheelView provinceWheel;
    public final WheelView regionWheel;
    public final CommonTitleBar titleBar;

    public HometownModifyBinding(final android.databinding.DataBindingComponent bindingComponent, final View view) {
        // Zero observable slots, matching an onFieldChange that always returns false.
        super(bindingComponent, view, 0);

        final Object objs[] = mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);

        this.rootLayout = (RelativeLayout) objs[0];
        this.rootLayout.setTag(null);
        this.region = (LinearLayout) objs[2];
        this.titleBar = (CommonTitleBar) objs[1];
        this.regionLabel = (TextView) objs[3];
        this.cityWheel = (WheelView) objs[5];
        this.provinceWheel = (WheelView) objs[4];
        this.regionWheel = (WheelView) objs[6];

        setRootTag(view);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind. With no bound expressions, it only makes
            // hasPendingBindings true until the next executeBindings.
            this.dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 16 is accepted and reported as set, but the value is not kept; other ids return
            // false.
            case 16:
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Keeps no reference and requests no rebind, so calling it has no effect on the views.
     */
    public void setHandler(final HometownPickerPresenter handler) {

    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object observedObj, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot is taken only to clear the flags under the lock; no bit leads to view
            // work.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static HometownModifyBinding bind(final View view, final android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_hometown_modify_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HometownModifyBinding(bindingComponent, view);
    }
}
