/*
 * Keeps a navigator and a flow, records changes to each in a bitmask, and on a full rebind
 * attaches one click listener to the root view. A tap reaches the callback, which calls openVideo
 * on whichever navigator is current at that moment. executeBindings acts only on the full-rebind
 * bit, so setFlow and setPresenter make a binding pass pending without changing any view.
 */
package com.dallera.lzh.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.dallera.common.model.FlowModel;
import com.dallera.lzh.presenter.IndexNavigator;

/**
 * Binding of the home page video header (fragment_index_head_play_video): it keeps the home
 * model's video flow, and a click on it opens the video list through the index navigator.
 */
public class IndexPlayVideoHeadBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;
    private final View.OnClickListener openVideoClick;
    private FlowModel.FlowsEntity flow;
    private IndexNavigator presenter;
    /** 0x1 the flow, 0x2 the presenter, 0x4 the full rebind. */
    private long mDirtyFlags = -1L;

    public IndexPlayVideoHeadBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot: the root is the only view this layout binds.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Callback id 1 is the only click source, so the callback never needs to check it.
        openVideoClick = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is set here, which is the one bit executeBindings acts on.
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
        // Only the presenter has a variable id (2); the flow is set through setFlow, and other ids
        // return false.
        if (variableId == 2) {
            setPresenter((IndexNavigator) variable);
            return true;
        }
        return false;
    }

    public void setFlow(FlowModel.FlowsEntity flow) {
        this.flow = flow;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setPresenter(IndexNavigator presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that property 2 changed; the click callback uses the
        // new presenter from the next tap on.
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
            // Clearing under the lock keeps a setter that runs during the pass from losing its
            // bit.
            mDirtyFlags = 0;
        }
        // The listener is attached once per full rebind, after construction or invalidateAll;
        // later setter calls do not reattach it.
        if ((dirtyFlags & 0x4L) != 0) {
            rootLayout.setOnClickListener(openVideoClick);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Reads the current presenter once; a tap before any presenter is set does nothing.
        IndexNavigator presenter = this.presenter;
        if (presenter != null) {
            presenter.openVideo();
        }
    }
}
