/*
 * Binds a home page topic row whose only behaviour is its click: the root layout forwards it to
 * the presenter's onTopicClick with the current item. The item and presenter are stored and each
 * flags a rebind when set. executeBindings touches a view only on a full rebind, to attach the
 * listener, so neither value changes what is shown.
 */
package com.dallera.lzh.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.dallera.common.model.IndexFragmentTopModel;
import com.dallera.lzh.presenter.IndexNavigator;

/**
 * Binding of one of today's topics on the home page (item_view_index_topic): a click opens the
 * topic through the index navigator.
 */
public class ItemViewIndexTopicBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;
    private final View.OnClickListener clickListener;
    private IndexFragmentTopModel.TopicBean item;
    private IndexNavigator presenter;
    /** 0x1 the item, 0x2 the presenter, 0x4 the full rebind. */
    private long mDirtyFlags = -1L;

    public ItemViewIndexTopicBinding(DataBindingComponent bindingComponent, View root) {
        // No observable slots are reserved and setItem registers nothing, so a property change
        // inside the topic triggers no pass.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        switch (variableId) {
            case 1:
                setItem((IndexFragmentTopModel.TopicBean) variable);
                return true;
            case 2:
                setPresenter((IndexNavigator) variable);
                return true;
        }
        return false;
    }

    public void setItem(IndexFragmentTopModel.TopicBean item) {
        // Stored for the click callback; its 0x1 bit causes a pass, but no view reads the item.
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setPresenter(IndexNavigator presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x4 is acted on: after setItem the flags are 0x1, 0x1 & 0x4 is 0, and the pass
        // just clears them.
        if ((dirtyFlags & 0x4L) != 0) {
            rootLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // The presenter and item are read at click time, so the latest values set are used;
        // without a presenter the click is dropped, and the item passed may be null.
        IndexNavigator presenter = this.presenter;
        if (presenter != null) {
            presenter.onTopicClick(item);
        }
    }
}
