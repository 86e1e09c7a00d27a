/*
 * Binds one large-picture feed card from a flow entity. It shows the title, description, update
 * time, type name, view and comment counts, and a main image whose URL is expanded before loading.
 * Three click sources route taps to the handler, each passing the current flow: the whole card
 * opens the flow detail, the comment area opens comments and the type label opens a flow list.
 * Setters and change callbacks set bits in dirtyFlags (0x1 flow, 0x2 handler, 0x4 full rebind).
 * executeBindings derives display values only when the flow changed or a full rebind is due, then
 * writes them to the views.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.dallera.common.model.IndexTabModel;
import com.dallera.lzh.R;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.presenter3.IndexNavigator;

public class IndexBigPictureBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Only the three dividers are listed here. They come back at indices 10 to 12 by view id and
     * keep their tags, while every other view is found by binding tag and cleared of it.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line2, 10);
        sViewsWithIds.put(R.id.point, 11);
        sViewsWithIds.put(R.id.line3, 12);
    }

    /**
     * Observed through slot 0; setFlow moves the registration whenever a new flow is set.
     */
    private IndexTabModel.FlowsEntity flow;
    private long dirtyFlags = -1L;
    public final RelativeLayout commentLayout;
    public final TextView countText;
    private final View.OnClickListener cardClickListener;
    public final TextView timeText;
    private final TextView typeText;
    public final View divider;
    public final View dividerBottom;
    public final ImageView mainImage;
    private final RelativeLayout rootLayout;
    private final View typeDivider;
    public final View pointDivider;
    private final View.OnClickListener secondClickListener;
    public final TextView descText;
    public final TextView titleText;
    public final TextView viewCountText;
    private final View.OnClickListener firstClickListener;
    private IndexNavigator handler;

    public IndexBigPictureBinding(final android.databinding.DataBindingComponent bindingComponent, final View view) {
        // One observable slot, which setFlow uses for the flow object.
        super(bindingComponent, view, 1);

        final Object objs[] = mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds);

        this.commentLayout = (RelativeLayout) objs[4];
        this.commentLayout.setTag(null);
        this.countText = (TextView) objs[6];
        this.countText.setTag(null);
        this.timeText = (TextView) objs[7];
        this.timeText.setTag(null);
        this.divider = (View) objs[10];
        this.dividerBottom = (View) objs[12];
        this.mainImage = (ImageView) objs[1];
        this.mainImage.setTag(null);
        this.rootLayout = (RelativeLayout) objs[0];
        this.rootLayout.setTag(null);
        this.typeText = (TextView) objs[8];
        this.typeText.setTag(null);
        this.typeDivider = (View) objs[9];
        this.typeDivider.setTag(null);
        this.pointDivider = (View) objs[11];
        this.descText = (TextView) objs[3];
        this.descText.setTag(null);
        this.titleText = (TextView) objs[2];
        this.titleText.setTag(null);
        this.viewCountText = (TextView) objs[5];
        this.viewCountText.setTag(null);

        setRootTag(view);

        // Source ids go by where executeBindings attaches each listener, regardless of the field
        // names: 3 is on typeText, 2 on commentLayout and 1 on rootLayout.
        this.cardClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.secondClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.firstClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full rebind replaces pending bits with 0x4, which passes both the 0x4 listener
            // check and the 0x5 content check.
            this.dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 16:
                setHandler((IndexNavigator) variable);
                break;
            case 19:
                setFlow((IndexTabModel.FlowsEntity) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(final IndexNavigator handler) {
        this.handler = handler;
        synchronized (this) {
            // Not tested in executeBindings; the handler is read from the field when a tap
            // arrives.
            this.dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setFlow(final IndexTabModel.FlowsEntity flow) {
        // Re-targets observable slot 0 to the new flow so that its later changes call
        // onFieldChange.
        updateRegistration(0, flow);

        this.flow = flow;
        synchronized (this) {
            this.dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object observedObj, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFlowChanged((IndexTabModel.FlowsEntity) observedObj, fieldId);
        }
        return false;
    }

    private boolean onFlowChanged(final IndexTabModel.FlowsEntity flow, final int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the flow dirty; other ids return false and trigger nothing.
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x1;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults remain when flow is null: strings stay null and counts stay 0, and they
        // still go through the formatting calls below.
        int flowViewInt = 0;
        java.lang.String flowMainImgUrl = null;
        boolean flowFlowTypeNameEmpty = false;
        int flowCommentInt = 0;
        final IndexNavigator handler = this.handler;
        int flowTypeVisibility = 0;
        final IndexTabModel.FlowsEntity flow = this.flow;
        java.lang.String flowFlowTitle = null;
        java.lang.String flowFlowDesc = null;
        java.lang.String flowViewCountString = null;
        java.lang.String flowCommentCountString = null;
        java.lang.String flowFlowTypeName = null;
        java.lang.String flowFullMainImgUrl = null;
        java.lang.String flowUpTime = null;

        if ((dirtyFlags & 0x5) != 0) {

                if (flow != null) {
                    // read flow.mainImg
                    flowMainImgUrl = flow.mainImg;
                    // read flow.flowTitle
                    flowFlowTitle = flow.flowTitle;
                    // read flow.flowDesc
                    flowFlowDesc = flow.flowDesc;
                    // read flow.view
                    flowViewInt = flow.view;
                    // read flow.flowTypeName
                    flowFlowTypeName = flow.flowTypeName;
                    // read flow.comment
                    flowCommentInt = flow.comment;
                    // read flow.upTime
                    flowUpTime = flow.upTime;
                }

            // Runs whenever the 0x5 mask matches, even with a null flow, so toFullUrl and
            // formatCount then receive null and 0.
            flowFullMainImgUrl = LinkNavigator.toFullUrl(flowMainImgUrl);
            flowViewCountString = LinkNavigator.formatCount(flowViewInt);
            flowFlowTypeNameEmpty = StringUtils.isEmpty(flowFlowTypeName);
            flowCommentCountString = LinkNavigator.formatCount(flowCommentInt);
            // Always true inside this block. The 0x10 and 0x8 bits record which branch applies on
            // the local copy only and are not written back to the field.
            if ((dirtyFlags & 0x5) != 0) {
                    if (flowFlowTypeNameEmpty) {
                            dirtyFlags |= 0x10;
                    }
                    else {
                            dirtyFlags |= 0x8;
                    }
            }

            // read flow.flowTypeName.empty ?  View.GONE : View.VISIBLE
            flowTypeVisibility = ((flowFlowTypeNameEmpty) ? (8) : (0));
        }

        // Listeners are attached only on a full rebind, normally once after construction. A flow
        // change alone (flags 0x1) skips this, because 0x1 & 0x4 is zero.
        if ((dirtyFlags & 0x4) != 0) {
            this.commentLayout.setOnClickListener(this.secondClickListener);
            this.rootLayout.setOnClickListener(this.firstClickListener);
            this.typeText.setOnClickListener(this.cardClickListener);
        }

        if ((dirtyFlags & 0x5) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countText, flowCommentCountString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, flowUpTime);
            // The expanded URL is passed to the BaseViewModel loader together with the fixed sizes
            // 702 and 320.
            BaseViewModel.loadImageWithSize(this.mainImage, flowFullMainImgUrl, 702, 320);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, flowFlowTypeName);
            // The type label and its divider share one visibility value. An empty type name gives
            // 8, which hides both and removes their space from the layout; a non-empty name gives
            // 0.
            this.typeText.setVisibility(flowTypeVisibility);
            this.typeDivider.setVisibility(flowTypeVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descText, flowFlowDesc);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, flowFlowTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.viewCountText, flowViewCountString);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Each branch rereads handler and flow, so a tap uses whatever was set last even if no
        // rebind has run. A null handler drops the tap, and a null flow is passed on as it is.
        switch (sourceId) {
            case 1: {
                final IndexNavigator handler = this.handler;
                final IndexTabModel.FlowsEntity flow = this.flow;
                final boolean handlerJavaLangObjectNull = handler != null;
                if (handlerJavaLangObjectNull) {
                    handler.openFlowDetail(flow);
                }
                break;
            }
            case 2: {
                final IndexNavigator handler1 = this.handler;
                final IndexTabModel.FlowsEntity flow1 = this.flow;
                final boolean handlerJavaLangObjectNull1 = handler1 != null;
                if (handlerJavaLangObjectNull1) {
                    handler1.openComments(flow1);
                }
                break;
            }
            case 3: {
                final IndexNavigator handler2 = this.handler;
                final IndexTabModel.FlowsEntity flow2 = this.flow;
                final boolean handlerJavaLangObjectNull2 = handler2 != null;
                if (handlerJavaLangObjectNull2) {
                    handler2.openFlowList(flow2);
                }
                break;
            }
        }
    }

    public static IndexBigPictureBinding bind(final View view, final android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout tag or a RuntimeException is thrown.
        if (!"layout/index_big_picture_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IndexBigPictureBinding(bindingComponent, view);
    }
}
