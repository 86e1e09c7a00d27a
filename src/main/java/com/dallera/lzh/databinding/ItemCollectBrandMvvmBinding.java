/*
 * Binds one brand card in a collection list: a tappable card with a background image, a round
 * logo, a title and a description. setItem and setClickHandler store their values and mark
 * dirtyFlags bits 1 and 2. setItem also registers the item in observable slot 0, so the item's own
 * change notices set bit 1 again through onFieldChange. executeBindings reads and clears the
 * flags, applies fixed layout values only on a full rebind (bit 4), and rebinds the images, texts
 * and background whenever bit 1 or bit 4 is set. A tap calls the handler with the item held at
 * that moment.
 */
package com.dallera.lzh.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.lzh.bean.CollectionItem;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.presenter3.CollectionItemHandler;

public class ItemCollectBrandMvvmBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    /**
     * No id-only views: all six views are reached through binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private CollectionItem item;
    private CollectionItemHandler clickHandler;
    private final RelativeLayout brandLayout;
    public final TextView brandDesc;
    public final ImageView brandBackground;
    public final ImageView brandLogo;
    public final TextView brandTitle;
    private final RelativeLayout itemLayout;
    private final View.OnClickListener mCallback1;
    private long dirtyFlags = -1L;

    public ItemCollectBrandMvvmBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot is reserved, and setItem fills it.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.brandLayout = (RelativeLayout) bindings[1];
        this.brandLayout.setTag(null);
        this.brandBackground = (ImageView) bindings[2];
        this.brandBackground.setTag(null);
        this.brandLogo = (ImageView) bindings[3];
        this.brandLogo.setTag(null);
        this.itemLayout = (RelativeLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.brandDesc = (TextView) bindings[5];
        this.brandDesc.setTag(null);
        this.brandTitle = (TextView) bindings[4];
        this.brandTitle.setTag(null);
        setRootTag(root);
        // The single click listener is attached to brandLayout; its source id is not checked in
        // the callback.
        this.mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit makes the next pass apply both the fixed layout values and the
            // item content.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // 16 sets the click handler and 19 sets the item; any other id returns false.
            case 16:
                setClickHandler((CollectionItemHandler) variable);
                break;
            case 19:
                setItem((CollectionItem) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * No view reads the handler, so bit 2 alone starts a pass that changes nothing; the new
     * handler is used at the next tap.
     */
    public void setClickHandler(CollectionItemHandler ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setItem(CollectionItem Item) {
        // Moves observation from the previous item to this one, so change notices from an old item
        // no longer mark this row dirty.
        updateRegistration(0, Item);
        this.item = Item;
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
                return onItemFlagChanged((CollectionItem) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field id 0 sets the item bit and asks for a rebind; other field ids are ignored.
     */
    private boolean onItemFlagChanged(CollectionItem item, int fieldId) {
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing under the lock keeps bits set during the pass for the next one.
            this.dirtyFlags = 0;
        }
        CollectionItemHandler clickHandler = this.clickHandler;
        CollectionItem item = this.item;
        String brandDesc = null;
        String brandBackground = null;
        String brandTitle = null;
        String brandLogo = null;
        int brandColorPosition = 0;
        // bit 1: item changed, bit 4: initial bind
        if ((dirtyFlags & 5) != 0) {
            // With a null item the strings stay null and position stays 0; both are still passed
            // through toFullUrl and the colour picker.
            if (item != null) {
                // The locals do not match the fields they read: brandDesc holds the logo image
                // URL, brandBackground the card image, brandTitle the item's brandDesc text and
                // brandLogo the title.
                brandDesc = item.brandLogoImg;
                brandBackground = item.img;
                brandTitle = item.brandDesc;
                brandColorPosition = item.position;
                brandLogo = item.title;
            }
            brandDesc = LinkNavigator.toFullUrl(brandDesc);
            brandBackground = LinkNavigator.toFullUrl(brandBackground);
            // The background depends only on item.position, so two items with the same position
            // get the same background.
            brandColorPosition = LinkNavigator.ColorPicker.pickBackgroundColor(brandColorPosition);
        } else {
            brandLogo = null;
            brandColorPosition = 0;
        }
        // Fixed sizes and the click listener are applied only on the full rebind.
        if ((dirtyFlags & 4) != 0) {
            BaseViewModel.setPaddingTop(this.itemLayout, 25);
            BaseViewModel.setPaddingLeftRight(this.itemLayout, 10, 10);
            this.brandLayout.setOnClickListener(this.mCallback1);
            BaseViewModel.setHeight(this.brandBackground, 252);
            BaseViewModel.setMarginLeft(this.brandLogo, 26);
            BaseViewModel.setMarginTop(this.brandLogo, 197);
            BaseViewModel.setHeightAndWidth(this.brandLogo, 110, 110);
            BaseViewModel.setMarginTop(this.brandDesc, 32);
            BaseViewModel.setPaddingBottom(this.brandDesc, 44);
            BaseViewModel.setTextSize(this.brandDesc, 28);
            BaseViewModel.setMarginLeftRight(this.brandDesc, 20, 20);
            BaseViewModel.setMarginLeft(this.brandTitle, 18);
            BaseViewModel.setMarginTop(this.brandTitle, 18);
            BaseViewModel.setTextSize(this.brandTitle, 28);
        }
        if ((dirtyFlags & 5) != 0) {
            // the picker answers a colour drawable, not a colour value
            this.brandLayout.setBackgroundResource(brandColorPosition);
            // The card image is loaded with rounded corners into brandBackground, and the logo URL
            // is loaded as a circle into brandLogo.
            BaseViewModel.loadWithCorner(this.brandBackground, brandBackground, 252, 750, 8, 1);
            BaseViewModel.loadCircle(this.brandLogo, brandDesc, 252, 750, 1);
            // The brandDesc view shows item.brandDesc and the brandTitle view shows item.title.
            TextViewBindingAdapter.setText(this.brandDesc, brandTitle);
            TextViewBindingAdapter.setText(this.brandTitle, brandLogo);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Handler and item are read at tap time; with no handler the tap is dropped, and with no
        // item the handler receives null.
        CollectionItemHandler clickHandler = this.clickHandler;
        CollectionItem item = this.item;
        boolean clickHandlerJavaLangObjectNull = false;
        if (clickHandler != null) {
            clickHandlerJavaLangObjectNull = true;
        }
        if (clickHandlerJavaLangObjectNull) {
            clickHandler.onClick(item);
        }
    }

    public static ItemCollectBrandMvvmBinding bind(View view, DataBindingComponent component) {
        // Accepts only a root tagged with this layout's tag; any other tag throws a
        // RuntimeException naming it.
        if ("layout/item_collect_brand_mvvm_0".equals(view.getTag())) {
            return new ItemCollectBrandMvvmBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
