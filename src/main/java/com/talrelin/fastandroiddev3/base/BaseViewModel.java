package com.talrelin.fastandroiddev3.base;

import android.content.res.Resources;
import android.databinding.BaseObservable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.glide.ImageLoader;

/**
 * Base of the observable models that the bindings show. Its static helpers are the bindings'
 * layout adapters: sizes, margins, paddings and text sizes are given in pixels of the 750 pixel
 * wide design and scaled to the screen's width, so a layout keeps its proportions on any screen.
 */
public class BaseViewModel extends BaseObservable {

    /** Width of the design that the bindings' numbers are measured on. */
    public static final int DESIGN_WIDTH = 750;

    /** Design pixels to screen pixels; a nonzero design size never scales below 1 pixel. */
    public static int scale(int designPx) {
        if (designPx == 0) return 0;
        int px = Math.round(designPx * Resources.getSystem().getDisplayMetrics().widthPixels / (float) DESIGN_WIDTH);
        return px == 0 ? (designPx > 0 ? 1 : -1) : px;
    }

    public static int getHeight(int designPx) {
        return scale(designPx);
    }

    public static void setTextSize(View view, int designPx) {
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(designPx));
        }
    }

    /** {@code color} is a resolved colour value. */
    public static void setTextColor(View view, int color) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
    }

    /** {@code color} is a resolved colour value. */
    public static void setBackground(View view, int color) {
        if (view != null) view.setBackgroundColor(color);
    }

    /** {@code resId} is a drawable resource; 0 clears the image. */
    public static void setSrc(ImageView view, int resId) {
        if (view != null) view.setImageResource(resId);
    }

    public static void setWidth(View view, int width) {
        ViewGroup.LayoutParams params = params(view);
        if (params == null) return;
        params.width = scale(width);
        view.setLayoutParams(params);
    }

    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = params(view);
        if (params == null) return;
        params.height = scale(height);
        view.setLayoutParams(params);
    }

    public static void setHeightAndWidth(View view, int height, int width) {
        ViewGroup.LayoutParams params = params(view);
        if (params == null) return;
        params.height = scale(height);
        params.width = scale(width);
        view.setLayoutParams(params);
    }

    public static void setMargin(View view, int margin) {
        margins(view, margin, margin, margin, margin);
    }

    public static void setMarginTop(View view, int top) {
        margins(view, null, top, null, null);
    }

    public static void setMarginBottom(View view, int bottom) {
        margins(view, null, null, null, bottom);
    }

    public static void setMarginLeft(View view, int left) {
        margins(view, left, null, null, null);
    }

    public static void setMarginRight(View view, int right) {
        margins(view, null, null, right, null);
    }

    public static void setMarginLeftRight(View view, int left, int right) {
        margins(view, left, null, right, null);
    }

    public static void setMarginTopBottom(View view, int top, int bottom) {
        margins(view, null, top, null, bottom);
    }

    public static void setMarginTopBottomLeft(View view, int top, int bottom, int left, int right) {
        margins(view, left, top, right, bottom);
    }

    public static void setPadding(View view, int padding) {
        paddings(view, padding, padding, padding, padding);
    }

    public static void setPaddingLeft(View view, int left) {
        paddings(view, left, null, null, null);
    }

    public static void setPaddingRight(View view, int right) {
        paddings(view, null, null, right, null);
    }

    public static void setPaddingTop(View view, int top) {
        paddings(view, null, top, null, null);
    }

    public static void setPaddingBottom(View view, int bottom) {
        paddings(view, null, null, null, bottom);
    }

    public static void setPaddingLeftRight(View view, int left, int right) {
        paddings(view, left, null, right, null);
    }

    public static void setPaddingBottomTop(View view, int bottom, int top) {
        paddings(view, null, top, null, bottom);
    }

    public static void loadImage(ImageView view, String url) {
        ImageLoader.load(view, url, 0, 0);
    }

    public static void loadImageWithSize(ImageView view, String url, int width, int height) {
        ImageLoader.load(view, url, width, height);
    }

    public static void loadWithCorner(ImageView view, String url, int width, int height, int radius, int type) {
        ImageLoader.load(view, url, width, height, radius, type);
    }

    /** {@code border} is the ring the callers ask for around the circle; the image is cropped to the circle. */
    public static void loadCircle(ImageView view, String url, int width, int height, int border) {
        ImageLoader.loadCircle(view, url, width, height);
    }

    public static void loadCircle(ImageView view, String url, int border) {
        ImageLoader.loadCircle(view, url, 0, 0);
    }

    private static ViewGroup.LayoutParams params(View view) {
        if (view == null) return null;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return params;
    }

    private static void margins(View view, Integer left, Integer top, Integer right, Integer bottom) {
        ViewGroup.LayoutParams p = params(view);
        if (!(p instanceof ViewGroup.MarginLayoutParams)) return;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) p;
        if (left != null) params.leftMargin = scale(left);
        if (top != null) params.topMargin = scale(top);
        if (right != null) params.rightMargin = scale(right);
        if (bottom != null) params.bottomMargin = scale(bottom);
        view.setLayoutParams(params);
    }

    private static void paddings(View view, Integer left, Integer top, Integer right, Integer bottom) {
        if (view == null) return;
        view.setPadding(left == null ? view.getPaddingLeft() : scale(left),
                top == null ? view.getPaddingTop() : scale(top),
                right == null ? view.getPaddingRight() : scale(right),
                bottom == null ? view.getPaddingBottom() : scale(bottom));
    }
}
