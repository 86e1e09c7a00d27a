/*
 * Android data binding for the customized banner item; it only locates the root layout and the
 * scroll pager for callers to use. It tracks no observable fields and accepts no variables.
 * invalidateAll just sets bit 0x1, and executeBindings clears the flags with nothing to apply.
 * bind checks the layout tag first.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.talrelin.fastandroiddev3.ui.IScrollPager;
import com.dallera.lzh.R;

public class DingzhiBannerBinding extends android.databinding.ViewDataBinding {

        private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
        private static final SparseIntArray sViewsWithIds;
        static {
            sViewsWithIds = new SparseIntArray();
            // The scroll pager is found by id into slot 1, so only the root's lookup tag is
            // cleared.
            sViewsWithIds.put(R.id.scrollPager, 1);
        }
        private long mDirtyFlags = -1L;
        // views
        private final LinearLayout rootLayout;
        public final IScrollPager scrollPager;

        public DingzhiBannerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
            // Zero observable slots; onFieldChange below has no case and always returns false.
            super(bindingComponent, root, 0);
            final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
            this.rootLayout = (LinearLayout) bindings[0];
            this.rootLayout.setTag(null);
            this.scrollPager = (IScrollPager) bindings[1];
            setRootTag(root);
            invalidateAll();
        }
        @Override
        public void invalidateAll() {
                synchronized(this) {
                        // The only bit this binding uses; hasPendingBindings stays true until
                        // executeBindings clears it.
                        mDirtyFlags = 0x1l;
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
                boolean variableSet = true;
                // No id matches, so every variable is refused with false.
                switch (variableId) {

                    default:
                        variableSet = false;
                }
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
        public static DingzhiBannerBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
            // Throws when the view's tag is not the banner item layout's tag.
            if (!"layout/item_fragment_dingzhi_banner_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new DingzhiBannerBinding(bindingComponent, view);
        }
    }
