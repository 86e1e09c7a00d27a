/*
 * Binds the goods-detail owner card to a PersonInfo: a circular avatar loaded from the URL that
 * UrlUtils.toAbsoluteUrl returns for the img field, the person's name and the content text.
 * setPersonInfo marks bit 0x1 and invalidateAll sets static bit 0x2. executeBindings refreshes the
 * image and texts under either bit (mask 0x3) and applies fixed sizes only under 0x2. There are no
 * click listeners and no observable fields.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.common.config.UrlUtils;
import com.dallera.common.model.GoodsDetailModel;

public class GoodsDetailOwnerBinding extends android.databinding.ViewDataBinding {
    public final ImageView avatarImage;
    private final RelativeLayout ownerContainer;
    private final TextView contentText;
    public final TextView nameText;

    public GoodsDetailOwnerBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Four views, all located by binding tag and then cleared of it.
        Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.avatarImage = ((ImageView) bindings[1]);
        this.avatarImage.setTag(null);
        this.ownerContainer = ((RelativeLayout) bindings[0]);
        this.ownerContainer.setTag(null);
        this.contentText = ((TextView) bindings[3]);
        this.contentText.setTag(null);
        this.nameText = ((TextView) bindings[2]);
        this.nameText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Because the data block tests 0x3, the first pass also loads the avatar and sets both texts,
     * using null values if setPersonInfo has not been called.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 23 is known; other ids return false, and a wrong type fails the cast.
        boolean variableSet = true;
        switch (variableId) {
            case 23:
                setPersonInfo((GoodsDetailModel.PersonInfo) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Bit 0x1 makes the next pass reload the avatar and rewrite both texts.
     */
    public void setPersonInfo(GoodsDetailModel.PersonInfo personInfo) {
        this.personInfo = personInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoodsDetailModel.PersonInfo personInfo = this.personInfo;
        java.lang.String java_lang_String_img = null;
        java.lang.String java_lang_String_person = null;
        java.lang.String java_lang_String_content = null;

        // With a null personInfo all three strings stay null, and the null img is still passed to
        // UrlUtils.toAbsoluteUrl.
        if ((dirtyFlags & 0x3L) != 0) {
            if (personInfo != null) {
                // personInfo.img
                java_lang_String_img = personInfo.img;
                // personInfo.person
                java_lang_String_person = personInfo.person;
                // personInfo.content
                java_lang_String_content = personInfo.content;
            }
            java_lang_String_img = UrlUtils.toAbsoluteUrl(java_lang_String_img);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The 98 by 98 load size matches the view size set in the static block below.
            BaseViewModel.loadCircle(avatarImage, java_lang_String_img, 98, 98, 1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, java_lang_String_content);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, java_lang_String_person);
        }
        // Full rebind only: fixed avatar size, container padding and margin, and text sizes.
        if ((dirtyFlags & 0x2L) != 0) {
            BaseViewModel.setHeightAndWidth(avatarImage, 98, 98);
            BaseViewModel.setPadding(ownerContainer, 30);
            BaseViewModel.setMarginBottom(ownerContainer, 14);
            BaseViewModel.setTextSize(contentText, 26);
            BaseViewModel.setPaddingBottom(contentText, 10);
            BaseViewModel.setMarginLeft(nameText, 20);
            BaseViewModel.setTextSize(nameText, 24);
        }
    }

    /**
     * Throws RuntimeException unless the root carries the owner layout tag.
     */
    public static GoodsDetailOwnerBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/view_goods_detail_owner_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GoodsDetailOwnerBinding(bindingComponent, view);
    }

    private GoodsDetailModel.PersonInfo personInfo;
    /**
     * Overwritten with 0x2 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

}
