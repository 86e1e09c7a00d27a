package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.talrelin.fastandroiddev3.ui.CommonTitleBar;
import com.dallera.lzh.R;

public class AboutUsBinding extends android.databinding.ViewDataBinding {
        private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
        /**
         * The title bar and version text are mapped to slots 8 and 9, so mapBindings finds them by
         * id rather than by binding tag.
         */
        private static final SparseIntArray sViewsWithIds;
        static {
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.title_layout, 8);
            sViewsWithIds.put(R.id.tv_version, 9);
        }
        /**
         * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2 before
         * any bind.
         */
        private long mDirtyFlags = -1L;
        // views
        private final LinearLayout layoutRoot;
        private final ImageView imgLogo;
        private final View lineTop;
        public final TextView tvVersion;
        private final LinearLayout layoutItemOne;
        private final View lineMiddle;
        private final LinearLayout layoutItemTwo;
        private final View lineBottom;
        private final TextView tvCopyright;
        public final CommonTitleBar titleBar;

        public AboutUsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
            super(bindingComponent, root, 1);
            // Fills ten slots. Slots 0 to 7 have their lookup tag cleared below, while 8 and 9
            // come from the id map and keep their tags.
            final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
            this.layoutRoot = (LinearLayout) bindings[0];
            this.layoutRoot.setTag(null);
            this.imgLogo = (ImageView) bindings[1];
            this.imgLogo.setTag(null);
            this.lineTop = (View) bindings[2];
            this.lineTop.setTag(null);
            this.layoutItemOne = (LinearLayout) bindings[3];
            this.layoutItemOne.setTag(null);
            this.lineMiddle = (View) bindings[4];
            this.lineMiddle.setTag(null);
            this.layoutItemTwo = (LinearLayout) bindings[5];
            this.layoutItemTwo.setTag(null);
            this.lineBottom = (View) bindings[6];
            this.lineBottom.setTag(null);
            this.tvCopyright = (TextView) bindings[7];
            this.tvCopyright.setTag(null);
            this.titleBar = (CommonTitleBar) bindings[8];
            this.tvVersion = (TextView) bindings[9];
            setRootTag(root);
            // Marks everything dirty so the first executeBindings applies the layout values.
            invalidateAll();
        }
        @Override
        public void invalidateAll() {
                synchronized(this) {
                        // Assigns rather than ORs, so afterwards only the full-layout bit 0x2 is
                        // pending.
                        mDirtyFlags = 0x2l;
                }
                requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                    // Any set bit, including 0x1 from a model change, counts as a pending binding.
                    if (mDirtyFlags != 0) {
                        return true;
                    }
            }
            return false;
        }

        @Override
        public boolean setVariable(int variableId, Object variable) {
                boolean variableSet = true;
                switch (variableId) {

                    // Id 19 is accepted and returns true, but nothing is kept, so the views never
                    // depend on it.
                    case 19 :
                        break;
                    default:
                        variableSet = false;
                }
            return variableSet;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                switch (localFieldId) {
                    case 0 :
                        return handleModelChange((BaseViewModel) object, fieldId);
                }
            return false;
        }
        private boolean handleModelChange(BaseViewModel menu, int fieldId) {
            switch (fieldId) {
                case 0 :
                    {
                        synchronized(this) {
                                // Sets bit 0x1, which executeBindings never tests, so this change
                                // alone updates no view.
                                mDirtyFlags |= 0x1l;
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
                    // Copying and clearing under the lock keeps flags set during binding for the
                    // next pass.
                    dirtyFlags = mDirtyFlags;
                    mDirtyFlags = 0;
                }
                // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x2 is nonzero, so all
                // eleven calls run; flags of only 0x1 skip them.
                if ((dirtyFlags & 0x2l) != 0) {

                        BaseViewModel.setMarginTop(this.imgLogo, 100);
                        BaseViewModel.setHeightAndWidth(this.imgLogo, 256, 254);
                        BaseViewModel.setHeight(this.lineTop, 1);
                        BaseViewModel.setMarginTop(this.lineTop, 120);
                        BaseViewModel.setHeight(this.layoutItemOne, 100);
                        BaseViewModel.setPaddingLeftRight(this.layoutItemOne, 32, 32);
                        BaseViewModel.setHeight(this.lineMiddle, 1);
                        BaseViewModel.setHeight(this.layoutItemTwo, 100);
                        BaseViewModel.setPaddingLeftRight(this.layoutItemTwo, 32, 32);
                        BaseViewModel.setHeight(this.lineBottom, 1);
                        BaseViewModel.setMarginBottom(this.tvCopyright, 40);
                }
        }
        public static AboutUsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
            // Throws instead of binding when the view's tag is not this layout's tag.
            if (!"layout/activity_about_us_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new AboutUsBinding(bindingComponent, view);
        }
    }
