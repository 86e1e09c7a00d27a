/*
 * Binds the feedback screen layout. The constructor pulls the root LinearLayout, a CommonTitleBar
 * and the suggestion and contact EditTexts out of the inflated tree, and the rest of the class
 * only tracks a dirty flag. invalidateAll() marks the binding dirty and asks for a rebind, and
 * executeBindings() just clears that flag. setVariable() accepts variable id 16 without storing
 * it, so no view is ever updated from data.
 */
package com.dallera.lzh.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talrelin.fastandroiddev3.ui.CommonTitleBar;
import com.dallera.lzh.R;
import com.dallera.lzh.presenter3.FeedbackPresenter;

public class ActivityFeedbackBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;
    /**
     * Maps view ids to indexes in the array that mapBindings() returns; the root takes index 0 on
     * its own, so it needs no entry here.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final EditText etContact;
    public final EditText etSuggestion;
    public final CommonTitleBar titleBar;
    /**
     * Starts with every bit set so hasPendingBindings() is true from the start; the constructor's
     * invalidateAll() then narrows it to 0x2.
     */
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;

    public ActivityFeedbackBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 4 has to exceed the highest index used in viewsWithIds and in the casts below;
        // a layout with other view types at these indexes makes the casts throw
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.etContact = (EditText) bindings[3];
        this.etSuggestion = (EditText) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar = (CommonTitleBar) bindings[1];
        setRootTag(root);
        this.invalidateAll();
    }

    static {
        viewsWithIds.put(R.id.title_layout, 1);
        viewsWithIds.put(R.id.et_suggestion, 2);
        viewsWithIds.put(R.id.et_contact, 3);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 16 is reported as handled, so a caller setting a presenter on this layout gets
            // true, but the value is dropped.
            case 16:
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPresenter(FeedbackPresenter presenter) {}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags under the lock lets a rebind requested while this runs
        // leave its bits for the next pass; here clearing them is the whole effect.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ActivityFeedbackBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root whose tag names this layout is accepted; any other tag, including null,
        // throws.
        if (!"layout/activity_feedback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFeedbackBinding(bindingComponent, view);
    }
}
