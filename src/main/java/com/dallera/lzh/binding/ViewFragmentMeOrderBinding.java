/*
 * Binds an order summary block: a header row with a detail link, five clickable items that each
 * hold a badge and a label, a price area and two dividers, all built from an array of root views.
 * All visual setup is fixed and runs when bit 0x2 from invalidateAll is set. That pass sizes
 * badges, labels and containers and attaches six click listeners. Clicks reach
 * _internalCallbackOnClick with a callback id, which is mapped to openOrders with a tab index or
 * to openRefunds on the presenter current at that moment.
 */
package com.dallera.lzh.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.databinding.generated.callback.OnClickListener;
import com.dallera.lzh.presenter.MePresenter;
import top.talrator.binding.DimensionUtils;

public class ViewFragmentMeOrderBinding extends ViewFragmentMeCarListBinding implements OnClickListener.Listener  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x2.
     */
    private long mDirtyFlags = -1L;
    
    @NonNull
    private final TextView tvPay;
    @NonNull
    private final TextView tvReceive;
    @NonNull
    private final TextView tvComment;
    @NonNull
    private final TextView tvRefund;
    @NonNull
    private final TextView tvDetail;
    @NonNull
    private final LinearLayout layoutPrice;
    @NonNull
    private final TextView tvTip;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;

    /**
     * This layout has several top-level roots. mapBindings scans all of them into a 20-slot array.
     */
    public ViewFragmentMeOrderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 and slot 3 are plain views, 1 is a RelativeLayout, 2 is tvDetail and 4 is
     * layoutPrice. Slots 5 to 19 form five groups of three: an item layout, a badge and a label.
     * The labels tvTip, tvPay, tvReceive, tvComment and tvRefund sit at 7, 10, 13, 16 and 19. Only
     * roots[0] is passed on as the binding's root view.
     */
    private ViewFragmentMeOrderBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (TextView) bindings[6]
            , (TextView) bindings[12]
            , (TextView) bindings[9]
            , (TextView) bindings[15]
            , (TextView) bindings[18]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[17]
            , (RelativeLayout) bindings[1]
            , (View) bindings[0]
            , (View) bindings[3]
            );
        // Each mapped view has its binding tag cleared once its field holds it.
        this.firstBadge.setTag(null);
        this.thirdBadge.setTag(null);
        this.secondBadge.setTag(null);
        this.fourthBadge.setTag(null);
        this.fifthBadge.setTag(null);
        this.firstItem.setTag(null);
        this.thirdItem.setTag(null);
        this.secondItem.setTag(null);
        this.fourthItem.setTag(null);
        this.fifthItem.setTag(null);
        this.headerLayout.setTag(null);
        this.tvPay = (TextView) bindings[10];
        this.tvPay.setTag(null);
        this.tvReceive = (TextView) bindings[13];
        this.tvReceive.setTag(null);
        this.tvComment = (TextView) bindings[16];
        this.tvComment.setTag(null);
        this.tvRefund = (TextView) bindings[19];
        this.tvRefund.setTag(null);
        this.tvDetail = (TextView) bindings[2];
        this.tvDetail.setTag(null);
        this.layoutPrice = (LinearLayout) bindings[4];
        this.layoutPrice.setTag(null);
        this.tvTip = (TextView) bindings[7];
        this.tvTip.setTag(null);
        this.topDivider.setTag(null);
        this.headerDivider.setTag(null);
        // setRootTag receives the whole array, so every root is tagged with this binding, not only
        // roots[0].
        setRootTag(roots);
        // Six listeners carry ids 1 to 6, and that id is all _internalCallbackOnClick uses to tell
        // which view was clicked. They must exist before invalidateAll starts the pass that
        // attaches them.
        this.mCallback1 = new OnClickListener(this, 1);
        this.mCallback5 = new OnClickListener(this, 5);
        this.mCallback4 = new OnClickListener(this, 4);
        this.mCallback6 = new OnClickListener(this, 6);
        this.mCallback2 = new OnClickListener(this, 2);
        this.mCallback3 = new OnClickListener(this, 3);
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
        // _internalCallbackOnClick reads this field when the click happens, so a new presenter is used on the next
        // click even before any rebind.
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 marks the binding as pending. The setup block in executeBindings checks only
            // 0x2.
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
        if ((dirtyFlags & 0x2L) != 0) {
            // Each of the five badges gets the same five settings: text size 22, top margin 10,
            // left margin -30, bottom margin -4 and size 46 by 30.
            DimensionUtils.setTextSize(this.firstBadge, 22);
            DimensionUtils.setMarginTop(this.firstBadge, 10);
            DimensionUtils.setMarginLeft(this.firstBadge, (int) -30);
            DimensionUtils.setMarginBottom(this.firstBadge, (int) -4);
            DimensionUtils.setSize(this.firstBadge, 46, 30);
            DimensionUtils.setTextSize(this.thirdBadge, 22);
            DimensionUtils.setMarginTop(this.thirdBadge, 10);
            DimensionUtils.setMarginLeft(this.thirdBadge, (int) -30);
            DimensionUtils.setMarginBottom(this.thirdBadge, (int) -4);
            DimensionUtils.setSize(this.thirdBadge, 46, 30);
            DimensionUtils.setTextSize(this.secondBadge, 22);
            DimensionUtils.setMarginTop(this.secondBadge, 10);
            DimensionUtils.setMarginLeft(this.secondBadge, (int) -30);
            DimensionUtils.setMarginBottom(this.secondBadge, (int) -4);
            DimensionUtils.setSize(this.secondBadge, 46, 30);
            DimensionUtils.setTextSize(this.fourthBadge, 22);
            DimensionUtils.setMarginTop(this.fourthBadge, 10);
            DimensionUtils.setMarginLeft(this.fourthBadge, (int) -30);
            DimensionUtils.setMarginBottom(this.fourthBadge, (int) -4);
            DimensionUtils.setSize(this.fourthBadge, 46, 30);
            DimensionUtils.setTextSize(this.fifthBadge, 22);
            DimensionUtils.setMarginTop(this.fifthBadge, 10);
            DimensionUtils.setMarginLeft(this.fifthBadge, (int) -30);
            DimensionUtils.setMarginBottom(this.fifthBadge, (int) -4);
            DimensionUtils.setSize(this.fifthBadge, 46, 30);
            // Item-to-callback pairs are firstItem 2, secondItem 3, thirdItem 4, fourthItem 5 and
            // fifthItem 6. tvDetail gets callback 1 further down.
            DimensionUtils.setOnClick(this.firstItem, this.mCallback2);
            DimensionUtils.setOnClick(this.thirdItem, this.mCallback4);
            DimensionUtils.setOnClick(this.secondItem, this.mCallback3);
            DimensionUtils.setOnClick(this.fourthItem, this.mCallback5);
            DimensionUtils.setOnClick(this.fifthItem, this.mCallback6);
            // The header row is 100 units tall with 35 padding on each side. Every label gets top
            // margin 18 and text size 26.
            DimensionUtils.setHeight(this.headerLayout, 100);
            DimensionUtils.setPaddingLeft(this.headerLayout, 35);
            DimensionUtils.setPaddingRight(this.headerLayout, 35);
            DimensionUtils.setMarginTop(this.tvPay, 18);
            DimensionUtils.setTextSize(this.tvPay, 26);
            DimensionUtils.setMarginTop(this.tvReceive, 18);
            DimensionUtils.setTextSize(this.tvReceive, 26);
            DimensionUtils.setMarginTop(this.tvComment, 18);
            DimensionUtils.setTextSize(this.tvComment, 26);
            DimensionUtils.setMarginTop(this.tvRefund, 18);
            DimensionUtils.setTextSize(this.tvRefund, 26);
            DimensionUtils.setOnClick(this.tvDetail, this.mCallback1);
            DimensionUtils.setHeight(this.layoutPrice, 184);
            DimensionUtils.setMarginTop(this.tvTip, 18);
            DimensionUtils.setTextSize(this.tvTip, 26);
            DimensionUtils.setHeight(this.topDivider, 14);
            DimensionUtils.setHeight(this.headerDivider, 1);
        }
    }

    /**
     * Callback ids map to presenter calls. Id 1 (tvDetail) calls openOrders(0). Ids 2 to 5 (first
     * to fourth item) call openOrders(1) to openOrders(4). Id 6 (fifth item) calls openRefunds.
     * For example, a tap on thirdItem arrives as id 4 and calls openOrders(3).
     */
    @Override
    public final void _internalCallbackOnClick(int SourceId, View callbackArg) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull2 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull3 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull5 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull6 = false;
        // Reading the field once means every check in this call sees the same presenter. A null
        // presenter makes any click do nothing, and an id outside 1 to 6 matches no case.
        MePresenter viewModel = this.viewModel;


        switch(SourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openOrders(0);
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {
                    viewModel.openOrders(4);
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull2 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull2) {
                    viewModel.openOrders(3);
                }
                break;
            }
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull3 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull3) {
                    viewModel.openRefunds();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull5 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull5) {
                    viewModel.openOrders(1);
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull6 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull6) {
                    viewModel.openOrders(2);
                }
                break;
            }
        }
    }
}
