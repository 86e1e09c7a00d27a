/*
 * Data-binding class for the item_sku layout: it exposes the root row and its word text view,
 * accepts variable id 19, and tracks one observed SkuBean in local field 0. A change to that bean
 * sets a dirty bit, while a binding pass only clears the bits.
 */
package com.dallera.common.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallera.common.bean.SkuBean;
import com.dallera.lzh.R;

public class ItemSkuBinding extends ViewDataBinding {
    
    public final LinearLayout root;
    
    public final TextView word;
    /**
     * -1 sets every bit, so the binding counts as pending until the first pass.
     */
    private long mDirtyFlags = -1;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The word view takes slot 1 and the root slot 0, giving the 2 slots mapped below.
        sViewsWithIds.put(R.id.word, 1);
    }
    
    public ItemSkuBinding(DataBindingComponent bindingComponent, View root) {
        // One local field slot, reported to onFieldChange as localFieldId 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.word = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 0x2, apart from the 0x1 bit a bean change sets, so the two causes stay
                // separate in the flags.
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
        boolean variableSet = true;
        switch(variableId) {
            
            case 19 :
                // accepted but not stored
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 holds the SkuBean, so the object is cast before its field id is
                // checked.
                return onChangeBean((SkuBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBean(SkuBean Bean, int fieldId) {
        switch (fieldId) {
            
            // Field id 0 means the whole bean changed; returning true makes the binding schedule a
            // rebind, and every other field id is ignored.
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
    }
   
    @SuppressWarnings("deprecation")
    public static ItemSkuBinding bind(View root, DataBindingComponent bindingComponent) {
        if (!"layout/item_sku_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ItemSkuBinding(bindingComponent, root);
    }
}
