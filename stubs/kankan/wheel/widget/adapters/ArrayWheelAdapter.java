package kankan.wheel.widget.adapters;

import android.content.Context;

/**
 * Stand-in for the kankan wheel widget's ArrayWheelAdapter (library not served): wheel items
 * from an array, shown by their toString() unless a subclass labels them.
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {
    protected final Context context;
    protected T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public CharSequence getItemText(int index) {
        // A null item gives null here, where the library calls toString on it.
        if (index < 0 || index >= getItemsCount() || items[index] == null) {
            return null;
        }
        return items[index].toString();
    }
}
