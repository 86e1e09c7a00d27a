/*
 * Binds a bottom bar layout: a hint-and-comment widget, a hint text, a title and a subtitle text,
 * left and right icons and a divider line under a RelativeLayout root. Other layouts in this
 * package include it, and their bindings invalidate it and flush its pending work. A full
 * invalidate sets bit 0x2, which makes the pass apply fixed margins, sizes, paddings and text
 * sizes to six views through BaseViewModel's static helpers. A view model change that arrives
 * through onFieldChange() sets bit 0x1. setVariable() accepts id 19 without reading the value.
 */
package com.dallera.lzh.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.lzh.R;
import com.dallera.lzh.ui.widget.HintAddCommentView;

public class ViewCommontBottomBlackBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the divider is found by id, in slot 7. Slots 1 to 6 are tagged views and slot 0 is
        // the root, which gives the 8 slots passed to mapBindings().
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_line, 7);
    }

    public final HintAddCommentView hintAddComment;
    public final ImageView ivLeft;
    public final ImageView ivRight;
    private final RelativeLayout rootLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView hintText;
    /**
     * Found by id only, so this view keeps its tag, and the pass never adjusts it.
     */
    public final View viewLine;
    private long mDirtyFlags = -1L;

    public ViewCommontBottomBlackBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field, id 0, which onFieldChange() casts to a BaseViewModel.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.hintAddComment = (HintAddCommentView) bindings[1];
        this.hintAddComment.setTag((Object) null);
        this.ivLeft = (ImageView) bindings[6];
        this.ivLeft.setTag((Object) null);
        this.ivRight = (ImageView) bindings[4];
        this.ivRight.setTag((Object) null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.titleText = (TextView) bindings[5];
        this.titleText.setTag((Object) null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag((Object) null);
        this.hintText = (TextView) bindings[2];
        this.hintText.setTag((Object) null);
        this.viewLine = (View) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 runs the fixed layout setup; 0x1 is set by view model changes and does no view
            // work in executeBindings().
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for id 19, and the value itself is not read. Every other id returns
        // false, signalling that this layout does not declare it.
        switch (variableId) {
            case 19 :
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((BaseViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(BaseViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // The bit is ORed in, so a pending full invalidate (0x2) is kept alongside it.
                    // Returning true reports the change as handled.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every argument here is a constant, so each run of this block applies the same layout.
        if ((dirtyFlags & 0x2L) != 0) {
            BaseViewModel.setMarginLeft(this.hintAddComment , 40);

            BaseViewModel.setHeightAndWidth(this.hintAddComment, 64, 426);

            BaseViewModel.setMarginRight(this.ivLeft , -24);
            BaseViewModel.setMarginRight(this.ivRight , -20);
            BaseViewModel.setMarginRight(this.titleText , 40);
            BaseViewModel.setMarginTop(this.titleText , 20);
            BaseViewModel.setTextSize(this.titleText , 20);
            BaseViewModel.setPaddingLeftRight(this.titleText , 10 , 10);
            BaseViewModel.setMarginTop(this.subtitleText , 20);
            BaseViewModel.setTextSize(this.subtitleText , 20);
            BaseViewModel.setPaddingLeftRight(this.subtitleText , 10 , 10);
            BaseViewModel.setPaddingLeft(this.hintText , 24);
            BaseViewModel.setTextSize(this.hintText , 28);
        }
    }

    public static ViewCommontBottomBlackBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The check runs before construction, so a mismatched or null tag throws without building
        // a binding.
        if (!"layout/view_commont_bottom_black_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewCommontBottomBlackBinding(bindingComponent, view);
    }
}
