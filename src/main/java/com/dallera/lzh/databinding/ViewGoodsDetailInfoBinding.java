/*
 * Binds a goods-info block to a Commodity: the title, price range and old-price text, and the
 * visibility of the arrow, the old price and the top divider. setCommodity observes the commodity
 * at local field 0 and sets bit 0x1, so a new commodity and a change it reports both cause a
 * rebind. executeBindings snapshots the flags. When bit 0x1 or the full-rebind bit 0x2 is set, it
 * derives text and visibilities from the commodity. It applies the fixed sizes, margins and text
 * sizes only for 0x2, then writes the derived values. A null commodity still goes through, with
 * null text and isBackCrowd 0.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hhl.library.FlowTagLayout;
import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.common.bean.Commodity;

public class ViewGoodsDetailInfoBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final View topDivider;
    public final ImageView ivArrow;
    public final View bottomDivider;
    private final RelativeLayout rootLayout;
    private final TextView tvTag3;
    private final ImageView ivIcon2;
    private final TextView tvTag1;
    public final FlowTagLayout flowTags;
    public final TextView tvTitle;
    private final LinearLayout tagsContainer;
    private final ImageView ivIcon1;
    public final TextView tvPrice;
    private final TextView tvTag2;
    private final ImageView ivIcon4;
    public final TextView tvOldPrice;
    private final ImageView ivIcon3;
    public final TextView tvMaxMinPrice;
    private final TextView tvTag4;
    
    /**
     * Bit 0x1 is the commodity (set or changed) and bit 0x2 is the one-time layout setup. Bits 0x4
     * to 0x20 are set in the local copy during executeBindings() and never read afterwards.
     */
    private Commodity commodity;
    private long dirtyFlags = -1L;
    
    
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    public ViewGoodsDetailInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local field, which holds the commodity as id 0.
        super(bindingComponent, root, 1);
        // There are no includes and no id map, so each of the 18 views is found by its binding
        // tag, at indexes 0 to 17.
        Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.topDivider = (View) bindings[6];
        // Each binding tag is cleared once its view has been looked up.
        this.topDivider.setTag(null);
        this.ivArrow = (ImageView) bindings[1];
        this.ivArrow.setTag(null);
        this.bottomDivider = (View) bindings[8];
        this.bottomDivider.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTag3 = (TextView) bindings[15];
        this.tvTag3.setTag(null);
        this.ivIcon2 = (ImageView) bindings[12];
        this.ivIcon2.setTag(null);
        this.tvTag1 = (TextView) bindings[11];
        this.tvTag1.setTag(null);
        this.flowTags = (FlowTagLayout) bindings[7];
        this.flowTags.setTag(null);
        this.tvTitle = (TextView) bindings[2];
        this.tvTitle.setTag(null);
        this.tagsContainer = (LinearLayout) bindings[9];
        this.tagsContainer.setTag(null);
        this.ivIcon1 = (ImageView) bindings[10];
        this.ivIcon1.setTag(null);
        this.tvPrice = (TextView) bindings[3];
        this.tvPrice.setTag(null);
        this.tvTag2 = (TextView) bindings[13];
        this.tvTag2.setTag(null);
        this.ivIcon4 = (ImageView) bindings[16];
        this.ivIcon4.setTag(null);
        this.tvOldPrice = (TextView) bindings[5];
        this.tvOldPrice.setTag(null);
        this.ivIcon3 = (ImageView) bindings[14];
        this.ivIcon3.setTag(null);
        this.tvMaxMinPrice = (TextView) bindings[4];
        this.tvMaxMinPrice.setTag(null);
        this.tvTag4 = (TextView) bindings[17];
        this.tvTag4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the layout bit is set, but the commodity block also tests 0x2, so a full rebind
            // rewrites the text and visibilities too.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included bindings, so only these flags decide.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 18 is the commodity variable; any other id returns false.
            case 18 :
                setCommodity((Commodity) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }
    
    public void setCommodity(Commodity Commodity) {
        // Moves the observation at local field 0 to the new commodity, so changes it reports later
        // arrive through onFieldChange(0, ...).
        updateRegistration(0, Commodity);
        this.commodity = Commodity;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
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
    /**
     * Only fieldId 0 marks the commodity dirty; other field ids return false and cause no rebind.
     */
    private boolean onChangeCommodity(Commodity Commodity, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a bit set during this pass stays for the next
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String commodityOldPrice = null;
        // These defaults stand when the commodity is null.
        int isBackCrowd = 0;
        String commodityCommodityTitle = null;
        String commodityMaxAndMinPrice = null;
        Commodity commodity = this.commodity;
        int ivArrowVisibility;
        String tvOldPriceText;
        int oldPriceVisibility;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null commodity the fields keep their defaults: isBackCrowd 0 makes the arrow
            // INVISIBLE, and the title and price range are set to null.
            if ((commodity) != (null)) {
                commodityOldPrice = commodity.oldPrice;
                isBackCrowd = commodity.isBackCrowd;
                commodityCommodityTitle = commodity.getCommodityTitle();
                commodityMaxAndMinPrice = commodity.maxAndMinPrice;
            }
            // The prefix character is prepended to the old price as it stands.
            tvOldPriceText = "\uffe5" + commodityOldPrice;
            boolean commodityOldPriceEmpty = com.talrelin.fastandroiddev3.base.util.StringUtils.isEmpty(commodityOldPrice);
            // Only an isBackCrowd of exactly 1 shows the arrow; 0, 2 or any other value leaves it
            // invisible.
            boolean commodityIsBackCrowdInt0 = (isBackCrowd) == (1);
            if((dirtyFlags & 0x3L) != 0) {
                if(commodityOldPriceEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(commodityIsBackCrowdInt0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // arrow: VISIBLE or INVISIBLE; old price and its divider: GONE when there is no old price
            ivArrowVisibility = (commodityIsBackCrowdInt0) ? (0) : (4);
            // Example: isBackCrowd 1 and a non-empty oldPrice give arrow 0 and old price 0.
            // isBackCrowd 0 and an oldPrice that StringUtils.isEmpty reports as empty give arrow 4
            // and old price 8.
            oldPriceVisibility = (commodityOldPriceEmpty) ? (8) : (0);
        } else {
            // These fallbacks only satisfy Java's definite-assignment rule. The block that uses
            // them tests the same 0x3 bits, so they never reach a view.
            ivArrowVisibility = 0;
            tvOldPriceText = null;
            commodityCommodityTitle = null;
            oldPriceVisibility = 0;
        }

        // Runs only on a full rebind from invalidateAll, including the constructor's call;
        // setCommodity alone skips it.
        if ((dirtyFlags & 0x2L) != 0) {

            BaseViewModel.setHeight(this.topDivider, 1);
            BaseViewModel.setMarginBottom(this.topDivider, 16);
            BaseViewModel.setMarginLeftRight(this.topDivider, -10, -10);
            BaseViewModel.setMarginRight(this.ivArrow, 30);
            BaseViewModel.setHeight(this.bottomDivider, 1);
            BaseViewModel.setMarginTop(this.bottomDivider, 30);
            BaseViewModel.setPaddingTop(this.rootLayout, 30);
            BaseViewModel.setMarginBottom(this.rootLayout, 14);
            BaseViewModel.setHeightAndWidth(this.ivIcon1, 28, 28);
            BaseViewModel.setMarginLeft(this.tvTag1, 10);
            BaseViewModel.setTextSize(this.tvTag1, 26);
            BaseViewModel.setHeightAndWidth(this.ivIcon2, 28, 28);
            BaseViewModel.setMarginLeft(this.tvTag2, 10);
            BaseViewModel.setTextSize(this.tvTag2, 26);
            BaseViewModel.setHeightAndWidth(this.ivIcon3, 28, 28);
            BaseViewModel.setMarginLeft(this.tvTag3, 10);
            BaseViewModel.setTextSize(this.tvTag3, 26);
            BaseViewModel.setHeightAndWidth(this.ivIcon4, 28, 28);
            BaseViewModel.setMarginLeft(this.tvTag4, 10);
            BaseViewModel.setTextSize(this.tvTag4, 26);
            BaseViewModel.setHeight(this.tagsContainer, 90);
            BaseViewModel.setPaddingLeftRight(this.tagsContainer, 16, 16);
            BaseViewModel.setMarginTop(this.tvPrice, 24);
            BaseViewModel.setTextSize(this.tvPrice, 26);
            BaseViewModel.setTextSize(this.tvOldPrice, 26);
            BaseViewModel.setMarginLeft(this.tvOldPrice, 20);
            BaseViewModel.setMarginTop(this.tvMaxMinPrice, 15);
            BaseViewModel.setMarginLeft(this.tvMaxMinPrice, 10);
            BaseViewModel.setTextSize(this.tvMaxMinPrice, 34);
            BaseViewModel.setMarginTop(this.flowTags, 32);
            BaseViewModel.setMarginLeftRight(this.flowTags, 10, 30);
            BaseViewModel.setTextSize(this.tvTitle, 34);
            BaseViewModel.setMarginLeftRight(this.tvTitle, 30, 50);
        }
        // This mask equals 0x3, so the values computed above are written for a new commodity, a
        // change it reports, or a full rebind.
        if ((dirtyFlags & 3) != 0) {
            // The top divider follows the old price's visibility, so the two are shown or removed
            // together.
            this.topDivider.setVisibility(oldPriceVisibility);
            this.ivArrow.setVisibility(ivArrowVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOldPrice, tvOldPriceText);
            this.tvOldPrice.setVisibility(oldPriceVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMaxMinPrice, commodityMaxAndMinPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, commodityCommodityTitle);
        }
    }

    /**
     * The root must carry the tag "layout/view_goods_detail_info_0"; any other tag, including
     * none, throws.
     */
    public static ViewGoodsDetailInfoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/view_goods_detail_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewGoodsDetailInfoBinding(bindingComponent, view);
    }
}
