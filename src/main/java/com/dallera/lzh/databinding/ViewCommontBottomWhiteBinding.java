/*
 * Binds the white bottom bar of a flow detail page: a comment entry view, title text, two icons,
 * and comment and collect counters. A FlowDetailModel set through setModel() is observed at slot 0
 * and its nested FlowEntity at slot 1, so whole-object notifications from either mark the counters
 * dirty. executeBindings() then reads the entity's comment and collect numbers, formats them with
 * LinkNavigator.formatCount() and shows both counters only when there is at least one comment.
 * Fixed sizes and three click listeners are applied on the first pass, and each click reads the
 * current presenter and model when it fires.
 */
package com.dallera.lzh.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.common.model.FlowDetailModel;
import com.dallera.lzh.R;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.presenter3.FlowPicturePresenter;
import com.dallera.lzh.ui.widget.HintAddCommentView;

public class ViewCommontBottomWhiteBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final HintAddCommentView commentView;
    public final ImageView favoriteIcon;
    public final ImageView shareIcon;
    public final TextView commentCount;
    public final TextView collectCount;
    public final TextView titleText;
    public final View divider;
    private FlowPicturePresenter presenter;
    private FlowDetailModel model;
    /**
     * Bits: 0x1 model, 0x2 nested flow entity, 0x4 presenter, 0x8 full pass; 0xb is 0x1|0x2|0x8,
     * the set that recomputes the counters.
     */
    private long dirtyFlags = -1;
    public final RelativeLayout rootLayout;
    private final View.OnClickListener commentClickListener;
    private final View.OnClickListener collectClickListener;
    private final View.OnClickListener backClickListener;

    public ViewCommontBottomWhiteBinding(DataBindingComponent bindingComponent, View root) {
        // Two observed slots: 0 for the model and 1 for model.flow, matching the cases in
        // onFieldChange().
        super(bindingComponent, root, 2);
        // Eight indexes with 0 the root; only the divider is found by id (R.id.view_line), the
        // rest by binding tags, and it is the one view whose tag is not cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.commentView = (HintAddCommentView) bindings[1];
        this.commentView.setTag(null);
        this.favoriteIcon = (ImageView) bindings[5];
        this.favoriteIcon.setTag(null);
        this.shareIcon = (ImageView) bindings[3];
        this.shareIcon.setTag(null);
        this.commentCount = (TextView) bindings[6];
        this.commentCount.setTag(null);
        this.collectCount = (TextView) bindings[4];
        this.collectCount.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.divider = (View) bindings[7];
        setRootTag(root);
        // Id 3 is on favoriteIcon, id 2 on shareIcon and id 1 on the root layout; _internalCallbackOnClick() maps these
        // to openComments, toggleCollect and onPause.
        this.commentClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.collectClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.backClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.invalidateAll();
    }

    static {
        viewsWithIds.put(R.id.view_line, 7);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets to 0x8 alone; that pass also recomputes the counters, since 0x8 is part of
            // mask 0xb.
            dirtyFlags = 0x8;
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
            case 16:
                setPresenter((FlowPicturePresenter) variable);
                break;
            case 20:
                setModel((FlowDetailModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPresenter(FlowPicturePresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // Bit 0x4 is in no mask of executeBindings(), so a new presenter changes no view and
            // only alters what later clicks call.
            dirtyFlags |= 0x4;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setModel(FlowDetailModel model) {
        // Registers the new model at slot 0 before storing it; its nested entity is registered at
        // slot 1 during the next executeBindings().
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot numbers come from updateRegistration(): 0 is the model and 1 is the flow entity
            // read from it.
            case 0:
                return onChangeModel((FlowDetailModel) object, fieldId);
            case 1:
                return onChangeModelFlow((FlowDetailModel.FlowEntity) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(FlowDetailModel model, int fieldId) {
        // Only field id 0 counts; property-specific notifications from the model return false and
        // cause no rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelFlow(FlowDetailModel.FlowEntity modelFlow, int fieldId) {
        // Bit 0x2 alone still falls inside mask 0xb, so a change on the entity refreshes both
        // counters.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2;
                }
                return true;
            }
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
        FlowPicturePresenter presenter = this.presenter;
        String commentCountString = null;
        FlowDetailModel model = this.model;
        FlowDetailModel.FlowEntity modelFlow = null;
        String collectCountString = null;
        int commentVisibility = 0;
        int flowComment = 0;
        int flowCollect = 0;
        boolean hasComments = false;
        // Runs for a model change, an entity change or the first pass.
        if ((dirtyFlags & 0xbL) != 0) {
            if (model != null) {
                modelFlow = model.flow;
            }
            // Re-pointing slot 1 on every pass keeps the listener on whichever entity model.flow
            // holds now; with a null model or flow the slot is cleared.
            this.updateRegistration(1, modelFlow);
            if (modelFlow != null) {
                flowComment = modelFlow.comment;
                flowCollect = modelFlow.collect;
            }
            // Example: comment 0 and collect 5 give hasComments false, so both counters become
            // INVISIBLE even though the collect text is set from formatCount(5); with comment 2
            // both show.
            hasComments = flowComment > 0;
            commentCountString = LinkNavigator.formatCount(flowComment);
            collectCountString = LinkNavigator.formatCount(flowCollect);
            if ((dirtyFlags & 0xbL) != 0) {
                if (hasComments) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // both counters are hidden while there are no comments
            commentVisibility = hasComments ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(this.backClickListener);
            BaseViewModel.setMarginLeft(this.commentView, 40);
            BaseViewModel.setHeightAndWidth(this.commentView, 64, 426);
            this.favoriteIcon.setOnClickListener(this.commentClickListener);
            // The negative right margins, -24 and -20, are passed to BaseViewModel as given.
            BaseViewModel.setMarginRight(this.favoriteIcon, -24);
            this.shareIcon.setOnClickListener(this.collectClickListener);
            BaseViewModel.setMarginRight(this.shareIcon, -20);
            BaseViewModel.setMarginRight(this.commentCount, 40);
            BaseViewModel.setMarginTop(this.commentCount, 20);
            BaseViewModel.setTextSize(this.commentCount, 20);
            BaseViewModel.setPaddingLeftRight(this.commentCount, 10, 10);
            BaseViewModel.setMarginTop(this.collectCount, 20);
            BaseViewModel.setTextSize(this.collectCount, 20);
            BaseViewModel.setPaddingLeftRight(this.collectCount, 10, 10);
            BaseViewModel.setPaddingLeft(this.titleText, 24);
            BaseViewModel.setTextSize(this.titleText, 28);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Text and visibility come from the same pass, so a hidden counter still holds the
            // latest formatted value.
            TextViewBindingAdapter.setText(this.commentCount, commentCountString);
            this.commentCount.setVisibility(commentVisibility);
            TextViewBindingAdapter.setText(this.collectCount, collectCountString);
            this.collectCount.setVisibility(commentVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int view, View clickedView) {
        FlowPicturePresenter presenter;
        // A null presenter ignores the click; cases 2 and 3 pass the current model even when it is
        // null.
        switch (view) {
            case 1:
                presenter = this.presenter;
                if (presenter != null) {
                    presenter.onPause();
                }
                break;
            case 2:
                presenter = this.presenter;
                FlowDetailModel model = this.model;
                if (presenter != null) {
                    presenter.toggleCollect(model);
                }
                break;
            case 3:
                presenter = this.presenter;
                model = this.model;
                if (presenter != null) {
                    presenter.openComments(model);
                }
                break;
        }
    }

    public static ViewCommontBottomWhiteBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; anything else throws.
        if (!"layout/view_commont_bottom_white_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewCommontBottomWhiteBinding(bindingComponent, view);
    }
}
