package kankan.wheel.widget.adapters;

import android.content.Context;

import java.util.List;

/**
 * Stand-in for the kankan wheel widget's list adapter (library not served; the app's callers
 * name it by its obfuscated name kankan.wheel.widget.a.c_2): wheel items from a list, shown by
 * their toString() unless a subclass labels them.
 */
public class ListWheelAdapter<T> implements WheelViewAdapter {
    protected final Context context;
    protected List<T> items;

    public ListWheelAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount() || items.get(index) == null) {
            return null;
        }
        return items.get(index).toString();
    }
}
