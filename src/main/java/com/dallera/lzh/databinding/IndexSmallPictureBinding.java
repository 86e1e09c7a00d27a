/*
 * Binds one small-picture index list item for a flow entity: an image, title, description, view
 * and comment counts, an update time, and a type label whose divider hides with it when the type
 * name is empty. setFlow() keeps the flow observed on slot 0, and setPresenter() only stores the
 * presenter used by the click handlers. executeBindings() reads the flow's fields, formats counts
 * and the image URL through LinkNavigator, and writes the views. The three click listeners are
 * attached only on a full rebind. Clicks on the root, the card and the type label call
 * openFlowDetail, openComments and openFlowList respectively.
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

public class IndexSmallPictureBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    
    private static final SparseIntArray viewIds = new SparseIntArray();
    public final RelativeLayout card;
    public final TextView commentText;
    public final TextView upTimeText;
    public final View topDivider;
    public final View bottomDivider;
    public final ImageView image;
    private final RelativeLayout root;
    private final TextView typeText;
    private final View typeDivider;
    public final View pointView;
    public final TextView descText;
    public final TextView titleText;
    public final TextView viewCountText;
    // variables;
    private IndexNavigator presenter;
    private IndexTabModel.FlowsEntity flow;
    /**
     * Dirty bits: 0x1 flow changed, 0x2 presenter changed, 0x4 full rebind; -1 leaves every bit
     * set until the first pass clears it.
     */
    private long mDirtyFlags = -1L;
    /**
     * The names do not follow source ids: first is id 3 on the type label, second is id 2 on the
     * card, third is id 1 on the root.
     */
    private final View.OnClickListener clickFirstListener;
    private final View.OnClickListener clickSecondListener;
    private final View.OnClickListener clickThirdListener;

    static {
        // line2, point and line3 have no binding tags and are found by id at indices 10, 11 and
        // 12: topDivider, pointView and bottomDivider.
        viewIds.put(R.id.line2, 10);
        viewIds.put(R.id.point, 11);
        viewIds.put(R.id.line3, 12);
    }

    public IndexSmallPictureBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // 13 sizes the bindings array; the tagged views at indices 1 to 9 have their tags cleared
        // below.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, includes, viewIds);
        this.card = (RelativeLayout) bindings[4];
        this.card.setTag(null);
        this.commentText = (TextView) bindings[6];
        this.commentText.setTag(null);
        this.upTimeText = (TextView) bindings[7];
        this.upTimeText.setTag(null);
        this.topDivider = (View) bindings[10];
        this.bottomDivider = (View) bindings[12];
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.typeText = (TextView) bindings[8];
        this.typeText.setTag(null);
        this.typeDivider = (View) bindings[9];
        this.typeDivider.setTag(null);
        this.pointView = (View) bindings[11];
        this.descText = (TextView) bindings[3];
        this.descText.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.viewCountText = (TextView) bindings[5];
        this.viewCountText.setTag(null);
        setRootTag(root);
        // listeners
        clickFirstListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        clickSecondListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        clickThirdListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 belongs to both executeBindings() masks, so a full rebind writes every view and
            // re-attaches all three listeners.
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
            // 0x2 is in neither executeBindings() mask, so a presenter change writes no view; the
            // click handlers read the presenter when clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setFlow(IndexTabModel.FlowsEntity Flow) {
        // Moves observed slot 0 to the new flow; a later field-0 change on it marks 0x1 through
        // onFlowChanged().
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
                return onFlowChanged((IndexTabModel.FlowsEntity) object, fieldId);
        }
        return false;
    }

    private boolean onFlowChanged(IndexTabModel.FlowsEntity flow, int fieldId) {
        switch (fieldId) {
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
            // Taken and zeroed in one locked step, so bits set while this pass runs are kept for
            // the next.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String flowMainImg = null;
        IndexNavigator presenter = this.presenter;
        IndexTabModel.FlowsEntity flow = this.flow;
        String flowFlowTitle = null;
        String flowFlowDesc = null;
        int flowView = 0;
        String flowFlowTypeName = null;
        int flowComment = 0;
        String flowUpTime = null;
        String commentCount;
        String viewCount;
        int visibility;
        String fullUrl;
        // 0x5 means flow changed or full rebind. For example, a flow field change gives 0x1, so
        // all texts and the image are rewritten while the listeners, which need 0x4, stay as they
        // are.
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null flow the locals keep their null and 0 defaults, so the views get
            // toFullUrl(null), formatCount(0) and null texts.
            if (flow != null) {
                // read flow.mainImg
                flowMainImg = flow.mainImg;
                // read flow.flowTitle
                flowFlowTitle = flow.flowTitle;
                // read flow.flowDesc
                flowFlowDesc = flow.flowDesc;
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
            // These defaults are never shown, because the view writes below are guarded by the
            // same 0x5 mask.
            flowUpTime = null;
            commentCount = null;
            viewCount = null;
            fullUrl = null;
            visibility = 0;
        }
        // Listeners read presenter and flow only when clicked, so they need attaching only on a
        // full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.card.setOnClickListener(clickSecondListener);
            this.root.setOnClickListener(clickThirdListener);
            this.typeText.setOnClickListener(clickFirstListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The image is requested at a fixed 186 by 210 size.
            BaseViewModel.loadImageWithSize(this.image, fullUrl, 186, 210);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, flowFlowTypeName);
            // Label and divider share one visibility: GONE for an empty type name, VISIBLE
            // otherwise.
            this.typeText.setVisibility(visibility);
            this.typeDivider.setVisibility(visibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descText, flowFlowDesc);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, flowFlowTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.commentText, commentCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.upTimeText, flowUpTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.viewCountText, viewCount);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId 1 is the root, 2 the card and 3 the type label. Each case reads presenter and
        // flow at click time and does nothing without a presenter, while a null flow is still
        // passed on.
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
    public static IndexSmallPictureBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged layout/index_small_picture_0 is accepted; any other tag, or none,
        // throws.
        if (!"layout/index_small_picture_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IndexSmallPictureBinding(bindingComponent, view);
    }
}
