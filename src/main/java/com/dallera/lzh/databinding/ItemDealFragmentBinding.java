/*
 * Binds one list row to a message item and a navigator. setItem registers the item for observation
 * and flags bit 0x1, setListener flags 0x2, and invalidateAll sets 0x4 for a full pass.
 * executeBindings copies the item's title, content and time into three text views. On a full pass
 * it also applies fixed spacing and text sizes and attaches the row click. Notifications from the
 * registered item arrive in onFieldChange as local field 0, and a row click passes the current
 * item to the listener's openWorkOrder.
 */
package com.dallera.lzh.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.lzh.BR;
import com.dallera.lzh.bean.DealMessageItem;
import com.dallera.lzh.presenter3.WorkOrderNavigator;

public class ItemDealFragmentBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final TextView contentText;
    private final LinearLayout dealLayout;
    private final TextView timeText;
    private final TextView titleText;

    private final View divider;
    private final RelativeLayout rootLayout;

    // variables
    private DealMessageItem item;
    private WorkOrderNavigator listener;

    private final View.OnClickListener clickHandler;

    // runtime
    private long dirtyFlags = -1;

    public ItemDealFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The final argument reserves one observed-field slot, which setItem fills through
        // updateRegistration(0, item).
        super(bindingComponent, root, 1);
        // Six slots hold the root, the row layout, three text views and the divider; each is
        // tag-mapped and has its tag cleared below.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);

        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);

        dealLayout = (LinearLayout) bindings[1];
        dealLayout.setTag(null);
        titleText = (TextView) bindings[2];
        titleText.setTag(null);
        contentText = (TextView) bindings[3];
        contentText.setTag(null);
        timeText = (TextView) bindings[4];
        timeText.setTag(null);
        divider = (View) bindings[5];
        divider.setTag(null);

        setRootTag(root);

        clickHandler = new android.databinding.generated.callback.OnClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 discards pending 0x1 and 0x2 bits; the item texts are still rewritten
            // because mask 0x5 in executeBindings matches 0x4.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Called when an observed field changes
     *
     * @param localFieldId index of the observed field
     * @param data the observed object
     * @param fieldSet id of the changed property
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object data, int fieldSet) {
        switch (localFieldId) {
            case 0 :
                // The item is the only observed object here; any other field id returns false.
                return onItemChanged((DealMessageItem) data, fieldSet);
        }
        return false;
    }

    /**
     * Marks the item bindings dirty when the whole item changes
     *
     * @param dataItem the observed item, unused here
     * @param intItem id of the changed property
     * @return true if the bindings were invalidated
     */
    private boolean onItemChanged(DealMessageItem dataItem, int intItem) {
        // Only a whole-object notification dirties the row; a change reported for a single named
        // property returns false and leaves the texts as they are.
        switch (intItem) {
            case BR._all : {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        switch(variableId) {
            case 16 :
                setListener((WorkOrderNavigator) value);
                break;
            case 19 :
                setItem((DealMessageItem) value);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setListener(WorkOrderNavigator listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setItem(DealMessageItem item) {
        // Slot 0 now observes this item in place of the previous one, so only the current item's
        // notifications reach onFieldChange.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlag = 0;
        synchronized (this) {
            dirtyFlag = dirtyFlags;
            dirtyFlags = 0;
        }

        WorkOrderNavigator listener = this.listener;
        DealMessageItem item = this.item;

        boolean dirty = false;
        String itemContent = null;
        String itemTime = null;
        String itemTitle = null;

        // Mask 0x5 matches an item change (0x1) or a full pass (0x4); a listener-only change (0x2)
        // skips this branch. A null item writes null into all three texts.
        if (((dirtyFlag & 0x5) != 0)) {
            if (item != null) {
                itemContent = item.content;
                itemTime = item.time;
                itemTitle = item.title;
            }
            dirty = true;
        }

        // The click handler is attached only on a full pass; bit 0x2 is never tested, because the
        // listener is read at click time.
        if ((dirtyFlag & 0x4) != 0) {
            dirty = true;
            dealLayout.setOnClickListener(clickHandler);

            BaseViewModel.setPaddingTop(dealLayout, 30);
            BaseViewModel.setHeight(dealLayout, 224);
            BaseViewModel.setMarginLeftRight(dealLayout, 24, 24);

            BaseViewModel.setMarginLeft(titleText, 20);
            BaseViewModel.setTextSize(titleText, 26);

            BaseViewModel.setMarginLeft(contentText, 20);
            BaseViewModel.setMarginTop(contentText, 20);
            BaseViewModel.setTextSize(contentText, 24);

            BaseViewModel.setMarginLeft(timeText, 20);
            BaseViewModel.setTextSize(timeText, 24);

            BaseViewModel.setHeight(divider, 1);
            BaseViewModel.setMarginTop(divider, 26);
        }

        if (dirty) {
            android.databinding.adapters.TextViewBindingAdapter.setText(titleText, itemTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(contentText, itemContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(timeText, itemTime);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // Both fields are read when the click happens, so the listener receives the most recently
        // set item, which is null if none was set.
        WorkOrderNavigator listener = this.listener;
        DealMessageItem item = this.item;

        boolean isListenerNull = listener != null;

        if (isListenerNull) {
            listener.openWorkOrder(item);
        }
    }

    public static ItemDealFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's root tag.
        if (!"layout/item_deal_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDealFragmentBinding(bindingComponent, view);
    }
}
