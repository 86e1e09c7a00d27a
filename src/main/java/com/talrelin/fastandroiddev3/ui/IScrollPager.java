/*
 * Stacks a custom pager and a bottom-centred row of dots in a frame; images and dots are rebuilt
 * together by updateUrls, which setUrl calls after applying the Builder's height. Auto-turning is
 * one Runnable posted on this view: restart cancels and reposts it, a drag cancels it, and the
 * pager's touch-up and window attachment restart it, while detachment cancels it. Builder sizes
 * are read when the dots are built and when each page loads, so set them before setUrl.
 */
package com.talrelin.fastandroiddev3.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.talrelin.fastandroiddev3.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: images from URLs, one page each, turning by themselves every few seconds (not while
 * a finger is on it), with a row of dots that marks the page shown. Sizes are in design pixels
 * (see {@link BaseViewModel}); a tap on a page goes to the {@link OnItemClickListener}.
 */
public class IScrollPager extends FrameLayout {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Milliseconds between automatic turns, counted again from each restart.
     */
    static final long PERIOD_MS = 4000;

    private final IViewPager pager;
    private final LinearLayout dots;
    /**
     * The adapter's data: pages, dots and the timer all follow its size.
     */
    private final List<String> urls = new ArrayList<>();
    private final Builder builder = new Builder();
    private OnItemClickListener itemClickListener;
    /** Told of a tap with the page's image, which carries its position under the item_position tag. */
    private View.OnClickListener pageClickListener;
    private IViewPager.OnTouchUpListener touchUpListener;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // Moves one page forward and wraps: with 3 images, page 2 goes to (2+1)%3 = 0; restart
            // then reposts the turn, so turning continues until it is cancelled.
            if (urls.size() > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % urls.size(), true);
            restart();
        }
    };

    /** The banner's sizes and images; {@link #setUrl} shows them. */
    public class Builder {
        /**
         * An imageHeight of 0 leaves the pager's height to the layout; the dot defaults are 12 by
         * 12 with a margin of 8, all in design pixels.
         */
        int imageWidth = BaseViewModel.DESIGN_WIDTH, imageHeight, dotWidth = 12, dotHeight = 12, dotMargin = 8;

        public Builder setImageSize(int width, int height) {
            imageWidth = width;
            imageHeight = height;
            return this;
        }

        public Builder setSize(int width, int height) {
            return setImageSize(width, height);
        }

        public Builder setIndicatorSize(int width, int height) {
            dotWidth = width;
            dotHeight = height;
            return this;
        }

        public Builder setDotSize(int width, int height) {
            return setIndicatorSize(width, height);
        }

        public Builder setIndicatorMargin(int margin) {
            dotMargin = margin;
            return this;
        }

        public Builder setDotMargin(int margin) {
            return setIndicatorMargin(margin);
        }

        public Builder setUrl(List<String> list) {
            // The pager was added in the constructor, so its layout params are already present
            // here.
            if (imageHeight > 0) {
                ViewGroup.LayoutParams params = pager.getLayoutParams();
                params.height = BaseViewModel.scale(imageHeight);
                pager.setLayoutParams(params);
            }
            updateUrls(list);
            return this;
        }
    }

    public IScrollPager(Context context) {
        this(context, null);
    }

    public IScrollPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new IViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = BaseViewModel.scale(16);
        addView(dots, dotsParams);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is its own ImageView.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Loads with the Builder's current sizes, so a size change only affects pages
                // created after it.
                ImageLoader.load(image, urls.get(position), builder.imageWidth, builder.imageHeight);
                image.setTag(com.talrelin.fastandroiddev3.R.string.item_position, position);
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both listeners may be set; the position listener runs first.
                        if (itemClickListener != null) itemClickListener.onItemClick(position);
                        if (pageClickListener != null) pageClickListener.onClick(v);
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, so a new
                // URL list replaces the pages already shown.
                return POSITION_NONE;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A drag stops the timer, and only the touch-up below restarts it, so no page
                // turns under a finger.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) removeCallbacks(turn);
            }
        });
        pager.setTouchUpListener(new IViewPager.OnTouchUpListener() {
            @Override
            public void onTouchUp() {
                // Restarting here gives a full period after release before the next automatic
                // turn.
                restart();
                if (touchUpListener != null) touchUpListener.onTouchUp();
            }
        });
    }

    /**
     * config, builder and getBuilder all return the one Builder.
     */
    public Builder config() {
        return builder;
    }

    public Builder builder() {
        return builder;
    }

    public Builder getBuilder() {
        return builder;
    }

    /** Shows these images from the first; null shows none. */
    public void updateUrls(List<String> list) {
        urls.clear();
        if (list != null) urls.addAll(list);
        pager.getAdapter().notifyDataSetChanged();
        // Without animation, so the reset is not seen sliding back.
        pager.setCurrentItem(0, false);
        dots.removeAllViews();
        // Dots are built only for two or more images, so a single image shows no row.
        for (int i = 0; urls.size() > 1 && i < urls.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(BaseViewModel.scale(builder.dotWidth), BaseViewModel.scale(builder.dotHeight));
            // The margin is split between both sides after scaling: a scaled margin of 11 gives 5
            // on each side by integer division.
            params.leftMargin = params.rightMargin = BaseViewModel.scale(builder.dotMargin) / 2;
            dots.addView(dot, params);
        }
        // With no dots, markDot does nothing.
        markDot(0);
        restart();
    }

    public void setImageUrls(List<String> list) {
        updateUrls(list);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        pageClickListener = listener;
    }

    public void setTouchUpListener(IViewPager.OnTouchUpListener listener) {
        touchUpListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled before the superclass detaches, so no queued turn stays pending while the view
        // is detached.
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    private void restart() {
        // Cancelling first keeps at most one turn queued, however often restart is called.
        removeCallbacks(turn);
        if (urls.size() > 1) postDelayed(turn, PERIOD_MS);
    }

    private void markDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            // The dot of the shown page is solid white; the others are white at alpha 0x80.
            shape.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            dots.getChildAt(i).setBackground(shape);
        }
    }
}
