/*
 * Binds a title row and three clickable items, each holding a badge. invalidateAll sets bit 0x2,
 * and executeBindings uses that bit to apply paddings, margins and text sizes through
 * DimensionUtils and to attach three click listeners. A click reaches _internalCallbackOnClick
 * with its callback id. It is forwarded to onCarClick or onItemClick on whatever presenter
 * setViewModel stored at the moment of the click.
 */
package com.dallera.lzh.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.databinding.generated.callback.OnClickListener;
import com.dallera.lzh.presenter.MePresenter;
import top.talrator.binding.DimensionUtils;

public class ViewFragmentMeTopBinding extends ViewFragmentMeCarBinding implements OnClickListener.Listener  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x2.
     */
    private long mDirtyFlags = -1L;
    
    @NonNull
    private final LinearLayout llTitle;
    @NonNull
    private final TextView tvTitle;
    @NonNull
    private final TextView tvSubtitle;
    @NonNull
    private final TextView tvCount;
    /**
     * Callback ids 1, 2 and 3 are the cases _internalCallbackOnClick switches on. Id 1 is firstItem, 2 is
     * secondItem and 3 is thirdItem.
     */
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    /**
     * mapBindings fills a 10-slot array from the tagged views under root.
     */
    public ViewFragmentMeTopBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 0, 3, 6 and 9 are llTitle and the three text views kept in this class. Slots 1, 7 and
     * 4 are the item layouts and slots 2, 5 and 8 the badges, all handed to the base constructor.
     */
    private ViewFragmentMeTopBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            );
        this.llTitle = (LinearLayout) bindings[0];
        this.llTitle.setTag(null);
        this.tvTitle = (TextView) bindings[3];
        this.tvTitle.setTag(null);
        this.tvSubtitle = (TextView) bindings[6];
        this.tvSubtitle.setTag(null);
        this.tvCount = (TextView) bindings[9];
        this.tvCount.setTag(null);
        this.firstItem.setTag(null);
        this.thirdItem.setTag(null);
        this.secondItem.setTag(null);
        this.firstBadge.setTag(null);
        this.secondBadge.setTag(null);
        this.thirdBadge.setTag(null);
        setRootTag(root);
        // The listeners are created before invalidateAll, so they exist when the first pass
        // attaches them.
        this.mCallback3 = new OnClickListener(this, 3);
        this.mCallback1 = new OnClickListener(this, 1);
        this.mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the bit that gates all the setup in executeBindings.
            mDirtyFlags = 2L;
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
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Only variable id 2 is accepted. Any other id returns false.
        if (2 == variableId) {
            setViewModel((MePresenter) value);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MePresenter ViewModel) {
        // _internalCallbackOnClick reads this field when the click happens, so a new presenter takes effect for
        // clicks without waiting for a rebind.
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 marks the binding as pending. The setup block checks only 0x2.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed local fields, since the count passed to the base constructor is 0,
        // so every change is reported as not handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so bits set during the pass are kept for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MePresenter viewModel = this.viewModel;
        // llTitle gets 30 padding above and below. Each text view gets top margin 18 and text size
        // 26. Each badge gets text size 22, margins of 10 top, -30 left and -4 bottom, and size 46
        // by 30.
        if ((dirtyFlags & 0x2L) != 0) {
            DimensionUtils.setPaddingTop(this.llTitle, 30);
            DimensionUtils.setPaddingBottom(this.llTitle, 30);
            DimensionUtils.setMarginTop(this.tvTitle, 18);
            DimensionUtils.setTextSize(this.tvTitle, 26);
            DimensionUtils.setMarginTop(this.tvSubtitle, 18);
            DimensionUtils.setTextSize(this.tvSubtitle, 26);
            DimensionUtils.setMarginTop(this.tvCount, 18);
            DimensionUtils.setTextSize(this.tvCount, 26);
            DimensionUtils.setOnClick(this.firstItem, this.mCallback1);
            DimensionUtils.setOnClick(this.thirdItem, this.mCallback3);
            DimensionUtils.setOnClick(this.secondItem, this.mCallback2);
            DimensionUtils.setMarginTop(this.firstBadge, 10);
            DimensionUtils.setMarginLeft(this.firstBadge, (int) -30);
            DimensionUtils.setMarginBottom(this.firstBadge, (int) -4);
            DimensionUtils.setTextSize(this.firstBadge, 22);
            DimensionUtils.setSize(this.firstBadge, 46, 30);
            DimensionUtils.setTextSize(this.secondBadge, 22);
            DimensionUtils.setMarginTop(this.secondBadge, 10);
            DimensionUtils.setMarginLeft(this.secondBadge, (int) -30);
            DimensionUtils.setMarginBottom(this.secondBadge, (int) -4);
            DimensionUtils.setSize(this.secondBadge, 46, 30);
            DimensionUtils.setTextSize(this.thirdBadge, 22);
            DimensionUtils.setMarginTop(this.thirdBadge, 10);
            DimensionUtils.setMarginLeft(this.thirdBadge, (int) -30);
            DimensionUtils.setMarginBottom(this.thirdBadge, (int) -4);
            DimensionUtils.setSize(this.thirdBadge, 46, 30);
        }
    }

    /**
     * Ids 2 and 3 both call onItemClick and pass the clicked view. Id 1 calls onCarClick, which
     * takes no argument.
     */
    @Override
    public final void _internalCallbackOnClick(int viewId, View view) {
        // localize variables for thread safety
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull2 = false;
        // A null presenter makes any click do nothing, and an id other than 1, 2 or 3 matches no
        // case.
        MePresenter viewModel = this.viewModel;


        switch(viewId) {
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onItemClick(view);
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {
                    viewModel.onCarClick();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull2 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull2) {
                    viewModel.onItemClick(view);
                }
                break;
            }
        }
    }
}
