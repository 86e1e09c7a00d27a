/*
 * Binds the calendar screen's root and two ImageView buttons to a CalendarPresenter. The
 * constructor maps seven views, clears the tags on the bound ones and calls invalidateAll. Its 0x2
 * bit makes the first executeBindings attach mCallback1 to nextBtn and mCallback2 to prevBtn.
 * Clicks arrive in _internalCallbackOnClick keyed by source id and call whichever presenter is set
 * at that moment.
 */
package com.dallera.lzh.databinding;

import android.view.View;

import com.dallera.lzh.R;

/**
 * Binds the calendar screen. The next and previous buttons forward clicks to CalendarPresenter
 * through _internalCallbackOnClick().
 */
public class CalendarBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids titleBar, line, viewPager and hint to binding indices 3 to 6; indices 0 to 2
     * are the root and the two tagged buttons.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 3);
        sViewsWithIds.put(R.id.line, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
        sViewsWithIds.put(R.id.hint, 6);
    }
    // views
    public final android.widget.ImageView backImage;
    public final android.view.View line;
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.ImageView nextBtn;
    private final android.widget.ImageView prevBtn;
    public final android.widget.RelativeLayout titleBar;
    public final com.talrelin.fastandroiddev3.ui.VerticalViewPager viewPager;
    // variables
    private com.dallera.lzh.presenter3.CalendarPresenter presenter;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Bit 0x1 marks a presenter change and 0x2 a full pass; -1 lasts only until the constructor's
     * invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1;

    public CalendarBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: index 0 is the root, 1 and 2 are the buttons, and 3 to 6 come from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.backImage = (android.widget.ImageView)bindings[6];
        this.line = (android.view.View) bindings[4];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextBtn = (android.widget.ImageView)bindings[1];
        this.nextBtn.setTag(null);
        this.prevBtn = (android.widget.ImageView)bindings[2];
        this.prevBtn.setTag(null);
        this.titleBar = (android.widget.RelativeLayout) bindings[3];
        this.viewPager = (com.talrelin.fastandroiddev3.ui.VerticalViewPager) bindings[5];
        setRootTag(root);
        // listeners
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR leaves only the full-pass bit pending.
                mDirtyFlags = 0x2L;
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
        // Only id 16 is accepted; a non-null value of another type throws ClassCastException at
        // the cast.
        switch(variableId) {
            case 16 :
                setPresenter((com.dallera.lzh.presenter3.CalendarPresenter) variable);
        return true;
        }
        return false;
    }

    public void setPresenter(com.dallera.lzh.presenter3.CalendarPresenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // Setting 0x1 requests a rebind, but executeBindings only acts on 0x2. Changing the
            // presenter therefore needs no rebind, because _internalCallbackOnClick() reads this.presenter at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered (local field count 0), so there is never a field change to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared under the lock, so a setter racing with the bind keeps its bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dallera.lzh.presenter3.CalendarPresenter presenter = this.presenter;
        // Listeners are attached only on a full pass; a later setPresenter raises 0x1 alone and
        // skips this block.
        if ((dirtyFlags & 0x2L) != 0) {

            this.nextBtn.setOnClickListener(mCallback1);
            this.prevBtn.setOnClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId 2 comes from prevBtn and calls close(), and sourceId 1 comes from nextBtn and
        // calls shareCalendar(); any other id does nothing.
        switch(sourceId) {
            case 2: {
                boolean PresenterJavaLangObjectNull = false;
                com.dallera.lzh.presenter3.CalendarPresenter presenter = this.presenter;
                // presenter != null
                PresenterJavaLangObjectNull = (presenter) != (null);
                // With no presenter set, a click is dropped.
                if (PresenterJavaLangObjectNull) {

                    presenter.close();
                }
                break;
            }
            case 1: {
                boolean PresenterJavaLangObjectNull = false;
                com.dallera.lzh.presenter3.CalendarPresenter presenter = this.presenter;
                // presenter != null
                PresenterJavaLangObjectNull = (presenter) != (null);
                if (PresenterJavaLangObjectNull) {



                    presenter.shareCalendar();
                }
                break;
            }
        }
    }
    public static CalendarBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for activity_calendar; a mismatched or null tag throws.
        if (!"layout/activity_calendar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CalendarBinding(bindingComponent, view);
    }
}
