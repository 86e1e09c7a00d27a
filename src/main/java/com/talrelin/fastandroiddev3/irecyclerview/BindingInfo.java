/*
 * Holds the binding setup that CommonAdapter reads: viewTypeOf and layoutOf choose the layout for
 * each item, inflate builds the row view, and bind fills the row's binding. The setters return
 * this so calls can be chained, and subclasses override them to keep their own return type. Fields
 * are public and read at each use, so changing them after the adapter is built affects only rows
 * created or bound afterwards.
 */
package com.talrelin.fastandroiddev3.irecyclerview;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * How a list binds its rows: the row layout, the binding variable that receives the row's item,
 * further variables given to every row (presenters, click handlers), an optional callback after
 * each bind and an optional item type that picks a layout per row.
 */
public class BindingInfo {

    public int layoutId;
    public int variableId;
    /**
     * Keyed by binding variable id; a second addVariable with the same id replaces the value.
     */
    public final SparseArray<Object> variables = new SparseArray<>();
    public BindCallback bindCallback;
    public ItemType itemType;

    public interface BindCallback {
        <T> void onBind(T data, int position, ViewDataBinding binding);
    }

    public interface OnBindListener extends BindCallback {
    }

    /** Picks a view type for each item and the layout that shows it. */
    public interface ItemType {
        <T> int typeOf(T data);

        int layoutForType(int viewType);
    }

    public BindingInfo(int layoutId, int variableId) {
        this.layoutId = layoutId;
        this.variableId = variableId;
    }

    public static BindingInfo fromLayout(int layoutId, int variableId) {
        return new BindingInfo(layoutId, variableId);
    }

    public static BindingInfo create(int layoutId, int variableId) {
        return fromLayout(layoutId, variableId);
    }

    public BindingInfo addVariable(int variableId, Object value) {
        variables.put(variableId, value);
        return this;
    }

    public BindingInfo setBindCallback(BindCallback bindCallback) {
        this.bindCallback = bindCallback;
        return this;
    }

    public BindingInfo setOnBindListener(OnBindListener listener) {
        return setBindCallback(listener);
    }

    public BindingInfo setItemType(ItemType itemType) {
        this.itemType = itemType;
        return this;
    }

    /** {@link ItemType} under the names the collection lists use. */
    public interface LayoutProvider {
        <T> int getViewType(T data);

        int getLayoutId(int viewType);
    }

    /**
     * Adapts the provider the same way as the ItemType setters; a null provider clears the item
     * type.
     */
    public BindingInfo setLayoutProvider(final LayoutProvider provider) {
        return setItemType(provider == null ? null : new ItemType() {
            @Override
            public <T> int typeOf(T data) {
                return provider.getViewType(data);
            }

            @Override
            public int layoutForType(int viewType) {
                return provider.getLayoutId(viewType);
            }
        });
    }

    /**
     * Without an item type every item gets view type 0, and layoutOf ignores the type and returns
     * layoutId.
     */
    public <T> int viewTypeOf(T item) {
        return itemType == null ? 0 : itemType.typeOf(item);
    }

    public int layoutOf(int viewType) {
        return itemType == null ? layoutId : itemType.layoutForType(viewType);
    }

    /**
     * Inflates a row of that layout: through its binding when the layout is a data-binding one (its
     * root is tagged "layout/<name>_0"), then {@link DataBindingUtil#getBinding} gives the binding;
     * a plain layout is inflated as it is.
     */
    public static View inflate(LayoutInflater inflater, int layout, ViewGroup parent) {
        // This first inflation only checks the root's tag. For a data-binding layout the view is
        // dropped and the layout is inflated again, so that a binding is attached to the root.
        View view = inflater.inflate(layout, parent, false);
        if (view.getTag() instanceof String && ((String) view.getTag()).startsWith("layout/")) {
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, parent, false);
            // If DataBindingUtil returns no binding, the plainly inflated view is used instead.
            if (binding != null) return binding.getRoot();
        }
        return view;
    }

    /** Sets the item and every further variable on a row's binding. */
    public <T> void bind(ViewDataBinding binding, T item, int position) {
        if (binding != null) {
            // The item is set first and the further variables after it, so a further variable
            // under the item's id would overwrite the item.
            binding.setVariable(variableId, item);
            for (int i = 0; i < variables.size(); i++) {
                binding.setVariable(variables.keyAt(i), variables.valueAt(i));
            }
        }
        // The callback also runs for plain-layout rows, with a null binding. It runs before the
        // pending bindings execute, so changes it makes are applied in the same pass.
        if (bindCallback != null) bindCallback.onBind(item, position, binding);
        // Applies the variables at once, so the row shows its new item when it is first drawn
        // rather than a frame later.
        if (binding != null) binding.executePendingBindings();
    }
}
