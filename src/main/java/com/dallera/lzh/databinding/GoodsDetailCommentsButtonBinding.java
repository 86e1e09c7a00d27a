/*
 * Binds one comment button inside a LinearLayout row and forwards its click to a
 * GoodsDetailPresenter. The row and button take slots 0 and 1. setViewModel sets bit 0x1 and
 * invalidateAll sets bit 0x2, but executeBindings acts only on 0x2. On that pass it sets the row's
 * bottom margin and padding and the button's text size, height and width, and attaches the
 * button's listener. The presenter is looked up when the click happens.
 */
package com.dallera.lzh.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.lzh.presenter3.GoodsDetailPresenter;

/**
 * Binds the comments button row; its one listener calls onFeedbackClick.
 */
public class GoodsDetailCommentsButtonBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener{

    /**
     * Held only for the click: a change alone (bit 0x1) clears the dirty flags without touching
     * any view.
     */
    private GoodsDetailPresenter viewModel;

    public final Button btnComment;

    private final LinearLayout rootLayout;
    private final View.OnClickListener mOnCommentClick;

    /**
     * The -1 start value is replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    public GoodsDetailCommentsButtonBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.btnComment = (Button) bindings[1];
        this.btnComment.setTag(null);
        setRootTag(root);
        // listeners
        mOnCommentClick = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1; nothing in executeBindings depends on that bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 16 is the only one accepted; any other id returns false.
            case 16 :
                setViewModel((GoodsDetailPresenter) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(GoodsDetailPresenter viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a setter racing with this pass keeps its bit for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoodsDetailPresenter viewModel = this.viewModel;
        // Only a full invalidate applies dimensions and the listener, and they stay on the views
        // afterwards.
        if ((dirtyFlags & 0x2L) != 0) {

            BaseViewModel.setMarginBottom(this.rootLayout, 14);
            BaseViewModel.setPaddingBottomTop(this.rootLayout, 30, 30);
            this.btnComment.setOnClickListener(mOnCommentClick);
            BaseViewModel.setTextSize(this.btnComment, 26);
            // Arguments are 64 then 210 for setHeightAndWidth.
            BaseViewModel.setHeightAndWidth(this.btnComment, 64, 210);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        GoodsDetailPresenter viewModel = this.viewModel;


        // sourceId is not checked because only listener id 1 exists; with a null viewModel the
        // click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onFeedbackClick();
        }
    }
    public static GoodsDetailCommentsButtonBinding bind(View view, DataBindingComponent bindingComponent) {
        // verify the view tag matches
        if(!("layout/view_goods_detail_comments_button_0".equals(view.getTag()))) {
            // Also thrown for a null tag, because equals on the literal then returns false.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GoodsDetailCommentsButtonBinding(bindingComponent, view);
    }
}
