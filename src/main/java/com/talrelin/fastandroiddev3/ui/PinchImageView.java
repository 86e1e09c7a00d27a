/*
 * Draws through an image matrix built from two parts: base fits the drawable into the view, zoom
 * holds the user's pinch and pan on top of it, and apply multiplies them into shown. base is
 * rebuilt on every size or drawable change, and zoom is reset by a new drawable or a double tap.
 */
package com.talrelin.fastandroiddev3.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image that fits the view and can be zoomed with two fingers (up to 4 times), moved while
 * zoomed, and reset by a double tap. A single tap goes to the view's click listener.
 */
public class PinchImageView extends ImageView {

    /**
     * Upper bound of the zoom matrix's scale; its lower bound is 1, the fitted size.
     */
    static final float MAX_SCALE = 4f;

    private final Matrix base = new Matrix(), zoom = new Matrix(), shown = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float current = scaleOf(zoom);
                // Clamps the step so zoom's scale stays between 1 and MAX_SCALE: at scale 2, a
                // factor of 3 becomes 2 and reaches 4; at scale 1.5, a factor of 0.5 becomes 1/1.5
                // and lands back on 1.
                float factor = Math.max(1f / current, Math.min(d.getScaleFactor(), MAX_SCALE / current));
                zoom.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Panning works only when zoomed in; at fit size the drag is left unhandled.
                if (scaleOf(zoom) <= 1f) return false;
                // Scroll distances are previous minus current, so negating them moves the image
                // with the finger.
                zoom.postTranslate(-dx, -dy);
                apply();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoom.reset();
                apply();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only once the tap can no longer be a double tap, then calls the view's
                // click listener.
                return performClick();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Every event is consumed so both detectors see whole gestures.
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (zoom == null) return; // the superclass constructor runs before the fields are set
        zoom.reset();
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size refits base but keeps the zoom.
        fit();
    }

    private void fit() {
        Drawable d = getDrawable();
        base.reset();
        // Without a sized drawable or a laid-out view, base stays the identity.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && getWidth() > 0 && getHeight() > 0) {
            base.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()), new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    private void apply() {
        shown.set(base);
        shown.postConcat(zoom);
        setImageMatrix(shown);
    }

    private static float scaleOf(Matrix m) {
        float[] v = new float[9];
        m.getValues(v);
        // zoom is only ever scaled uniformly, so the x scale stands for both axes.
        return v[Matrix.MSCALE_X];
    }
}
