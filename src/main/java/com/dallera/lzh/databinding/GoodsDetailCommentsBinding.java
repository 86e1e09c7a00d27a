/*
 * Binds the goods-detail comments header, a row with icon, title, comment text and divider. Its
 * only dynamic behaviour is a click on container that forwards to the presenter's onFeedbackClick.
 * setPresenter marks bit 0x1 and invalidateAll sets 0x2. executeBindings acts only on 0x2,
 * applying fixed sizes and attaching the listener. The presenter is read when the click arrives,
 * so replacing it needs no view update.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.lzh.presenter3.GoodsDetailPresenter;

public class GoodsDetailCommentsBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private GoodsDetailPresenter presenter;
    public final ImageView icon;
    public final LinearLayout container;
    public final RelativeLayout headerLayout;
    public final TextView titleText;
    public final View divider;
    public final TextView commentText;
    private final View.OnClickListener clickCallback;

    public GoodsDetailCommentsBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Six views, all found by binding tag; each tag is cleared once a field holds the view.
        Object[] bindings = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.icon = ((ImageView) bindings[4]);
        this.icon.setTag(null);
        this.container = ((LinearLayout) bindings[2]);
        this.container.setTag(null);
        this.headerLayout = ((RelativeLayout) bindings[0]);
        this.headerLayout.setTag(null);
        this.titleText = ((TextView) bindings[3]);
        this.titleText.setTag(null);
        this.divider = ((View) bindings[5]);
        this.divider.setTag(null);
        this.commentText = ((TextView) bindings[1]);
        this.commentText.setTag(null);
        setRootTag(view);
        // Source id 1 is the only id; _internalCallbackOnClick ignores the id and always calls
        // onFeedbackClick.
        this.clickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only static bit 0x2, the one bit executeBindings acts on.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 16 is accepted; other ids return false, and a non-presenter value fails the
        // cast.
        boolean variableSet = true;
        switch (variableId) {
            case 16:
                setPresenter((GoodsDetailPresenter) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Bit 0x1 starts a pass in which no block runs, since executeBindings tests only 0x2.
     */
    public void setPresenter(GoodsDetailPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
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
        long dirtyFlags;
        // Clearing under the lock keeps bits set during this pass for the next rebind.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        GoodsDetailPresenter Presenter = this.presenter;

        // bit 0x2: static layout values, applied once after invalidateAll()
        if ((dirtyFlags & 2L) != 0) {
            BaseViewModel.setMarginLeftRight(icon, 13, 30);
            this.container.setOnClickListener(this.clickCallback);
            BaseViewModel.setHeight(headerLayout, 81);
            BaseViewModel.setTextSize(titleText, 26);
            BaseViewModel.setHeight(divider, 1);
            BaseViewModel.setMarginLeft(commentText, 30);
            BaseViewModel.setTextSize(commentText, 26);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Read at click time, so the latest presenter receives the click; a null one makes it a
        // no-op.
        GoodsDetailPresenter Presenter = this.presenter;
        // presenter != null
        boolean java_lang_Boolean_presenter = Presenter != null;

        if (java_lang_Boolean_presenter) {
            Presenter.onFeedbackClick();
        }
    }

    /**
     * Throws RuntimeException unless the root carries the comments layout tag.
     */
    public static GoodsDetailCommentsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/view_goods_detail_comments_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GoodsDetailCommentsBinding(bindingComponent, view);
    }

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Overwritten with 2 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

}
