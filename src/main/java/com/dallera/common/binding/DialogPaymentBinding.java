/*
 * Data-binding class for the dialog_payment layout: it finds the payment dialog's views once, in
 * the constructor, and exposes them as final fields. The layout has no variables or observed
 * fields, so setVariable and onFieldChange never report a change, and a binding pass only clears
 * the dirty flags. Instances come from bind, which checks the root's layout tag before building.
 */
package com.dallera.common.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallera.common.R;

public class DialogPaymentBinding extends ViewDataBinding {

    public final CheckBox checkboxAli;
    public final CheckBox checkboxWechat;
    public final TextView doPay;

    public final ImageView ivClose;
    public final ImageView ivLoading;
    public final TextView payNumber;

    public final ImageView ivPaymentSuccess;
    public final TextView rmb;

    public final ImageView ivTimeOut;
    private final RelativeLayout rootLayout;
    public final RelativeLayout pay;

    public final RelativeLayout relAli;

    public final RelativeLayout relWechat;

    public final RelativeLayout rlLoading;

    public final RelativeLayout rlPaySuccess;

    public final RelativeLayout rlTimeout;

    public final TextView tvAli;

    public final TextView tvCountdown;

    public final TextView tvDis1;

    public final TextView tvDis2;

    public final TextView tvFindOrder;

    public final TextView tvHorizontal;

    public final TextView tvOrderAgain;

    public final TextView tvPayTitle;

    public final TextView tvPaymentSuccess;

    public final TextView tvWechat;

    public final View divider1;

    public final View divider2;

    public final View divider3;
    /**
     * Starts at -1 so every bit is set and hasPendingBindings reports true before the first
     * binding pass.
     */
    private long mDirtyFlags = -1;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view's resource id to its slot in the array that mapBindings fills; slot 0 is the
     * root, which needs no entry, and the slots run up to 28.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pay, 1);
        sViewsWithIds.put(R.id.tv_pay_title, 2);
        sViewsWithIds.put(R.id.tv_horizontal, 3);
        sViewsWithIds.put(R.id.tv_countdown, 4);
        sViewsWithIds.put(R.id.view1, 5);
        sViewsWithIds.put(com.dallera.lzh.R.id.rel_ali, 6);
        sViewsWithIds.put(R.id.tv_ali, 7);
        sViewsWithIds.put(R.id.checkbox_ali, 8);
        sViewsWithIds.put(R.id.view2, 9);
        sViewsWithIds.put(com.dallera.lzh.R.id.rel_wechat, 10);
        sViewsWithIds.put(R.id.tv_wechat, 11);
        sViewsWithIds.put(R.id.checkbox_wechat, 12);
        sViewsWithIds.put(R.id.view3, 13);
        sViewsWithIds.put(com.dallera.lzh.R.id.doPay, 14);
        sViewsWithIds.put(R.id.rl_timeout, 15);
        sViewsWithIds.put(R.id.iv_time_out, 16);
        sViewsWithIds.put(R.id.tv_dis1, 17);
        sViewsWithIds.put(R.id.tv_dis2, 18);
        sViewsWithIds.put(com.dallera.lzh.R.id.tv_order_again, 19);
        sViewsWithIds.put(R.id.rl_pay_success, 20);
        sViewsWithIds.put(R.id.iv_payment_success, 21);
        sViewsWithIds.put(R.id.tv_payment_success, 22);
        sViewsWithIds.put(R.id.iv_pay_number, 23);
        sViewsWithIds.put(R.id.iv_rmb, 24);
        sViewsWithIds.put(com.dallera.lzh.R.id.tv_find_order, 25);
        sViewsWithIds.put(R.id.rl_loading, 26);
        sViewsWithIds.put(R.id.iv_loading, 27);
        sViewsWithIds.put(com.dallera.lzh.R.id.iv_close, 28);
    }
    
    public DialogPaymentBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local fields, since nothing in this layout is observed.
        super(bindingComponent, root, 0);
        // Walks the inflated hierarchy and returns 29 slots, one per index used in sViewsWithIds
        // plus the root, so each cast below reads the slot its id was mapped to; for example
        // R.id.checkbox_ali was put at 8 and is read from bindings[8] as a CheckBox.
        final Object[] bindings = mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds);
        this.checkboxAli = (android.widget.CheckBox) bindings[8];
        this.checkboxWechat = (android.widget.CheckBox) bindings[12];
        this.doPay = (android.widget.TextView) bindings[14];
        this.ivClose = (android.widget.ImageView) bindings[28];
        this.ivLoading = (android.widget.ImageView) bindings[27];
        this.payNumber = (android.widget.TextView) bindings[23];
        this.ivPaymentSuccess = (android.widget.ImageView) bindings[21];
        this.rmb = (android.widget.TextView) bindings[24];
        this.ivTimeOut = (android.widget.ImageView) bindings[16];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that bind checked, now that the views are mapped.
        this.rootLayout.setTag(null);
        this.pay = (android.widget.RelativeLayout) bindings[1];
        this.relAli = (android.widget.RelativeLayout) bindings[6];
        this.relWechat = (android.widget.RelativeLayout) bindings[10];
        this.rlLoading = (android.widget.RelativeLayout) bindings[26];
        this.rlPaySuccess = (android.widget.RelativeLayout) bindings[20];
        this.rlTimeout = (android.widget.RelativeLayout) bindings[15];
        this.tvAli = (android.widget.TextView) bindings[7];
        this.tvCountdown = (android.widget.TextView) bindings[4];
        this.tvDis1 = (android.widget.TextView) bindings[17];
        this.tvDis2 = (android.widget.TextView) bindings[18];
        this.tvFindOrder = (android.widget.TextView) bindings[25];
        this.tvHorizontal = (android.widget.TextView) bindings[3];
        this.tvOrderAgain = (android.widget.TextView) bindings[19];
        this.tvPayTitle = (android.widget.TextView) bindings[2];
        this.tvPaymentSuccess = (android.widget.TextView) bindings[22];
        this.tvWechat = (android.widget.TextView) bindings[11];
        this.divider1 = (android.view.View) bindings[5];
        this.divider2 = (android.view.View) bindings[9];
        this.divider3 = (android.view.View) bindings[13];
        // Links the root view to this binding so the binding can be found from the view later.
        setRootTag(root);
        // Marks the binding dirty and requests the first pass.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set under the binding's own lock, the same lock executeBindings takes to read
                // and clear the flags.
                mDirtyFlags = 0x1L;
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
        boolean variableSet = false;
            return variableSet;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
   
    @SuppressWarnings("deprecation")
    public static DialogPaymentBinding bind(View root, DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/dialog_payment_0"; a view from any other layout
        // throws a RuntimeException naming the tag it has.
        if (!"layout/dialog_payment_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new DialogPaymentBinding(bindingComponent, root);
    }
}
