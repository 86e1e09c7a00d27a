/*
 * Attaches itself as page listener to one ViewPager at a time and reads the page count from its
 * adapter on every measure and draw. It repaints when a page is selected. Sizes are
 * density-scaled: radius 3dp and gap 8dp.
 */
package com.dallera.lzh.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播图下的圆点：一页一个点，当前页的点为实心色，其余为浅灰；随 ViewPager 翻页更新
 */
public class CircleIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private ViewPager viewPager;
    private int current;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // e.g. at density 2 the radius is 6px and the gap 16px.
        radius = 3 * density;
        gap = 8 * density;
    }

    public void setViewPager(ViewPager viewPager) {
        // Detaches from the previous pager first, so an old pager cannot move this indicator any
        // more.
        if (this.viewPager != null) this.viewPager.removeOnPageChangeListener(this);
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this);
            current = viewPager.getCurrentItem();
        }
        // Layout is requested because the dot count, and so the width, may differ with the new
        // pager.
        requestLayout();
        invalidate();
    }

    private int count() {
        // No pager or no adapter counts as zero dots, so the view measures to its padding and
        // draws nothing.
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int n = count();
        // n dots of diameter 2r plus n-1 gaps, e.g. at density 2 with 5 pages, 5*12 + 4*16 = 124px
        // plus padding.
        int w = (int) (n * 2 * radius + Math.max(0, n - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int h = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        if (n == 0) return;
        float width = n * 2 * radius + (n - 1) * gap;
        // Dots are centred: x starts at half the spare width plus one radius, the first dot's
        // centre.
        float x = (getWidth() - width) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < n; i++) {
            paint.setColor(i == current ? Color.parseColor("#CE0410") : Color.parseColor("#CCCCCC"));
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + gap;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only the selected index is tracked; scroll offsets are ignored, so the filled dot jumps
        // rather than slides.
        current = position;
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
