/*
 * Ties the reading header's RecyclerView to the binding runtime and holds its IndexNavigator. The
 * constructor maps the root and the list in one walk and flags a full rebind. setPresenter, called
 * directly or through setVariable with id 2, stores the navigator, sets bit 0x1, fires a change
 * for that id and requests a rebind. The pass then only clears the flags, since no view is bound
 * to a variable.
 */
package com.dallera.lzh.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.dallera.lzh.R;
import com.dallera.lzh.presenter.IndexNavigator;

/**
 * Binding of the home page reading header (fragment_index_head_good_text_read): the list of flows;
 * its presenter is the index navigator.
 */
public class IndexGoodTextHeadBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    public final RecyclerView recyclerView;
    private final LinearLayout rootLayout;
    private IndexNavigator presenter;
    /** 0x1 the presenter, 0x2 the full rebind. */
    private long mDirtyFlags = -1L;

    public IndexGoodTextHeadBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root and slot 1 is the view with R.id.recyclerView.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 2 returns false, which tells the caller that this binding does not
        // hold that variable.
        switch (variableId) {
            case 2:
                setPresenter((IndexNavigator) variable);
                return true;
        }
        return false;
    }

    public void setPresenter(IndexNavigator presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // The change is fired before the rebind request, so observers of property 2 hear of it
        // even though this layout's pass draws nothing from it.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
