/*
 * Binds the index fragment layout: a root RelativeLayout holding a background image, an
 * IRecyclerView, a back-top image and an included top section bound by ViewIndexTopBinding. The
 * presenter set here is only stored, then forwarded to the included binding during
 * executeBindings(). A full rebind also pushes a right margin of 40 onto the background. Setters
 * and invalidateAll() mark bits in mDirtyFlags and request a rebind. executeBindings() then takes
 * and clears those bits, and it always flushes the include's own pending bindings in the same
 * pass.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView;
import com.dallera.lzh.R;
import com.dallera.lzh.presenter.IndexNavigator;

public class FragmentIndexBinding extends android.databinding.ViewDataBinding  {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes;
    
    private static final SparseIntArray viewIds;
    static {
        // 5 sizes the bindings array; slot 0, the root, includes view_index_top, whose binding
        // lands at bindings index 2.
        includes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(0, new String[] {"view_index_top"}, new int[] {2}, new int[] {R.layout.view_index_top});
        // Views without binding tags are found by id: the list goes to bindings index 3 and the
        // back-top button to index 4.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.list, 3);
        viewIds.put(R.id.backTop, 4);
    }
    public final ImageView background;
    public final IRecyclerView recyclerView;
    /** Back-to-top button over the list, shown once the list has scrolled far enough. */
    public final ImageView backTop;
    private final RelativeLayout root;
    public final ViewIndexTopBinding topView;
    // variables;
    private IndexNavigator presenter;
    /**
     * Dirty bits: 0x1 top view changed, 0x2 presenter changed, 0x4 full rebind; -1 marks every bit
     * until the first pass clears it.
     */
    private long mDirtyFlags = -1L;

    public FragmentIndexBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-field slot, slot 0, which onFieldChange() maps to the
        // included top view.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewIds);
        this.background = (ImageView) bindings[1];
        this.background.setTag(null);
        this.recyclerView = (IRecyclerView) bindings[3];
        this.backTop = (ImageView) bindings[4];
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.topView = (ViewIndexTopBinding)bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs any pending bits; the include is invalidated too, so both
            // layouts rebind fully.
            mDirtyFlags = 0x4L;
        }
        topView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts here because executeBindings() flushes it as part of
        // this binding's pass.
        if (topView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 16 :
                setPresenter((IndexNavigator) variable);
                break;
            default:
                // Any id other than 16 returns false, telling the caller this layout has no such
                // variable.
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPresenter(IndexNavigator Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTopViewChanged((ViewIndexTopBinding) object, fieldId);
        }
        return false;
    }

    private boolean onTopViewChanged(ViewIndexTopBinding topView, int fieldId) {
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
            // Bits are read and zeroed in one locked step, so a setter running during the pass
            // marks the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IndexNavigator presenter = this.presenter;
        if ((dirtyFlags & 0x4L) != 0) {
            BaseViewModel.setMarginRight(this.background, 40);
        }
        // 0x6 covers a presenter change and a full rebind, so the include receives the presenter
        // in both cases; a top-view change alone (0x1) does not re-send it.
        if ((dirtyFlags & 0x6L) != 0) {
            this.topView.setPresenter(presenter);
        }
        // Runs on every pass, so the include's views update in the same pass as this layout.
        topView.executePendingBindings();
    }

    public static FragmentIndexBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root whose tag is layout/fragment_index_0 is accepted; any other tag, or none,
        // throws.
        if (!"layout/fragment_index_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentIndexBinding(bindingComponent, view);
    }
}
