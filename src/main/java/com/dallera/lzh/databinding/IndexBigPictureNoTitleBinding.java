/*
 * Binds one index list item for a flow entity: a large image, view and comment counts, an update
 * time, and a type label whose divider hides together with it when the type name is empty.
 * setFlow() registers the flow as observed slot 0, so field-0 changes on it also mark it dirty.
 * setPresenter() only stores the presenter for click handling. executeBindings() reads the flow's
 * fields, formats counts and the image URL through LinkNavigator, and writes the views; listeners
 * are attached only on a full rebind. Clicks route to openFlowDetail, openComments or openFlowList
 * with the current flow, and do nothing while no presenter is set.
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
import com.dallera.lzh.presenter3.IndexNavigator;
import com.dallera.lzh.helper.LinkNavigator;

public class IndexBigPictureNoTitleBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    
    private static final SparseIntArray viewIds = new SparseIntArray();
    public final RelativeLayout container;
    public final TextView commentText;
    public final TextView upTimeText;
    public final View topDivider;
    public final View bottomDivider;
    public final ImageView image;
    private final RelativeLayout root;
    private final TextView typeText;
    private final View typeDivider;
    public final View pointView;
    public final TextView viewCountText;
    // variables;
    private IndexNavigator presenter;
    private IndexTabModel.FlowsEntity flow;
    /**
     * Dirty bits: 0x1 flow changed, 0x2 presenter changed, 0x4 full rebind. Starting at -1 marks
     * every bit dirty until the first executeBindings() clears it.
     */
    private long mDirtyFlags = -1L;
    /**
     * Each listener forwards to _internalCallbackOnClick with its own source id (third 3, second
     * 2, first 1); executeBindings() puts first on the root, second on the container and third on
     * the type text.
     */
    private final View.OnClickListener clickThirdListener;
    private final View.OnClickListener clickSecondListener;
    private final View.OnClickListener clickFirstListener;

    static {
        // line2, point and line3 have no binding tags and are found by id at bindings indices 8, 9
        // and 10: topDivider, pointView and bottomDivider.
        viewIds.put(R.id.line2, 8);
        viewIds.put(R.id.point, 9);
        viewIds.put(R.id.line3, 10);
    }

    public IndexBigPictureNoTitleBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed-field slot, slot 0, used for the flow.
        super(bindingComponent, root, 1);
        // 11 sizes the bindings array; the tagged views at indices 1 to 7 have their tags cleared
        // below, while 8 to 10 come from viewIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, includes, viewIds);
        this.container = (RelativeLayout) bindings[2];
        this.container.setTag(null);
        this.commentText = (TextView) bindings[4];
        this.commentText.setTag(null);
        this.upTimeText = (TextView) bindings[5];
        this.upTimeText.setTag(null);
        this.topDivider = (View) bindings[8];
        this.bottomDivider = (View) bindings[10];
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.typeText = (TextView) bindings[6];
        this.typeText.setTag(null);
        this.typeDivider = (View) bindings[7];
        this.typeDivider.setTag(null);
        this.pointView = (View) bindings[9];
        this.viewCountText = (TextView) bindings[3];
        this.viewCountText.setTag(null);
        setRootTag(root);
        // listeners
        clickThirdListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        clickSecondListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        clickFirstListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Called last, so the first scheduled pass finds every view field and listener already
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the full-rebind bit is set; executeBindings() treats 0x4 as part of the 0x5 mask, so flow
            // views are bound as well as listeners.
            mDirtyFlags = 0x4L;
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
            case 16 :
                setPresenter((IndexNavigator) variable);
                break;
            case 19 :
                setFlow((IndexTabModel.FlowsEntity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPresenter(IndexNavigator Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        // The presenter affects no bound view here and is read only at click time, so its bit 0x2
        // is in no executeBindings() mask.
        super.requestRebind();
    }
    public void setFlow(IndexTabModel.FlowsEntity Flow) {
        // Moves observed slot 0 to the new flow; setting the same object again still marks 0x1 and
        // requests a rebind.
        updateRegistration(0, Flow);
        this.flow = Flow;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is in use; any other slot returns false, meaning nothing was marked
                // dirty.
                return onFlowChanged((IndexTabModel.FlowsEntity) object, fieldId);
        }
        return false;
    }

    private boolean onFlowChanged(IndexTabModel.FlowsEntity flow, int fieldId) {
        switch (fieldId) {
            // Only field id 0 of the flow marks it dirty; other field ids are ignored and return
            // false.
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
            // Taken and zeroed under the lock, so bits set while this pass runs are kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String flowMainImg = null;
        IndexNavigator presenter = this.presenter;
        IndexTabModel.FlowsEntity flow = this.flow;
        int flowView = 0;
        String flowFlowTypeName = null;
        int flowComment = 0;
        String flowUpTime = null;
        String commentCount;
        String viewCount;
        int visibility;
        String fullUrl;
        // 0x5 means flow changed (0x1) or full rebind (0x4). For example, after setFlow() alone
        // the flags are 0x1, so texts and image are rewritten but listeners (0x4 only) are not
        // re-attached; after setPresenter() alone they are 0x2 and nothing is written.
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null flow the locals keep their defaults, so the views receive
            // toFullUrl(null), formatCount(0), and a null type name and update time.
            if (flow != null) {
                // read flow.mainImg
                flowMainImg = flow.mainImg;
                // read flow.view
                flowView = flow.view;
                // read flow.flowTypeName
                flowFlowTypeName = flow.flowTypeName;
                // read flow.comment
                flowComment = flow.comment;
                // read flow.upTime
                flowUpTime = flow.upTime;
            }
            fullUrl = LinkNavigator.toFullUrl(flowMainImg);
            viewCount = LinkNavigator.formatCount(Integer.valueOf(flowView));
            boolean flowFlowTypeNameEmpty = StringUtils.isEmpty(flowFlowTypeName);
            commentCount = LinkNavigator.formatCount(Integer.valueOf(flowComment));
            // record which branch of the empty check was taken
            if ((dirtyFlags & 0x5L) != 0) {
                if (flowFlowTypeNameEmpty) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // read flow.flowTypeName.empty ? View.GONE : View.VISIBLE
            visibility = flowFlowTypeNameEmpty ? View.GONE : View.VISIBLE;
        } else {
            // These defaults never reach a view, because every view write below is guarded by the
            // same 0x5 mask.
            flowUpTime = null;
            commentCount = null;
            viewCount = null;
            fullUrl = null;
            visibility = 0;
        }
        // Listeners read presenter and flow only when clicked, so attaching them once per full
        // rebind is enough.
        if ((dirtyFlags & 0x4L) != 0) {
            this.container.setOnClickListener(clickSecondListener);
            this.root.setOnClickListener(clickFirstListener);
            this.typeText.setOnClickListener(clickThirdListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.commentText, commentCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.upTimeText, flowUpTime);
            // The image is requested at a fixed 702 by 320 size.
            BaseViewModel.loadImageWithSize(this.image, fullUrl, 702, 320);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, flowFlowTypeName);
            // Label and divider share one visibility: GONE when the type name is empty, VISIBLE
            // otherwise.
            this.typeText.setVisibility(visibility);
            this.typeDivider.setVisibility(visibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.viewCountText, viewCount);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Each case reads presenter and flow at click time, so a later setFlow() or setPresenter()
        // changes what a click sends without re-attaching listeners. With no presenter the click
        // is ignored, while a null flow is still passed on.
        switch (sourceId) {
            case 1: {
                IndexNavigator presenter = this.presenter;
                IndexTabModel.FlowsEntity flow = this.flow;
                if (presenter != null) {
                    presenter.openFlowDetail(flow);
                }
                break;
            }
            case 2: {
                IndexNavigator presenter = this.presenter;
                IndexTabModel.FlowsEntity flow = this.flow;
                if (presenter != null) {
                    presenter.openComments(flow);
                }
                break;
            }
            case 3: {
                IndexNavigator presenter = this.presenter;
                IndexTabModel.FlowsEntity flow = this.flow;
                if (presenter != null) {
                    presenter.openFlowList(flow);
                }
                break;
            }
        }
    }
    public static IndexBigPictureNoTitleBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged layout/index_big_picture_no_title_0 is accepted; any other tag, or
        // none, throws.
        if (!"layout/index_big_picture_no_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IndexBigPictureNoTitleBinding(bindingComponent, view);
    }
}
