/*
 * A BindingInfo subclass whose setters return AdapterBuilder, so a chain of addVariable,
 * setOnBindListener and setMultiTypeProvider keeps the subtype. Each setter delegates to
 * BindingInfo and stores its value there.
 */
package com.talrelin.fastandroiddev3.irecyclerview;

/**
 * A list's row binding (see {@link BindingInfo}), built with {@link #create(int, int)}.
 */
public class AdapterBuilder extends BindingInfo {

    /**
     * A BindCallback under this class's name; setOnBindListener takes it, overloading the
     * BindingInfo method of the same name.
     */
    public interface OnBindListener extends BindCallback {
    }

    /** Picks a view type for each item and the layout that shows it. */
    public interface MultiTypeProvider {
        <T> int getItemType(T data);

        int getLayoutForType(int viewType);
    }

    public AdapterBuilder(int layoutId, int variableId) {
        super(layoutId, variableId);
    }

    public static AdapterBuilder create(int layoutId, int variableId) {
        return new AdapterBuilder(layoutId, variableId);
    }

    @Override
    public AdapterBuilder addVariable(int variableId, Object value) {
        super.addVariable(variableId, value);
        return this;
    }

    public AdapterBuilder setOnBindListener(OnBindListener listener) {
        setBindCallback(listener);
        return this;
    }

    /**
     * Adapts the provider into a BindingInfo.ItemType. A null provider clears the item type, so
     * every row falls back to the layout given to create.
     */
    public AdapterBuilder setMultiTypeProvider(final MultiTypeProvider provider) {
        setItemType(provider == null ? null : new ItemType() {
            @Override
            public <T> int typeOf(T data) {
                return provider.getItemType(data);
            }

            @Override
            public int layoutForType(int viewType) {
                return provider.getLayoutForType(viewType);
            }
        });
        return this;
    }
}
