/*
 * Binds one row: its TextView shows the brand's name, and tapping the row passes that brand's id
 * to the presenter. Setting brand or handler, or a change notified by the observed brand, ORs a
 * bit into mDirtyFlags and requests a rebind. executeBindings() then takes and clears the bits
 * under the lock and rewrites the text only when the brand bit or the all-bindings bit is set. The
 * click listener reads both variables at tap time, so a handler set after the last pass still
 * takes effect.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.dallera.common.bean.Brand;
import com.dallera.lzh.presenter3.BrandSearchPresenter;

public class SuggestListItemBinding extends android.databinding.ViewDataBinding implements
		android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView brandName;
    // variables
    private BrandSearchPresenter handler;
    private Brand brand;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    /**
     * Starting at -1 sets every bit, and the constructor's invalidateAll() then narrows the flags to 0x4 for
     * the first pass.
     */
    private long mDirtyFlags = -1L;

    public SuggestListItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local field, id 0, under which setBrand registers the brand.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.brandName = (android.widget.TextView) bindings[1];
        this.brandName.setTag(null);
        setRootTag(root);
        // Source id 1 comes back to _internalCallbackOnClick(int, View), which does not switch on
        // it because the row has only this listener.
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 13 and 16 must match the ids each setter passes to notifyPropertyChanged. Any other
        // id leaves state untouched and returns false.
        boolean variableSet = true;
        switch(variableId) {
            case 13 :
                setBrand((com.dallera.common.bean.Brand) variable);
                break;
            case 16 :
                setHandler((com.dallera.lzh.presenter3.BrandSearchPresenter) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setHandler(BrandSearchPresenter handler) {
        // 0x2 is in no mask tested by executeBindings(). The click code reads the handler when the tap happens.
        this.handler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setBrand(Brand brand) {
        // Registering under local field id 0 sends the new brand's later change notifications to
        // onBrandChanged(Brand, int).
        updateRegistration(0, brand);
        this.brand = brand;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onBrandChanged((com.dallera.common.bean.Brand) object, fieldId);
        }
        return false;
    }
    private boolean onBrandChanged(Brand brand, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the brand dirty. A notification for any other field id returns
            // false and schedules no rebind.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dallera.lzh.presenter3.BrandSearchPresenter handler = this.handler;
        java.lang.String brandBrandName = null;
        com.dallera.common.bean.Brand brand = this.brand;

        // 0x5 is brand (0x1) plus all bindings (0x4). For example, after setBrand alone the flags
        // are 0x1, and 0x1 & 0x5 is nonzero, so the name is read. A null brand yields a null name,
        // which is then passed to setText.
        if (((dirtyFlags & 0x5L) != 0)) {


                // read brand != null ? brand.getBrandName() : null
                brandBrandName = ((brand) != (null)) ? (brand.getBrandName()) : (null);
        }
        // The listener is installed only on the all-bindings pass. It holds no data, so later
        // brand changes never need to reinstall it.
        if (((dirtyFlags & 0x4L) != 0)) {

                this.rootLayout.setOnClickListener(clickListener);
        }
        if (((dirtyFlags & 0x5L) != 0)) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.brandName, brandBrandName);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.dallera.lzh.presenter3.BrandSearchPresenter handler = this.handler;
        com.dallera.common.bean.Brand brand = this.brand;
        // A tap with no handler, or with a handler but no brand, does nothing. Otherwise the id of
        // the brand as it is at tap time is passed.
        if ((handler) != (null)) {

            boolean brandJavaLangObjectNull = (brand) != (null);
            if (brandJavaLangObjectNull) {


                handler.openBrandLink(brand.getBrandId());
            }
        }
    }
    /* flag mapping
    flag 0 (0x1L): brand
    flag 1 (0x2L): handler
    flag 2 (0x4L): all bindings
        flag mapping end*/
    public static SuggestListItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker, an untagged view included, makes bind
        // throw RuntimeException before the constructor runs.
        if (!"layout/suggest_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SuggestListItemBinding(bindingComponent, view);
    }
}
