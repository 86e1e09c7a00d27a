package kankan.wheel.widget;

/**
 * Stand-in for the kankan wheel widget's listener (library not served): told when the wheel's
 * current item changes.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
