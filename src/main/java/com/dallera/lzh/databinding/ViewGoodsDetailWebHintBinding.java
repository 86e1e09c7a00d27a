/*
 * Applies fixed padding, margins, text size and view sizes to a web-hint block made of a root, a
 * hint text and two dividers. It has no variables and observes nothing. Its only work is the
 * layout pass set up by invalidateAll, which the constructor calls once.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

public class ViewGoodsDetailWebHintBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout rootLayout;
    private final TextView hintText;
    private final View topDivider;
    private final View bottomDivider;
    
    
    /**
     * All bits are set until invalidateAll() narrows them to 0x1.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
    
    
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    public ViewGoodsDetailWebHintBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 reserves no observed local fields, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0);
        // All four views are found by binding tag alone, at indexes 0 to 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hintText = (TextView) bindings[1];
        this.hintText.setTag(null);
        this.topDivider = (View) bindings[2];
        this.topDivider.setTag(null);
        this.bottomDivider = (View) bindings[3];
        this.bottomDivider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is the only place a bit is set, and 0x1 is the only bit executeBindings reads.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused with false.
        boolean variableSet = false;
        return variableSet;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a later invalidateAll during this pass is kept
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs once after each invalidateAll; later passes find 0 and do nothing.
        if ((dirtyFlags & 0x1L) != 0) {

            BaseViewModel.setPaddingBottom(this.rootLayout, 40);
            BaseViewModel.setTextSize(this.hintText, 26);
            BaseViewModel.setMarginTop(this.hintText, 40);
            BaseViewModel.setMarginTop(this.topDivider, 56);
            // Both dividers get the same height and width pair (1 and 268) and the same top
            // margin.
            BaseViewModel.setHeightAndWidth(this.topDivider, 1, 268);
            BaseViewModel.setMarginTop(this.bottomDivider, 56);
            BaseViewModel.setHeightAndWidth(this.bottomDivider, 1, 268);
        }
    }

    /**
     * The root must carry the tag "layout/view_goods_tab_tags_0"; any other tag, including none,
     * throws.
     */
    public static ViewGoodsDetailWebHintBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/view_goods_detail_web_hint_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewGoodsDetailWebHintBinding(bindingComponent, view);
    }
}
