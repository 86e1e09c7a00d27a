/*
 * Keeps a RecommendFlow's picture and title on screen and forwards root clicks to
 * CrowdfundingNavigator.openRecommendFlow. Setters raise dirty bits under the lock: 1 for a new or
 * wholly changed flow, 2 for the navigator and 4 for a full invalidation. They then request a
 * rebind. executeBindings snapshots and clears the bits, refreshes the image and title when bit 1
 * or bit 4 is present, and wires the listener only on bit 4.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.RelativeLayout;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.common.model.CrowdfundingIndexModel.RecommendFlow;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.presenter3.CrowdfundingNavigator;

/**
 * Binds a story flow cell: its image and, under it, its title; a click on the root opens the recommended flow.
 */
public class DingzhiStoryBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view here is found by id. All three views come from binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private CrowdfundingNavigator itemHandler;
    private RecommendFlow flow;
    private final ImageView flowImage;
    private final TextView titleText;
    private final RelativeLayout rootLayout;
    private final View.OnClickListener clickListener;
    /**
     * invalidateAll() in the constructor replaces this with 4 before the first pass.
     */
    private long dirtyFlags = -1;

    public DingzhiStoryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Fills three slots: the root in slot 0, the image in slot 1 and the title in slot 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.flowImage = (ImageView) bindings[1];
        this.flowImage.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        // Callback id 1 routes root clicks to _internalCallbackOnClick.
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A handler-only change still reports pending work, although the pass it triggers
            // updates no view.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 16:
                setItemHandler((CrowdfundingNavigator) variable);
                return true;
            case 19:
                setFlow((RecommendFlow) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Binding never reads the navigator; the click reads it when it happens.
     */
    public void setItemHandler(CrowdfundingNavigator ItemHandler) {
        this.itemHandler = ItemHandler;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setFlow(RecommendFlow Flow) {
        // Moves the observer to the new flow, so notices from the previous flow stop dirtying this
        // cell.
        updateRegistration(0, Flow);
        this.flow = Flow;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFlowChanged((RecommendFlow) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onFlowChanged(RecommendFlow Flow, int fieldId) {
        // Only field id 0, the whole-object notice, dirties the cell. Single-property notices
        // return false.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String flowFlowImg;
        String flowFlowTitle = null;
        // Snapshot and reset in one locked step, so bits raised during binding schedule a further
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CrowdfundingNavigator itemHandler = this.itemHandler;
        RecommendFlow flow = this.flow;
        // With flags 4, 4 & 5 = 4 and both image and title refresh. With flags 2, the result is 0
        // and nothing reloads.
        if ((dirtyFlags & 5) != 0) {
            // A null flow gives a null image path and a null title, which clears the text.
            flowFlowImg = flow != null ? flow.flowImg : null;
            flowFlowTitle = flow != null ? flow.flowTitle : null;
            flowFlowImg = LinkNavigator.toFullUrl(flowFlowImg);
        } else {
            flowFlowImg = null;
        }
        if ((4 & dirtyFlags) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 5) != 0) {
            // The image is always requested at 300 by 120, whatever the flow.
            BaseViewModel.loadImageWithSize(this.flowImage, flowFlowImg, 300, 120);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, flowFlowTitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int _internalCallbackNumInBindingAdapter, View callbackArg_0) {
        CrowdfundingNavigator itemHandler = this.itemHandler;
        RecommendFlow flow = this.flow;
        boolean callbackHandlerNotNull = itemHandler != null;
        // The flow is read at click time and may be null. Without a navigator the click does
        // nothing.
        if (callbackHandlerNotNull) {
            itemHandler.openRecommendFlow(flow);
        }
    }

    public static DingzhiStoryBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the root carries this layout's marker tag.
        if ("layout/item_dingzhi_story_0".equals(view.getTag())) {
            return new DingzhiStoryBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
