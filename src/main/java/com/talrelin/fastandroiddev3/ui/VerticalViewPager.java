/*
 * Turns ViewPager's horizontal paging into vertical paging in two parts. A page transformer moves
 * each page along y instead of x. Every touch event also has its coordinates swapped and rescaled
 * before the base pager reads it, so a vertical drag is handled as a horizontal one.
 */
package com.talrelin.fastandroiddev3.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ViewPager whose pages follow each other from top to bottom: swiping up shows the next page.
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // cancel the horizontal slide and move the page vertically instead
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(position * page.getHeight());
                // Pages at position -1 or less, or 1 or more, are fully transparent; only pages
                // partly on screen are drawn opaque.
                page.setAlpha(position <= -1 || position >= 1 ? 0 : 1);
            }
        });
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /** The event with its x and y swapped, in the view's size, so the horizontal pager reads vertical moves. */
    private MotionEvent swapped(MotionEvent ev) {
        float width = getWidth(), height = getHeight();
        // Before layout gives the view a size, events pass through unchanged, which also avoids
        // dividing by zero.
        if (width == 0 || height == 0) return ev;
        // Each axis is rescaled by the view's proportions, so a full-height drag maps to a
        // full-width one. For example, in a 1080x1920 view, y 960 becomes x 540.
        ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapped(ev));
        // setLocation changes the event in place. Swapping a second time maps the coordinates back
        // to their original values, so children that receive the event after interception see the
        // real position.
        swapped(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapped(ev));
    }
}
