/*
 * Binds the activity list layout. The constructor maps the view tree once into an array and takes
 * the root LinearLayout, the nested list binding and the title bar from it, then schedules a first
 * rebind. A dirty-flag long, guarded by the object's lock, is shared by invalidateAll, the change
 * callback and executeBindings. Bit 0x1 marks a change in the nested binding, and 0x2 marks a full
 * invalidation. The nested binding is invalidated and executed along with this one.
 */
package com.talrelin.fastandroiddev3.header;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.dallera.lzh.R;

/**
 * Binding for the fastandroiddev3_activity_list_common layout, which includes
 * fastandroiddev3_fragment_list_common.
 */
public class ActivityListCommonBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    static {
        // Three binding slots. Slot 0, the root, includes the list fragment layout, and that
        // layout's binding lands in slot 1.
        includedLayouts = new IncludedLayouts(3);
        includedLayouts.setIncludes(0, new String[] {"fastandroiddev3_fragment_list_common"},
                new int[] {1}, new int[] {R.layout.fastandroiddev3_fragment_list_common});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.talrelin.fastandroiddev3.R.id.titleBar, 2);
    }
    // views
    public final com.talrelin.fastandroiddev3.header.FragmentListCommonBinding includedBinding;
    private final android.widget.LinearLayout rootLayout;
    public final com.talrelin.fastandroiddev3.ui.CommonTitleBar titleBar;
    /**
     * Starts with every bit set, until the constructor's invalidateAll narrows it to 0x2.
     */
    private long dirtyFlags = -1L;

    public ActivityListCommonBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the count of observed local fields; only the nested binding is observed, as id
        // 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds);
        this.includedBinding = (com.talrelin.fastandroiddev3.header.FragmentListCommonBinding) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar = (com.talrelin.fastandroiddev3.ui.CommonTitleBar) bindings[2];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x2L;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, even when this binding's own
        // flags are clear.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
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
            case 0 :
                return onChangeIncludedBinding((com.talrelin.fastandroiddev3.header.FragmentListCommonBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 of the nested binding sets bit 0x1 and asks for a rebind by returning true;
     * any other field id returns false.
     */
    private boolean onChangeIncludedBinding(com.talrelin.fastandroiddev3.header.FragmentListCommonBinding IncludedBinding, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                        dirtyFlags |= 0x1L;
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under one lock means a flag set during the batch survives for
            // the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        includedBinding.executePendingBindings();
        // batch finished
    }

    public static ActivityListCommonBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fastandroiddev3_activity_list_common_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityListCommonBinding(bindingComponent, view);
    }
}
