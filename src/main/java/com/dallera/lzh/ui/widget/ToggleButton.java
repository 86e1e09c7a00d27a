/*
 * A switch drawn as a rounded track with a white knob, with its state in toggleOn. A click runs
 * toggle, which flips the state, redraws, and then calls whichever listener kinds are set, the old
 * OnToggleChanged first. setToggleOn and setToggleOff change only the state and the drawing.
 * onMeasure asks for 50 by 30 dp unless the parent's spec says otherwise.
 */
package com.dallera.lzh.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮：点一下在开和关之间切换，并告诉监听者新的状态。
 * setToggleOn()/setToggleOff() 只改显示，不通知监听者。
 */
public class ToggleButton extends View {

    /** 旧的监听接口 */
    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    public interface OnToggleChangedListener {
        void onToggleChanged(boolean bOpen);
    }

    private boolean toggleOn;
    /**
     * Each listener kind has its own field and setter overload. Setting one leaves the other in
     * place, so both may fire on the same toggle.
     */
    private OnToggleChanged onToggleChanged;
    private OnToggleChangedListener onToggleChangedListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int onColor = Color.parseColor("#CE0410");
    private final int offColor = Color.parseColor("#DDDDDD");

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The click listener set below is the only path from a tap to toggle, and so to the
        // listeners.
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void toggle() {
        toggleOn = !toggleOn;
        invalidate();
        if (onToggleChanged != null) onToggleChanged.onToggle(toggleOn);
        if (onToggleChangedListener != null) onToggleChangedListener.onToggleChanged(toggleOn);
    }

    public void setToggleOn() {
        toggleOn = true;
        invalidate();
    }

    public void setToggleOff() {
        toggleOn = false;
        invalidate();
    }

    public boolean isToggleOn() {
        return toggleOn;
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        this.onToggleChanged = listener;
    }

    public void setOnToggleChanged(OnToggleChangedListener listener) {
        this.onToggleChangedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the dp default for wrap_content, caps it at an AT_MOST bound and takes
        // an EXACTLY size as given. At density 2 the default is 100 by 60 px.
        int w = resolveSize((int) (50 * density), widthMeasureSpec);
        int h = resolveSize((int) (30 * density), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // The corner radius is half the height, so both ends of the track are semicircles. The
        // knob uses the same radius less 2 px, which leaves a 2 px rim of track color around it.
        float r = h / 2f;
        paint.setColor(toggleOn ? onColor : offColor);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // The knob's center sits r in from the right end when on and r in from the left when off.
        // A 100 by 60 px view puts it at x 70 or x 30, with radius 28.
        float cx = toggleOn ? w - r : r;
        canvas.drawCircle(cx, r, r - 2, paint);
    }
}
