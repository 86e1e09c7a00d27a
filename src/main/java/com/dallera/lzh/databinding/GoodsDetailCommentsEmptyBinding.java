/*
 * Binds the empty comments block: a LinearLayout container holding a message text and a retry
 * button, whose click goes to a GoodsDetailPresenter. setViewModel only stores the presenter and
 * sets bit 0x1. Bit 0x2 from invalidateAll is the only bit executeBindings checks. On that pass it
 * applies the container's height, margin and padding, the text sizes, the button's top margin and
 * size, and the button's listener. Clicks look up the presenter at click time, so replacing it
 * needs no rebind.
 */
package com.dallera.lzh.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.lzh.presenter3.GoodsDetailPresenter;

/**
 * Binds the empty comments block; its retry button calls onFeedbackClick.
 */
public class GoodsDetailCommentsEmptyBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener{

    /**
     * Read only when the retry button is clicked; null makes the click do nothing.
     */
    private GoodsDetailPresenter viewModel;

    public final LinearLayout llEmptyContainer;
    public final TextView tvEmptyMessage;
    public final Button btnRetry;
    private final View.OnClickListener mOnRetryClick;

    /**
     * Bit 0x1 means viewModel changed and 0x2 means a full invalidate; the -1 start value is
     * replaced in the constructor.
     */
    private long mDirtyFlags = -1;

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    public GoodsDetailCommentsEmptyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.llEmptyContainer = (LinearLayout) bindings[0];
        this.llEmptyContainer.setTag(null);
        this.tvEmptyMessage = (TextView) bindings[1];
        this.tvEmptyMessage.setTag(null);
        this.btnRetry = (Button) bindings[2];
        this.btnRetry.setTag(null);
        setRootTag(root);
        // listeners
        mOnRetryClick = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Called after the listener is created, because the first full pass attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1, which executeBindings never reads anyway.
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
            // Variable id 16 is the only one accepted; any other id returns false, and a value of
            // the wrong type throws ClassCastException at the cast.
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
        // Copy and clear under the lock, so a setter racing with this pass keeps its bit for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoodsDetailPresenter viewModel = this.viewModel;
        // Only a full invalidate applies these values, so a later setViewModel leaves the sizes
        // and listener already on the views untouched.
        if ((dirtyFlags & 0x2L) != 0) {

            BaseViewModel.setMarginBottom(this.llEmptyContainer, 14);
            BaseViewModel.setHeight(this.llEmptyContainer, 240);
            BaseViewModel.setPaddingLeftRight(this.llEmptyContainer, 30, 30);
            BaseViewModel.setTextSize(this.tvEmptyMessage, 28);
            BaseViewModel.setMarginTop(this.btnRetry, 40);
            // The retry button's listener has source id 1.
            this.btnRetry.setOnClickListener(mOnRetryClick);
            BaseViewModel.setTextSize(this.btnRetry, 26);
            // Arguments are 64 then 160 for setHeightAndWidth.
            BaseViewModel.setHeightAndWidth(this.btnRetry, 64, 160);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        GoodsDetailPresenter viewModel = this.viewModel;


        // sourceId is not checked because id 1 is the only listener; a null viewModel makes the
        // click a no-op.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onFeedbackClick();
        }
    }
    public static GoodsDetailCommentsEmptyBinding bind(View view, DataBindingComponent bindingComponent) {
        // verify the view tag matches
        if(!("layout/view_goods_detail_comments_empty_0".equals(view.getTag()))) {
            // Also thrown for a null tag, because equals on the literal then returns false.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GoodsDetailCommentsEmptyBinding(bindingComponent, view);
    }
}
