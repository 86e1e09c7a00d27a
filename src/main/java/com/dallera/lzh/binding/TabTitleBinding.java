/*
 * Binds a tab title bar made of a root layout, five tab views, two images, a title background, a
 * fragment container and two red-point views. The only bound work is fixed sizing: invalidateAll
 * sets bit 0x2, and executeBindings then applies paddings and margins through DimensionUtils. A
 * BaseViewModel can be stored through setVariable with id 1. A change notice on local field 0 sets
 * bit 0x1, which only marks the binding as pending.
 */
package com.dallera.lzh.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.lzh.R;
import com.dallera.lzh.ui.widget.ITab;
import com.zhy.autolayout.AutoLinearLayout;
import top.talrator.binding.DimensionUtils;

public class TabTitleBinding extends TabTitleBaseBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These views have no binding expressions. Mapping their ids to slots 8 to 12 lets
        // mapBindings find them without binding tags.
        sViewsWithIds.put(R.id.fragment_container, 8);
        sViewsWithIds.put(R.id.titleBg, 9);
        sViewsWithIds.put(R.id.tabTitle, 10);
        sViewsWithIds.put(R.id.crowdfunding_red_point, 11);
        sViewsWithIds.put(R.id.me_red_point, 12);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x2.
     */
    private long mDirtyFlags = -1L;

    /**
     * 13 is the size of the bindings array. The private constructor reads every slot from 0 to 12.
     */
    public TabTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array. The private constructor reads every slot from 0 to
        // 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 0 to 7 are tagged views, and their tags are cleared below. Slots 8 to 12 come from
     * sViewsWithIds and are passed on without clearing.
     */
    private TabTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[0]
            , (ITab) bindings[2]
            , (ITab) bindings[1]
            , (FrameLayout) bindings[8]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (AutoLinearLayout) bindings[10]
            , (View) bindings[9]
            , (ITab) bindings[5]
            , (ITab) bindings[3]
            , (ITab) bindings[4]
            , (View) bindings[11]
            , (View) bindings[12]
            );
        this.rootLayout.setTag(null);
        this.secondTab.setTag(null);
        this.firstTab.setTag(null);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.fifthTab.setTag(null);
        this.thirdTab.setTag(null);
        this.fourthTab.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bit with 0x2, the only bit that gates work in
            // executeBindings.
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
        // Only variable id 1 is accepted. Any other id returns false.
        if (1 == variableId) {
            setModel((BaseViewModel) value);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference. It sets no dirty bit and requests no rebind.
     */
    public void setModel(@Nullable BaseViewModel Model) {
        this.model = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the model. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((BaseViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(BaseViewModel Model, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    // Bit 0x1 makes hasPendingBindings return true until the next executeBindings
                    // clears it.
                    mDirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a change that arrives during the pass is kept for the
        // next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All five tabs get top padding 15. firstImage gets top margin 7 and left padding 60, and
        // secondImage gets top margin 7 and right padding 50.
        if ((dirtyFlags & 0x2L) != 0) {
            DimensionUtils.setPaddingTop(this.secondTab, 15);
            DimensionUtils.setPaddingTop(this.firstTab, 15);
            DimensionUtils.setMarginTop(this.firstImage, 7);
            DimensionUtils.setPaddingLeft(this.firstImage, 60);
            DimensionUtils.setMarginTop(this.secondImage, 7);
            DimensionUtils.setPaddingRight(this.secondImage, 50);
            DimensionUtils.setPaddingTop(this.fifthTab, 15);
            DimensionUtils.setPaddingTop(this.thirdTab, 15);
            DimensionUtils.setPaddingTop(this.fourthTab, 15);
        }
    }

}
