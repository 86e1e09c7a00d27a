package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

/**
 * Stand-in for the kankan wheel widget's WheelView (library not served): a vertical wheel that
 * draws its adapter's items around the current one, scrolls through them when dragged (snapping
 * to an item on release) and tells its listeners when the current item changes and when scrolling
 * starts and finishes.
 */
public class WheelView extends View {
    private static final int TEXT_SIZE_DP = 16;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = 5;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private float lastTouchY;
    private float scrollOffset;
    private boolean scrolling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textPaint.setTextSize(TEXT_SIZE_DP * context.getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        viewAdapter = adapter;
        scrollOffset = 0;
        int count = getItemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        requestLayout();
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to the item (clamped to the adapter's range) and tells the changing listeners. */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, count - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private int getItemHeight() {
        return (int) (textPaint.getTextSize() * 2.2f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    /**
     * Items are drawn here as plain text from getItemText, whereas the library's wheel lays out
     * the item views that its adapter builds.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= getItemsCount()) {
                continue;
            }
            CharSequence text = viewAdapter.getItemText(index);
            if (text == null) {
                continue;
            }
            textPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            float baseline = centerY + i * itemHeight + scrollOffset - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(text.toString(), centerX, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling) {
                    scrolling = true;
                    for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                        listener.onScrollingStarted(this);
                    }
                }
                scrollBy(event.getY() - lastTouchY);
                lastTouchY = event.getY();
                return true;
            // On release the offset drops to zero at once, so the wheel jumps to the current item;
            // the library keeps scrolling after a fling and animates the snap to the nearest item.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollOffset = 0;
                invalidate();
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                        listener.onScrollingFinished(this);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Drags the wheel by dy pixels: down shows earlier items, up later ones. */
    private void scrollBy(float dy) {
        int itemHeight = getItemHeight();
        scrollOffset += dy;
        while (scrollOffset > itemHeight / 2f && currentItem > 0) {
            scrollOffset -= itemHeight;
            setCurrentItem(currentItem - 1);
        }
        while (scrollOffset < -itemHeight / 2f && currentItem < getItemsCount() - 1) {
            scrollOffset += itemHeight;
            setCurrentItem(currentItem + 1);
        }
        // at either end the wheel stops
        scrollOffset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, scrollOffset));
        invalidate();
    }
}
