/*
 * Shows the end compound drawable as a clear button only while the field has focus and text,
 * checking again on every text change and focus change. A touch released over that drawable
 * empties the text, and the resulting text change hides the button again.
 */
package com.talrelin.fastandroiddev3.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An input with a clear button at its end while it has text and the focus; a tap on the button
 * empties it.
 */
public class ClearEditText extends EditText {

    private Drawable clear;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Index 2 is the right drawable; one given by the layout becomes the button, otherwise the
        // platform clear icon is used.
        Drawable end = getCompoundDrawables()[2];
        clear = end != null ? end : ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        // setCompoundDrawables draws at the drawable's own bounds, so without these it would have
        // zero size.
        if (clear != null) clear.setBounds(0, 0, clear.getIntrinsicWidth(), clear.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showClear(hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Starts hidden, so the right slot is empty until focus and text arrive.
        showClear(false);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        showClear(focused && getText() != null && getText().length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A hit counts only between the drawable's left edge and the right padding: with width
        // 600, right padding 20, a 48-wide drawable and no drawable padding, x from 532 to 580; a
        // hidden button never matches.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight() && event.getX() <= getWidth() - getPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void showClear(boolean show) {
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], show ? clear : null, d[3]);
    }
}
