/*
 * Binds the new-order-detail activity layout, whose root holds a title bar, a recycler list and
 * one included action bar. The constructor pulls all four views out of the inflated tree in a
 * single mapBindings pass and keeps them in fields. It has no bindable data of its own, so its
 * dirty-flag work only tracks the included ViewOrderDetailActionBinding: invalidating, checking
 * for pending work and executing bindings each pass on to that child. bind() is the way in and
 * rejects any view whose tag is not this layout's.
 */
package com.dallera.order.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView;
import com.talrelin.fastandroiddev3.ui.CommonTitleBar;
import com.dallera.order.R;

public class ActivityNewOrderDetailBinding extends ViewDataBinding {

    /**
     * Four binding slots: the root at index 0, the included action layout at 1, the title bar at 2
     * and the list at 3, matching the casts in the constructor.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include is declared on the view at index 0, the root, and its binding lands in slot
        // 1, inflated from view_order_detail_action.
        sIncludes.setIncludes(0, new String[]{"view_order_detail_action"},
                new int[]{1},
                new int[] {R.layout.view_order_detail_action});
        sViewsWithIds = new SparseIntArray();
        // These views carry ids but no binding expressions, so they are found by id and placed in
        // slots 2 and 3.
        sViewsWithIds.put(R.id.titleBar, 2);
        sViewsWithIds.put(R.id.list, 3);
    }

    /**
     * Starts with every bit set, until the constructor's invalidateAll narrows it to the
     * everything bit 4.
     */
    private long mDirtyFlags = -1L;
    public final IRecyclerView orderList;
    private final RelativeLayout root;
    public final ViewOrderDetailActionBinding includedAction;
    public final CommonTitleBar titleBar;

    public ActivityNewOrderDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed local fields; the included binding is local field 0, as
        // handled in onFieldChange.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.orderList = (IRecyclerView) bindings[3];
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.includedAction = (ViewOrderDetailActionBinding) bindings[1];
        this.titleBar = (CommonTitleBar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The child is invalidated as well, so a full rebind of this screen also redraws the
            // action bar.
            mDirtyFlags = 4L;
        }
        includedAction.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Even with no dirty bits here, the screen still reports pending work while the included
        // action bar has some.
        return includedAction.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 8:
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onIncludedChanged((ViewOrderDetailActionBinding) object, fieldId);
        }
        return false;
    }

    /**
     * A change notification with field id 0 from the included binding sets bit 0x1 and returns
     * true so that a rebind is scheduled; other field ids are ignored.
     */
    private boolean onIncludedChanged(ViewOrderDetailActionBinding included, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared under the lock, and the only work left is flushing the included
        // binding's own pending changes.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        includedAction.executePendingBindings();
    }


    /**
     * Only a root view tagged for this layout is accepted; any other tag throws, with the tag
     * shown in the message.
     */
    public static ActivityNewOrderDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_new_order_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNewOrderDetailBinding(bindingComponent, view);
    }

}
