/*
 * Binds a layout with a LinearLayout root holding a space, a top view, a label, a see-more text
 * and a RecyclerView list to public fields for the caller to fill. No variables are bound here.
 * The only dirty bit, 0x1, is set by invalidateAll and cleared by executeBindings without touching
 * any view. bind checks the root tag before building the binding.
 */
package com.dallera.lzh.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallera.lzh.R;

/**
 * Binding for layout/view_discover_city_food_new.
 */
public class ViewDiscoverCityFoodNewBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Registering the ids fixes the array slot each view lands in: space 1, top 2, label 3,
        // seeMore 4 and list 5. Slot 0 is the root container.
        sViewsWithIds.put(R.id.space, 1);
        sViewsWithIds.put(R.id.top, 2);
        sViewsWithIds.put(R.id.label, 3);
        sViewsWithIds.put(R.id.seeMore, 4);
        sViewsWithIds.put(R.id.list, 5);
    }

    // views
    public final RecyclerView list;
    public final RelativeLayout root;
    public final TextView seeMore;
    public final View space;
    public final View top;
    public final TextView label;

    private final LinearLayout container;
    // runtime
    private long dirtyFlags = -1;

    public ViewDiscoverCityFoodNewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root container at 0 and the five id views at 1 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.label = (TextView) bindings[3];
        // The space field reads slot 1, where id space was registered.
        this.space = (View) bindings[1];
        this.space.setTag(null);
        this.list = (RecyclerView) bindings[5];
        // The root container's tag is cleared after mapping, as with space; the id-only views keep
        // their tags.
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.seeMore = (TextView) bindings[4];
        // The top field reads slot 2, where id top was registered; root reads slot 2 as well.
        this.top = (View) bindings[2];
        this.root = (RelativeLayout) bindings[2];
        // Inside the constructor, root means the parameter, which shadows the field, so the tag is
        // set on the view that was passed in.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is the only bit the binding uses; nothing in executeBindings depends on it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
        }
        return false;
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
        // The flags are taken and dropped, since no view depends on them; after this,
        // hasPendingBindings returns false.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ViewDiscoverCityFoodNewBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, null included, throws.
        if (!"layout/view_discover_city_food_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewDiscoverCityFoodNewBinding(bindingComponent, view);
    }
}
