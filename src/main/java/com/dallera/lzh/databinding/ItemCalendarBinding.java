/*
 * Binds a calendar list item: a padded RelativeLayout holding an ImageView that shows a
 * CalendarBean's image at a fixed size. setCalendar registers the bean as observed slot 0 and
 * raises bit 0x1, and bean changes arriving through onFieldChange raise the same bit.
 * executeBindings takes the flags, rebuilds the image URL through LinkNavigator.toFullUrl when 0x1
 * or the full-pass bit 0x4 is set, and applies padding and size only on the full pass.
 */
package com.dallera.lzh.databinding;

import android.view.View;
import android.widget.ImageView;

public class ItemCalendarBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * 0x1 marks a calendar change and 0x4 a full pass; -1 lasts only until the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.ImageView image;

    private com.dallera.common.bean.CalendarBean calendar;

    public ItemCalendarBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed local field: the calendar at slot 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.image = (ImageView)bindings[1];
        this.image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 16 and 19 report true and any other id reports false; only 19 stores anything.
        boolean variableSet = true;
        switch(variableId) {
            case 16 :
                // accepted, but not used by this layout
                break;
            case 19 :
                setCalendar((com.dallera.common.bean.CalendarBean) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setCalendar(com.dallera.common.bean.CalendarBean Calendar) {
        // Moves the change listener to the new bean before storing it, so later notifications come
        // from the current calendar.
        updateRegistration(0, Calendar);
        this.calendar = Calendar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCalendar((com.dallera.common.bean.CalendarBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCalendar(com.dallera.common.bean.CalendarBean Calendar, int fieldId) {
        // Only field id 0 marks the item dirty; other ids return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the clear share one lock, so changes made during the pass schedule
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String CalendarCalendarImg = null;
        com.dallera.common.bean.CalendarBean calendar = this.calendar;

        // Example: a field change on the bean leaves 0x1. 0x1 & 0x5 is nonzero, so the URL is
        // rebuilt and reloaded, while 0x1 & 0x4 is zero, so padding and size are left alone.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null calendar leaves the image path null, and null is still passed to
                // toFullUrl.
                if (calendar != null) {
                    // read calendar.calendarImg
                    CalendarCalendarImg = calendar.calendarImg;
                }


                // read LinkNavigator.toFullUrl(calendar.calendarImg)
                CalendarCalendarImg = com.dallera.lzh.helper.LinkNavigator.toFullUrl(CalendarCalendarImg);
        }
        // Padding and size are constants, so they are applied only on a full pass.
        if ((dirtyFlags & 0x4L) != 0) {

            com.talrelin.fastandroiddev3.base.BaseViewModel.setPadding(this.mboundView0, 20);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setHeightAndWidth(this.image, 1173, 710);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The size arguments here are 710 and 1173, the reverse of the setHeightAndWidth call
            // above.
            com.talrelin.fastandroiddev3.base.BaseViewModel.loadImageWithSize(this.image, CalendarCalendarImg, 710, 1173);
        }
    }
    public static ItemCalendarBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not the item_calendar layout tag, including a null tag.
        if (!"layout/item_calendar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCalendarBinding(bindingComponent, view);
    }
}
