/*
 * Binds a Commodity to an 18-view layout. The constructor finds the views through mapBindings,
 * passes eight of them to CommodityBindingBase and keeps ten as private fields. setCommodity, or a
 * change notification from the registered commodity, sets bit 0x1 in mDirtyFlags, and
 * invalidateAll sets bit 0x2. executeBindings takes and clears these flags under the instance
 * lock. It applies fixed DimensionUtils sizes and margins only when 0x2 is set, and rewrites texts
 * and visibilities from the commodity when either bit is set.
 */
package com.dallera.lzh.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hhl.library.FlowTagLayout;
import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.dallera.common.bean.Commodity;
import com.dallera.lzh.helper.LinkNavigator;
import top.talrator.utils.DimensionUtils;

public class CommodityPriceBinding extends CommodityBindingBase {

    /**
     * Both are null because this layout has no included layouts and no views located by id, so
     * mapBindings fills every slot from the layout's binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 means the commodity or its fields changed, and 0x2 means a full rebind that includes
     * the fixed dimensions. It starts at -1 (all bits set) until the constructor's invalidateAll
     * replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ImageView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final ImageView mboundView12;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final ImageView mboundView14;
    @NonNull
    private final TextView mboundView15;
    @NonNull
    private final ImageView mboundView16;
    @NonNull
    private final TextView mboundView17;
    @NonNull
    private final LinearLayout mboundView9;

    /**
     * mapBindings walks the root and returns an 18-element array indexed by binding slot, which
     * the private constructor unpacks by position.
     */
    public CommodityPriceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private CommodityPriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, used only by the commodity in slot 0.
        // Each cast must match the view type at that slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 1
            , (View) bindings[6]
            , (ImageView) bindings[1]
            , (View) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (FlowTagLayout) bindings[7]
            , (TextView) bindings[2]
            );
        this.topDivider.setTag(null);
        this.icon.setTag(null);
        this.bottomDivider.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (ImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        this.tag.setTag(null);
        this.titleText.setTag(null);
        this.mTitle.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll then schedules the first
        // full bind, so the dimensions are applied even if no commodity is ever set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns instead of ORing, which is harmless because the value section below runs on
        // either bit, so a pending 0x1 is still covered.
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 29 is the commodity, and any other id returns false so the caller can tell
        // this layout has no such variable. A value that is not a Commodity throws
        // ClassCastException.
        if (29 == variableId) {
            setCommodity((Commodity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCommodity(@Nullable Commodity commodity) {
        // Registers the new commodity as observable slot 0, replacing any earlier registration in
        // that slot, so its later change notifications reach onFieldChange.
        updateRegistration(0, commodity);
        this.mcommodity = commodity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that property 29 changed, then schedules
        // executeBindings instead of running it now.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommodity((Commodity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommodity(Commodity commodity, int fieldId) {
        // Field id 0 is the whole-object change notification and marks 0x1. A change reported for
        // a single property id returns false and so does not lead to a rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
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
        // Copying and clearing under the lock means a setter that runs during binding sets fresh
        // bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once into a local keeps the whole pass on one commodity even if
        // setCommodity runs meanwhile.
        Commodity commodity = mcommodity;
        boolean commodityIsBackCrowd1 = false;
        int commodityIsBackCrowd = 0;
        int commodityIsBackCrowd1ViewVISIBLEViewINVISIBLE = 0;

        String commodityCommodityTitle = null;
        String commodityMaxAndMinPrice = null;
        String linkNavigatorFormatPriceCommodityMaxAndMinPrice = null;
        String commodityOldPrice = null;
        String javaLangStringCommodityOldPrice = null;
        boolean stringUtilsIsEmptyCommodityOldPrice = false;
        int stringUtilsIsEmptyCommodityOldPriceViewGONEViewVISIBLE = 0;

        // Runs on a commodity change (0x1) or a full rebind (0x2). With a null commodity, every
        // read keeps its default: isBackCrowd is 0, and the title, price range and old price are
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (commodity != null) {
                // read commodity.isBackCrowd
                commodityIsBackCrowd = commodity.isBackCrowd;
                // read commodity.getCommodityTitle()
                commodityCommodityTitle = commodity.getCommodityTitle();
                // read commodity.maxAndMinPrice
                commodityMaxAndMinPrice = commodity.maxAndMinPrice;
                // read commodity.oldPrice
                commodityOldPrice = commodity.oldPrice;
            }


                // read (commodity.isBackCrowd) == (1)
                commodityIsBackCrowd1 = (commodityIsBackCrowd) == (1);


                // read StringUtils.formatPrice(commodity.maxAndMinPrice)
                linkNavigatorFormatPriceCommodityMaxAndMinPrice = StringUtils.formatPrice(commodityMaxAndMinPrice);
                // read ("") + (commodity.oldPrice)
                javaLangStringCommodityOldPrice = ("") + (commodityOldPrice);
                // read StringUtils.isEmpty(commodity.oldPrice)
                stringUtilsIsEmptyCommodityOldPrice = StringUtils.isEmpty(commodityOldPrice);
            // Records in the local flag copy which branch of the isBackCrowd test holds: 0x20 when
            // it equals 1, 0x10 otherwise.
            if((dirtyFlags & 0x3L) != 0) {
                if(commodityIsBackCrowd1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Likewise records 0x8 when StringUtils.isEmpty reports the old price empty, and 0x4
            // otherwise. For example, isBackCrowd 2 is not 1, so 0x10 is set and the icon becomes
            // INVISIBLE, which keeps its layout space, unlike GONE.
            if((dirtyFlags & 0x3L) != 0) {
                if(stringUtilsIsEmptyCommodityOldPrice) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read commodity.isBackCrowd == 1 ? View.VISIBLE : View.INVISIBLE
                commodityIsBackCrowd1ViewVISIBLEViewINVISIBLE = commodityIsBackCrowd1 ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                // read StringUtils.isEmpty(commodity.oldPrice) ? View.GONE : View.VISIBLE
                stringUtilsIsEmptyCommodityOldPriceViewGONEViewVISIBLE = stringUtilsIsEmptyCommodityOldPrice ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Fixed dimensions are applied only on a full rebind, not on every commodity change, and
        // they run before the value updates below.
        if ((dirtyFlags & 0x2L) != 0) {

            DimensionUtils.setHeight(this.topDivider, 1);
            DimensionUtils.setMarginStart(this.topDivider, -10);
            DimensionUtils.setMarginEnd(this.topDivider, -10);
            DimensionUtils.setMarginBottom(this.topDivider, 16);
            DimensionUtils.setMarginEnd(this.icon, 30);
            DimensionUtils.setHeight(this.bottomDivider, 2);
            DimensionUtils.setMarginTop(this.bottomDivider, 30);
            DimensionUtils.setPaddingTop(this.mboundView0, 30);
            DimensionUtils.setMarginBottom(this.mboundView0, 14);
            DimensionUtils.setSize(this.mboundView10, 28, 28);
            DimensionUtils.setMarginStart(this.mboundView11, 10);
            DimensionUtils.setTextSize(this.mboundView11, 26);
            DimensionUtils.setSize(this.mboundView12, 28, 28);
            DimensionUtils.setMarginStart(this.mboundView13, 10);
            DimensionUtils.setTextSize(this.mboundView13, 26);
            DimensionUtils.setSize(this.mboundView14, 28, 28);
            DimensionUtils.setMarginStart(this.mboundView15, 10);
            DimensionUtils.setTextSize(this.mboundView15, 26);
            DimensionUtils.setSize(this.mboundView16, 28, 28);
            DimensionUtils.setMarginStart(this.mboundView17, 10);
            DimensionUtils.setTextSize(this.mboundView17, 26);
            DimensionUtils.setPaddingStart(this.mboundView9, 16);
            DimensionUtils.setPaddingEnd(this.mboundView9, 16);
            DimensionUtils.setHeight(this.mboundView9, 90);
            DimensionUtils.setMarginTop(this.subtitle, 24);
            DimensionUtils.setTextSize(this.subtitle, 26);
            DimensionUtils.setTextSize(this.title, 26);
            DimensionUtils.setMarginStart(this.title, 20);
            DimensionUtils.setMarginTop(this.tag, 15);
            DimensionUtils.setMarginStart(this.tag, 10);
            DimensionUtils.setTextSize(this.tag, 34);
            DimensionUtils.setMarginTop(this.titleText, 32);
            DimensionUtils.setMarginEnd(this.titleText, 30);
            DimensionUtils.setMarginStart(this.titleText, 10);
            DimensionUtils.setTextSize(this.mTitle, 34);
            DimensionUtils.setMarginStart(this.mTitle, 30);
            DimensionUtils.setMarginEnd(this.mTitle, 50);

        }
        // topDivider and title share one visibility: both are GONE when the old price is empty,
        // and VISIBLE otherwise. The title text is "" + oldPrice, so a null old price becomes the
        // four-character text null rather than an empty string.
        if ((dirtyFlags & 0x3L) != 0) {

                this.topDivider.setVisibility(stringUtilsIsEmptyCommodityOldPriceViewGONEViewVISIBLE);
                this.icon.setVisibility(commodityIsBackCrowd1ViewVISIBLEViewINVISIBLE);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.title, javaLangStringCommodityOldPrice);
                this.title.setVisibility(stringUtilsIsEmptyCommodityOldPriceViewGONEViewVISIBLE);
                // The tag view shows the price range after StringUtils.formatPrice, and mTitle
                // shows getCommodityTitle().
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tag, linkNavigatorFormatPriceCommodityMaxAndMinPrice);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mTitle, commodityCommodityTitle);
        }
    }
}
