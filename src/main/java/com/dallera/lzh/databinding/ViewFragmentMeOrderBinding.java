/*
 * Binds the order section of the "me" screen, a layout that inflates as several root views, so the
 * constructor takes an array of roots. It holds five order entries, each with a count badge and a
 * text, plus a header, a detail link, a footer and two dividers. Like the car binding, it observes
 * no fields and acts on the full-bind bit alone: executeBindings sizes every view through
 * BaseViewModel and attaches six click listeners. Taps go to _internalCallbackOnClick, which opens
 * the presenter's order list with a status index from 0 to 4, or its work-order list.
 */
package com.dallera.lzh.databinding;

import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnClickListener.Listener;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.lzh.presenter3.ProfilePresenter;

public class ViewFragmentMeOrderBinding extends ViewDataBinding implements Listener {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView paymentCount;
    public final TextView deliveryCount;
    public final TextView fundraisingCount;
    public final TextView receiptCount;
    public final TextView workOrderCount;
    public final LinearLayout payLayout;
    public final LinearLayout receiveLayout;
    public final LinearLayout cancelLayout;
    public final LinearLayout commentLayout;
    public final LinearLayout refundLayout;
    public final RelativeLayout headerLayout;
    public final View topDivider;
    public final View bottomDivider;
    private ProfilePresenter viewModel;
    private long mDirtyFlags = -1L;
    private final TextView titleText;
    private final TextView subtitleText;
    private final TextView dateText;
    private final TextView countText;
    private final TextView detailText;
    private final LinearLayout footerLayout;
    private final TextView actionText;
    private final View.OnClickListener payClickListener;
    private final View.OnClickListener cancelClickListener;
    private final View.OnClickListener commentClickListener;
    private final View.OnClickListener refundClickListener;
    private final View.OnClickListener detailClickListener;
    private final View.OnClickListener receiveClickListener;

    public ViewFragmentMeOrderBinding(DataBindingComponent bindingComponent, View[] roots) {
        // roots[0] becomes the base class's root view, so an empty array fails here with an index
        // exception. The trailing 0 means no observed fields, which is why onFieldChange has
        // nothing to route.
        super(bindingComponent, roots[0], 0);
        // Twenty slots, 0 to 19, read from all the roots. The setRootTag(roots) call below must be given
        // the same array.
        Object[] bindings = mapBindings(bindingComponent, roots, 20, sIncludes, sViewsWithIds);
        // Slots 5 to 19 come in groups of three, an entry layout, its count badge and a text:
        // 5/6/7, 8/9/10, 11/12/13, 14/15/16, 17/18/19. Slots 0 to 4 hold the top divider, header,
        // detail text, bottom divider and footer. The casts depend on these positions.
        this.paymentCount = ((TextView) bindings[6]);
        this.paymentCount.setTag(null);
        this.deliveryCount = ((TextView) bindings[12]);
        this.deliveryCount.setTag(null);
        this.fundraisingCount = ((TextView) bindings[9]);
        this.fundraisingCount.setTag(null);
        this.receiptCount = ((TextView) bindings[15]);
        this.receiptCount.setTag(null);
        this.workOrderCount = ((TextView) bindings[18]);
        this.workOrderCount.setTag(null);
        this.payLayout = ((LinearLayout) bindings[5]);
        this.payLayout.setTag(null);
        this.receiveLayout = ((LinearLayout) bindings[11]);
        this.receiveLayout.setTag(null);
        this.cancelLayout = ((LinearLayout) bindings[8]);
        this.cancelLayout.setTag(null);
        this.commentLayout = ((LinearLayout) bindings[14]);
        this.commentLayout.setTag(null);
        this.refundLayout = ((LinearLayout) bindings[17]);
        this.refundLayout.setTag(null);
        this.headerLayout = ((RelativeLayout) bindings[1]);
        this.headerLayout.setTag(null);
        this.titleText = ((TextView) bindings[10]);
        this.titleText.setTag(null);
        this.subtitleText = ((TextView) bindings[13]);
        this.subtitleText.setTag(null);
        this.dateText = ((TextView) bindings[16]);
        this.dateText.setTag(null);
        this.countText = ((TextView) bindings[19]);
        this.countText.setTag(null);
        this.detailText = ((TextView) bindings[2]);
        this.detailText.setTag(null);
        this.footerLayout = ((LinearLayout) bindings[4]);
        this.footerLayout.setTag(null);
        this.actionText = ((TextView) bindings[7]);
        this.actionText.setTag(null);
        this.topDivider = ((View) bindings[0]);
        this.topDivider.setTag(null);
        this.bottomDivider = ((View) bindings[3]);
        this.bottomDivider.setTag(null);
        setRootTag(roots);
        // The id, not the field name, decides the action. Id 1 calls openOrders(0), 2
        // openOrders(1), 3 openOrders(2), 4 openOrders(3), 5 openOrders(4), and 6
        // openWorkOrderList.
        this.payClickListener = new OnClickListener(this, 2);
        this.receiveClickListener = new OnClickListener(this, 1);
        this.cancelClickListener = new OnClickListener(this, 4);
        this.commentClickListener = new OnClickListener(this, 3);
        this.refundClickListener = new OnClickListener(this, 6);
        this.detailClickListener = new OnClickListener(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-bind bit. It is the only bit executeBindings() acts on, while bit 1 from
            // setViewModel just marks the binding dirty.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 16:
                setViewModel((ProfilePresenter) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(ProfilePresenter viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 makes hasPendingBindings report true until the next pass, and that pass clears
            // it without touching any view.
            this.mDirtyFlags |= 1;
        }
        // Notifies observers of property id 16, the same id setVariable accepts, and then
        // schedules a pass.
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
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ProfilePresenter viewModel = this.viewModel;
        // Everything in this block is a constant, run once per full bind. The five count badges
        // get the same settings as the car badges: text size 22, right margin -30,
        // setHeightAndWidth 30 and 46, and top and bottom margins of 10 and -4.
        if ((dirtyFlags & 2) != 0) {
            BaseViewModel.setTextSize(this.paymentCount, 22);
            BaseViewModel.setMarginRight(this.paymentCount, -30);
            BaseViewModel.setHeightAndWidth(this.paymentCount, 30, 46);
            BaseViewModel.setMarginTopBottom(this.paymentCount, 10, -4);
            BaseViewModel.setTextSize(this.deliveryCount, 22);
            BaseViewModel.setMarginRight(this.deliveryCount, -30);
            BaseViewModel.setHeightAndWidth(this.deliveryCount, 30, 46);
            BaseViewModel.setMarginTopBottom(this.deliveryCount, 10, -4);
            BaseViewModel.setTextSize(this.fundraisingCount, 22);
            BaseViewModel.setMarginRight(this.fundraisingCount, -30);
            BaseViewModel.setHeightAndWidth(this.fundraisingCount, 30, 46);
            BaseViewModel.setMarginTopBottom(this.fundraisingCount, 10, -4);
            BaseViewModel.setTextSize(this.receiptCount, 22);
            BaseViewModel.setMarginRight(this.receiptCount, -30);
            BaseViewModel.setHeightAndWidth(this.receiptCount, 30, 46);
            BaseViewModel.setMarginTopBottom(this.receiptCount, 10, -4);
            BaseViewModel.setTextSize(this.workOrderCount, 22);
            BaseViewModel.setMarginRight(this.workOrderCount, -30);
            BaseViewModel.setHeightAndWidth(this.workOrderCount, 30, 46);
            BaseViewModel.setMarginTopBottom(this.workOrderCount, 10, -4);
            // Trace by id: payLayout gets 2 and openOrders(1); receiveLayout gets 4 and
            // openOrders(3); cancelLayout gets 3 and openOrders(2); commentLayout gets 5 and
            // openOrders(4); refundLayout gets 6 and openWorkOrderList; detailText, further down,
            // gets 1 and openOrders(0).
            this.payLayout.setOnClickListener(this.payClickListener);
            this.receiveLayout.setOnClickListener(this.cancelClickListener);
            this.cancelLayout.setOnClickListener(this.commentClickListener);
            this.commentLayout.setOnClickListener(this.detailClickListener);
            this.refundLayout.setOnClickListener(this.refundClickListener);
            // The header gets height 100 and padding of 35 on the left and right. The footer (184)
            // and the two dividers (14 and 1) are sized at the end of this block.
            BaseViewModel.setHeight(this.headerLayout, 100);
            BaseViewModel.setPaddingLeftRight(this.headerLayout, 35, 35);
            BaseViewModel.setMarginTop(this.titleText, 18);
            BaseViewModel.setTextSize(this.titleText, 26);
            BaseViewModel.setMarginTop(this.subtitleText, 18);
            BaseViewModel.setTextSize(this.subtitleText, 26);
            BaseViewModel.setMarginTop(this.dateText, 18);
            BaseViewModel.setTextSize(this.dateText, 26);
            BaseViewModel.setMarginTop(this.countText, 18);
            BaseViewModel.setTextSize(this.countText, 26);
            this.detailText.setOnClickListener(this.receiveClickListener);
            BaseViewModel.setHeight(this.footerLayout, 184);
            BaseViewModel.setMarginTop(this.actionText, 18);
            BaseViewModel.setTextSize(this.actionText, 26);
            BaseViewModel.setHeight(this.topDivider, 14);
            BaseViewModel.setHeight(this.bottomDivider, 1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        boolean z;
        // Each case returns without action when no presenter is set. Case 2 tests for non-null
        // directly, while the others test for null, with the same result. Ids outside 1 to 6 go to
        // default and do nothing.
        switch (i) {
            case 1:
                z = this.viewModel == null;
                if (!z) {
                    this.viewModel.openOrders(0);
                    return;
                }
                return;
            case 2:
                z = this.viewModel != null;
                if (z) {
                    this.viewModel.openOrders(1);
                    return;
                }
                return;
            case 3:
                z = this.viewModel == null;
                if (!z) {
                    this.viewModel.openOrders(2);
                    return;
                }
                return;
            case 4:
                z = this.viewModel == null;
                if (!z) {
                    this.viewModel.openOrders(3);
                    return;
                }
                return;
            case 5:
                z = this.viewModel == null;
                if (!z) {
                    this.viewModel.openOrders(4);
                    return;
                }
                return;
            case 6:
                z = this.viewModel == null;
                if (!z) {
                    this.viewModel.openWorkOrderList();
                    return;
                }
                return;
            default:
                return;
        }
    }

}
