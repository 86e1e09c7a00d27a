/*
 * Binds a six-view layout whose only binding output is fixed DimensionUtils sizing, applied in
 * executeBindings when invalidateAll sets bit 0x2. A BaseViewModel can be supplied through
 * setVariable, but setViewModel only stores it and no view update reads it. onFieldChange marks
 * bit 0x1 for slot 0 changes, which executeBindings does not test.
 */
package com.dallera.lzh.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hhl.library.FlowTagLayout;
import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.lzh.R;
import top.talrator.utils.DimensionUtils;

public class ScrollTagsBinding extends ScrollTagsBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.tags, 5);
    }
    public ScrollTagsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ScrollTagsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // headerLayout is slot 0, the root, and the remaining tagged views fill slots 1 to 3.
        super(bindingComponent, root, 1
            , (ImageView) bindings[4]
            , (RelativeLayout) bindings[0]
            , (RelativeLayout) bindings[2]
            , (ScrollView) bindings[3]
            , (FlowTagLayout) bindings[5]
            , (TextView) bindings[1]
            );
        // Only the tagged views have their tags cleared, since icon and tagLayout were found by
        // id.
        this.headerLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.scrollView.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        if (1 == variableId) {
            setViewModel((BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable BaseViewModel viewModel) {
        // Stores the model only, with no dirty bit, no property notification and no rebind
        // request.
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((BaseViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is the whole-object change and sets 0x1, while executeBindings tests only 0x2.
     */
    private boolean onChangeViewModel(BaseViewModel viewModel, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            DimensionUtils.setSize(this.contentLayout, 114, 64);
            DimensionUtils.setPaddingBottom(this.scrollView, 18);
            DimensionUtils.setHeight(this.footerText, 64);
            DimensionUtils.setTextSize(this.footerText, 28);

        }
    }

}
