/*
 * Binds a layout with a LinearLayout root, an image, an IRecyclerView list and an included search
 * bar, whose own binding is held in topSearch. A DiscoveryNavigator presenter set through
 * setPresenter or variable id 16 is forwarded to the included binding in executeBindings, and
 * every pass also flushes the included binding's pending work. Dirty bits: 0x4 means full
 * invalidation, 0x2 means the presenter changed, and 0x1 means the search bar reported a change
 * through onFieldChange. invalidateAll and hasPendingBindings also cover the included binding, so
 * both refresh together.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView;
import com.dallera.lzh.R;

/**
 * Binding for layout/fragment_discovery_mvvm.
 */
public class FragmentDiscoveryMvvmBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include for view_discovery_top_search_mvvm sits under the view at index 0, and its
        // binding object lands in slot 2 of the mapped array.
        sIncludes.setIncludes(0, new String[] {"view_discovery_top_search_mvvm"},
                        new int[] {2}, new int[] {R.layout.view_discovery_top_search_mvvm});

        sViewsWithIds = new SparseIntArray();
        // The list is found by id and placed in slot 3, after the include's slot.
        sViewsWithIds.put(R.id.list, 3);
    }

    // views
    public final ImageView image;
    public final ViewDiscoveryTopSearchMvvmBinding topSearch;

    // variables
    private com.dallera.lzh.presenter3.DiscoveryNavigator presenter;

    private final LinearLayout container;
    public final IRecyclerView list;
    // runtime
    private long dirtyFlags = -1;

    public FragmentDiscoveryMvvmBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-field slot; local field id 0 is the included search bar in
        // onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.list = (IRecyclerView) bindings[3];
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.topSearch = (ViewDiscoveryTopSearchMvvmBinding) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x4 is set, but executeBindings tests 0x6, so the presenter is still pushed to
            // the child after a full invalidation.
            dirtyFlags = 0x4L;
        }
        // The child is invalidated too, so its fixed values are reapplied on the next pass.
        topSearch.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending work counts here because executeBindings flushes it.
        if (topSearch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only id 16 is handled, as the presenter. Any other id leaves the state untouched and
            // returns false.
            case 16:
                setPresenter((com.dallera.lzh.presenter3.DiscoveryNavigator) variable);
                return true;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(com.dallera.lzh.presenter3.DiscoveryNavigator presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // Only the presenter bit is marked. notifyPropertyChanged informs observers, and
            // requestRebind schedules executeBindings.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included search bar binding; other local ids are ignored.
                return onTopSearchChanged((com.dallera.lzh.databinding.ViewDiscoveryTopSearchMvvmBinding) object, fieldId);
        }
        return false;
    }
    private boolean onTopSearchChanged(com.dallera.lzh.databinding.ViewDiscoveryTopSearchMvvmBinding TopSearchRef, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks bit 0x1; other ids change nothing and return false.
            case 0: {
                synchronized (this) {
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The presenter is read once into a local, after the flags are taken, so one value is used
        // for this pass.
        com.dallera.lzh.presenter3.DiscoveryNavigator presenter = this.presenter;
        // 0x4 comes only from invalidateAll, so this margin is applied after construction or a
        // full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            com.talrelin.fastandroiddev3.base.BaseViewModel.setMarginRight(this.image, 40);
        }
        // 0x6 matches either a presenter change (0x2) or a full invalidation (0x4). Right after
        // construction the flags are 0x4, so a presenter that may still be null is passed down.
        if ((dirtyFlags & 0x6L) != 0) {
            // the included search bar shares this presenter
            this.topSearch.setPresenter(presenter);
        }
        // This runs on every pass, even when no bit matched, so the child's own changes are
        // applied in the same pass.
        this.topSearch.executePendingBindings();
    }

    public static FragmentDiscoveryMvvmBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, null included, throws.
        if (!"layout/fragment_discovery_mvvm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDiscoveryMvvmBinding(bindingComponent, view);
    }
}
