package kankan.wheel.widget.adapters;

/**
 * Stand-in for the kankan wheel widget's adapter type (library not served): the items a
 * WheelView shows, by count and text.
 */
public interface WheelViewAdapter {
    /**
     * The library's adapter interface builds each item's view and takes data observers instead;
     * wheels here show text only.
     */
    int getItemsCount();

    CharSequence getItemText(int index);
}
