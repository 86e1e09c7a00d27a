package kankan.wheel.widget;

/**
 * Stand-in for the kankan wheel widget's listener (library not served): told when the user starts
 * and stops scrolling the wheel.
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
