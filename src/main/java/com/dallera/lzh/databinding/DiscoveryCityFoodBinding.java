/*
 * Shows one city shop as a single image loaded at 210 by 150 and hands root clicks to
 * DiscoveryNavigator.openCityShop. Setters store the value, raise a dirty bit under the lock and
 * request a rebind: 1 for a new or wholly changed shop, 2 for the navigator and 4 for a full
 * invalidation. executeBindings snapshots and clears the bits, reloads the image on bit 1 or bit 4
 * and sets the click listener on bit 4 only. The shop is observed as local field 0, so its
 * whole-object notices raise bit 1.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.common.model.DiscoveryViewModel.CityShop;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.presenter3.DiscoveryNavigator;

public class DiscoveryCityFoodBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both views come from binding tags, so there is no id table.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private DiscoveryNavigator itemHandler;
    private CityShop cityShop;
    private final RelativeLayout rootLayout;
    private final ImageView mainImage;
    private final View.OnClickListener clickListener;
    /**
     * Starting from -1 dirties every bit until the first executeBindings() resets it to 0.
     */
    private long dirtyFlags = -1;

    public DiscoveryCityFoodBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the count of observed local fields; the shop is the only one.
        super(bindingComponent, root, 1);
        // Fills two slots: the root in slot 0 and the image in slot 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mainImage = (ImageView) bindings[1];
        this.mainImage.setTag(null);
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
            // Bit 2 on its own still counts as pending, though the pass it triggers touches no
            // view.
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
                setCityShop((CityShop) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * No binding expression reads the handler; only the click callback does, at click time.
     */
    public void setItemHandler(DiscoveryNavigator ItemHandler) {
        this.itemHandler = ItemHandler;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setCityShop(CityShop CityShop) {
        // Moves the observer to the new shop so the previous one stops dirtying this cell.
        updateRegistration(0, CityShop);
        this.cityShop = CityShop;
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
                return onCityShopChanged((CityShop) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onCityShopChanged(CityShop CityShop, int fieldId) {
        // Field id 0 is the whole-object change notice. Any other id returns false and the cell
        // stays as it is.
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
        String cityShopMainImg;
        synchronized (this) {
            // Reading and zeroing the flags together means a change during binding raises new bits
            // for a further pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DiscoveryNavigator itemHandler = this.itemHandler;
        CityShop cityShop = this.cityShop;
        // With flags 4 after invalidation, 4 & 5 = 4 and the image reloads. With flags 2, the
        // result is 0 and it does not.
        if ((dirtyFlags & 5) != 0) {
            // A null shop sends a null image path through LinkNavigator.toFullUrl and on to the
            // loader.
            cityShopMainImg = cityShop != null ? cityShop.mainImg : null;
            cityShopMainImg = LinkNavigator.toFullUrl(cityShopMainImg);
        } else {
            cityShopMainImg = null;
        }
        // The click listener is attached only on full invalidation and is then kept.
        if ((4 & dirtyFlags) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 5) != 0) {
            BaseViewModel.loadImageWithSize(this.mainImage, cityShopMainImg, 210, 150);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int _internalCallbackNumInBindingAdapter, View callbackArg_0) {
        DiscoveryNavigator itemHandler = this.itemHandler;
        CityShop cityShop = this.cityShop;
        boolean callbackHandlerNotNull = itemHandler != null;
        // The shop is read at click time and may be null. With no handler nothing happens.
        if (callbackHandlerNotNull) {
            itemHandler.openCityShop(cityShop);
        }
    }

    public static DiscoveryCityFoodBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with this layout's marker; any other tag throws a
        // RuntimeException.
        if ("layout/item_discovery_city_food_0".equals(view.getTag())) {
            return new DiscoveryCityFoodBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
