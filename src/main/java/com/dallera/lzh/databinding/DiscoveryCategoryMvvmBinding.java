/*
 * Shows one discovery category as an icon and a name, and sends root clicks to
 * DiscoveryNavigator.openSort. The sort's iconImg is turned into a full URL by LinkNavigator and
 * loaded at 70 by 70; linkName fills the name text. Setters raise dirty bits under the lock: 1 for
 * a new or wholly changed sort, 2 for the navigator and 4 for a full invalidation. executeBindings
 * clears them and refreshes the views on bit 1 or bit 4, attaching the click listener only on bit
 * 4.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.common.bean.NewDiscoverySort;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.presenter3.DiscoveryNavigator;

public class DiscoveryCategoryMvvmBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All three views are reached through binding tags, so no id table is needed.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private DiscoveryNavigator itemHandler;
    private NewDiscoverySort sort;
    public final ImageView icon;
    private final RelativeLayout rootLayout;
    public final TextView nameText;
    private final View.OnClickListener clickListener;
    /**
     * The constructor's invalidateAll() sets this to 4 before any binding pass.
     */
    private long dirtyFlags = -1;

    public DiscoveryCategoryMvvmBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Fills three slots: the root in slot 0, the icon in slot 1 and the name in slot 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        setRootTag(root);
        // Callback id 1 routes root clicks to _internalCallbackOnClick.
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 16:
                setItemHandler((DiscoveryNavigator) variable);
                return true;
            case 19:
                setSort((NewDiscoverySort) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * The navigator is used only when a click happens. Setting it reaches no view, because bit 2
     * falls outside both masks in executeBindings.
     */
    public void setItemHandler(DiscoveryNavigator ItemHandler) {
        this.itemHandler = ItemHandler;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setSort(NewDiscoverySort Sort) {
        // Moves the local-field-0 observer to the new sort and drops it from the previous one.
        updateRegistration(0, Sort);
        this.sort = Sort;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSortChanged((NewDiscoverySort) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onSortChanged(NewDiscoverySort Sort, int fieldId) {
        // Only field id 0, the whole-object notice, marks the cell dirty.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String sortLinkName = null;
        String iconUrl;
        // Taking and clearing the bits together under the lock keeps changes made during a pass
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DiscoveryNavigator itemHandler = this.itemHandler;
        NewDiscoverySort sort = this.sort;
        // With flags 1, 1 & 5 = 1, so the icon and name refresh. With flags 2, the result is 0 and
        // this block and the view block below are skipped.
        if ((dirtyFlags & 5) != 0) {
            String sortIconImg;
            // A null sort leaves the name null, which clears the text, and sends a null icon path
            // through LinkNavigator.toFullUrl.
            if (sort != null) {
                sortLinkName = sort.linkName;
                sortIconImg = sort.iconImg;
            } else {
                sortIconImg = null;
            }
            iconUrl = LinkNavigator.toFullUrl(sortIconImg);
        } else {
            iconUrl = null;
        }
        if ((dirtyFlags & 5) != 0) {
            BaseViewModel.loadImageWithSize(this.icon, iconUrl, 70, 70);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, sortLinkName);
        }
        // The listener is set only on a full invalidation. Here that happens after the views
        // update; the order has no effect on the result.
        if ((4 & dirtyFlags) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int _internalCallbackNumInBindingAdapter, View callbackArg_0) {
        DiscoveryNavigator itemHandler = this.itemHandler;
        NewDiscoverySort sort = this.sort;
        boolean callbackHandlerNotNull = itemHandler != null;
        // The sort is read when the click happens and may be null. Without a navigator the click
        // is ignored.
        if (callbackHandlerNotNull) {
            itemHandler.openSort(sort);
        }
    }

    public static DiscoveryCategoryMvvmBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any root without this layout's marker tag raises a RuntimeException that quotes the tag.
        if ("layout/item_discovery_category_mvvm_0".equals(view.getTag())) {
            return new DiscoveryCategoryMvvmBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
