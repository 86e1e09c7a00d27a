/*
 * Draws a column of 27 index letters and turns the finger's height on the bar into a letter pick.
 * onDraw splits the view's height into equal cells, one per LETTERS entry, and paints the entry at
 * index choose in red. dispatchTouchEvent maps the touch's y to the same cell index, updates
 * choose, calls the listener, fills the TextView and redraws. choose is the only state the two
 * share, and -1 means no letter is held. The listener and the TextView may be left unset, since
 * both are null-checked.
 */
package com.dallera.lzh.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Index bar of the letters A-Z and "#" drawn top to bottom; touching or dragging over a letter
 * tells the listener and shows that letter in the given TextView until the finger lifts.
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener listener;
    private TextView textDialog;
    /**
     * Index into LETTERS of the letter under the finger, or -1 when none. It drives the highlight
     * in onDraw and keeps a held letter from firing again.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        float cell = height / (float) LETTERS.length;
        // The text size is 80% of the smaller of cell height and bar width, so a letter fits its
        // cell both ways. For example, a bar 540 px high gives 20 px cells and 16 px text if the
        // bar is at least 20 px wide.
        paint.setTextSize(Math.min(cell * 0.8f, width * 0.8f));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#CE0410") : Color.parseColor("#666666"));
            float x = width / 2f - paint.measureText(LETTERS[i]) / 2f;
            // y is the text baseline, so letter i sits at the bottom of its cell, at cell*(i+1).
            // With 20 px cells, "A" has its baseline at 20 and "#" at 540.
            float y = cell * i + cell;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Uses the same cell mapping as onDraw. y 45 in a 540 px bar gives 45/540*27 = 2.25, which
        // truncates to 2, "C". A drag at or below the bottom, or more than one cell above the top,
        // gives an index outside 0..26, which the range check below ignores.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (textDialog != null) {
                    textDialog.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            default:
                // Only a change of cell calls the listener, so dragging within one letter reports
                // it once.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    if (textDialog != null) {
                        textDialog.setText(LETTERS[index]);
                        textDialog.setVisibility(View.VISIBLE);
                    }
                    choose = index;
                    invalidate();
                }
                break;
        }
        // super is never called, so no OnTouchListener or onTouchEvent of this view runs.
        // Returning true for every event keeps the gesture's later move and up events coming here.
        return true;
    }
}
