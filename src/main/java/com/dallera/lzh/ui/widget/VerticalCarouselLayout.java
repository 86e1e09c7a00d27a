/*
 * Shows adapter items as a vertical stack of children centred on the current item, each step away
 * from the centre offset by a dp spacing vertically and by 50 px to the right. setAdapter builds
 * the first window of children around the middle adapter position. A vertical fling seen by the
 * gesture detector posts animationTask, which re-posts itself and slides the children by a
 * fractional mGap through childrenLayoutAnim until DURATION has passed. It then recycles the child
 * that leaves the window through the collector, adds the entering adapter item with fillTop or
 * fillBottom, updates mCurrentItem and mCenterView and notifies the callback. getChildDrawingOrder
 * draws the centre child last so it stays in front.
 */
package com.dallera.lzh.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.widget.BaseAdapter;

import com.dallera.lzh.utils.LogUtil;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

/**
 * Acrolist layout for Android
 */
public class VerticalCarouselLayout extends ViewGroup {

    /**
     * Receives carousel events; both methods get the adapter position of the item concerned.
     */
    public interface CarouselInterface {
        /*
         * Triggred when new item has been picked
         */
        abstract void onItemChangedListener(View view, int currentPosition);
        /**
         * Called from the click listener each child gets when it is taken from the adapter, with
         * the clicked view and the position captured at that moment.
         */
        abstract void onItemClickedListener(View view, int currentPosition);
    }

    // Calling Acticity must implement onItemChangedListener to get result
    private CarouselInterface mCallback;

    // Scale ratio of item in momement between state of position
    // This can help you to deside scale way of each views
    private final float SCALE_RATIO = 1.0f;

    // sensitivity when try to detect fling to change position when touch needle
    private int mGestureSensitivity = 60;

    // duration of animation, in ms as usual
    private int DURATION = 100;

    // space between views, in dp
    private int mSpaceBetweenViews = 30;

    // rotation of views, disabled by default
    private boolean mRotationEnabled = false;

    private boolean mTranslatateEnbabled = false;

    // transpancy (default)
    private float mSetInactiveViewTransparency = 1f;

    /**
     * How many children the window keeps below the current item, and at most above it; 0 until
     * setAdapter sets it to mHowManyViews / 2, which is 49 with the default of 99.
     */
    private int mMaxChildUnderCenter;
    private int mRotation;
    private int mTranslate;
    // total views to be acrolist around center, odd number only
    // need to  modified maxchild val when modified this one
    private int mHowManyViews = 99;
    // Ration of item 1 / ratio of parent
    private float mChildSizeRatio = 0;
    private BaseAdapter mAdapter = null;
    private Context mContext;
    /**
     * Adapter position of the item shown in the centre.
     */
    private int mCurrentItem = 0;
    /**
     * Child index of the current item; it equals mCurrentItem while fewer than
     * mMaxChildUnderCenter items lie above it, and is capped at mMaxChildUnderCenter after that.
     */
    private int mCenterView = 0;
    /**
     * Holds children detached by fillTop and fillBottom so the adapter can reuse them; the fill
     * methods treat a null from retrieve as nothing to reuse and add a fresh view.
     */
    private Collector mCollector = new Collector();
    private Matrix mMatrix = new Matrix();

    // cached value
    private float mGap;
    /**
     * Uptime in ms when the current slide started and at the latest animation frame.
     */
    private long mStartTime, mCurTime;
    /**
     * Child size in px, either set directly or derived from mChildSizeRatio, plus its halves and
     * the centre of this view, all refreshed in onMeasure.
     */
    private int mChildrenWidth, mChildrenHeight, mChildrenWidthMiddle, mChildrenHeightMiddle, mWidthCenter, mHeightCenter;
    /**
     * Pixels per dp, truncated to int: 2 at density 2.0 but 1 at density 1.5, so the 30 dp spacing
     * becomes 60 px or 30 px.
     */
    private int dip;

    /**
     * True from a fling until animationTask commits the new item; while set, further flings are
     * ignored.
     */
    private boolean mIsAnimating = false;
    /**
     * Adapter position the running slide moves to, always one away from mCurrentItem.
     */
    private int mItemtoReach = 0;

    /**
     * Constructor as usually
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public VerticalCarouselLayout(Context context, AttributeSet attrs, int defStyle) {
        // Converts 1 dp to pixels once for the spacing math in the layout methods, then turns on
        // custom drawing order and the touch listener.
        super(context, attrs, defStyle);
        mContext = context;
        dip = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, mContext.getResources().getDisplayMetrics());
        initSlidingAnimation();
    }

    /**
     * @param context
     * @param attrs
     */
    public VerticalCarouselLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        dip = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, mContext.getResources().getDisplayMetrics());
        initSlidingAnimation();
    }

    /**
     * @param context
     */
    public VerticalCarouselLayout(Context context) {
        super(context);
        mContext = context;
        dip = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, mContext.getResources().getDisplayMetrics());
        initSlidingAnimation();
    }

    /**
     * disabling rotation of views around center.
     *
     */
    public void disableRotation() {
        mRotationEnabled = false;
    }

    public void disableTranslate() {
        mTranslatateEnbabled = false;
    }

    /**
     * @param listener listener for each triggring update will call this callback
     */
    public void setOnCarouselViewChangedListener(CarouselInterface listener) {
        // May be null; each call site checks it before calling.
        mCallback = listener;
    }

    /**
     * @param sensitivity minimum vertical fling distance in pixels
     */
    public void setGestureSensitivity(int sensitivity) {
        mGestureSensitivity = sensitivity;
    }

    /**
     * @param adapter
     */
    public void setAdapter(BaseAdapter adapter) {
        // A null adapter leaves the layout unchanged.
        if (adapter != null) {
            // The old adapter's children and recycled views go, so only the new adapter's show.
            removeAllViews();
            mCollector.mOldViews.clear();
            mAdapter = adapter;
            // Starts on the middle item: with 10 items that is position 5, so the loop below adds
            // positions 0 to 9 and child 5 is the centre.
            mCurrentItem = mAdapter.getCount() / 2;
            // The window starts at most mMaxChildUnderCenter items above the current one, so its
            // child index is capped there, as the slide animation keeps it.
            mCenterView = Math.min(mCurrentItem, mHowManyViews / 2);

            if (mHowManyViews % 2 == 0) {
                mMaxChildUnderCenter = mHowManyViews / 2;
            } else {
                mMaxChildUnderCenter = mHowManyViews / 2;
            }

            // Adds the window from mCenterView items above the current one to mMaxChildUnderCenter
            // below it, fewer when the adapter is shorter; with 99 views that is up to 99.
            for (int i = mCurrentItem - mCenterView; i <= mCurrentItem + mMaxChildUnderCenter; i++) {
                if (i <= mAdapter.getCount() - 1) {
                    // Views are requested without a recycled view, and each click listener keeps
                    // the adapter position i of its view.
                    View v = adapter.getView(i, null, this);
                    final int index = i;
                    v.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mCallback != null) {
                                mCallback.onItemClickedListener(v, index);
                            }
                        }
                    });
                    addView(v);
                } else {
                    break;
                }
            }
            // Positions children with no slide offset, using the sizes cached by the last
            // onMeasure.
            childrenLayout(0);
            invalidate();
        }

    }


    /**
     * Runs when a slide up to the previous item ends, before mCurrentItem changes. It recycles a
     * child that falls out of the window at the bottom and puts the adapter item
     * mMaxChildUnderCenter + 1 above the current one at child index 0, the new top once the
     * current item moves up; with current 60 and 49 that is position 10. Nothing is added when
     * that position would be negative.
     */
    private void fillTop() {
        // While the current item is within mMaxChildUnderCenter of the list start, no child is
        // added on top, so the last child is recycled to keep at most mMaxChildUnderCenter
        // children below the new centre.
        if (mCenterView < mMaxChildUnderCenter && getChildCount() > mMaxChildUnderCenter + 1) {
            View i = getChildAt(getChildCount() - 1);
            detachViewFromParent(i);
            mCollector.collect(i);
        }
        // A full window of mHowManyViews children loses its last one to make room for the new top
        // child.
        if (getChildCount() >= mHowManyViews) {
            View i = getChildAt(mHowManyViews - 1);
            detachViewFromParent(i);
            mCollector.collect(i);
        }
        int indexToRequest = mCurrentItem - (mMaxChildUnderCenter + 1);
        if (indexToRequest >= 0) {
            Log.v("UITEST", "Fill top with " + indexToRequest);
            View recycled = mCollector.retrieve();
            final View newView = mAdapter.getView(indexToRequest, recycled, this);
            final int index = indexToRequest;
            newView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallback != null) {
                        mCallback.onItemClickedListener(v, index);
                    }
                }
            });

            // attachViewToParent does not request a layout, so the re-attached view is measured
            // here with the same exact size onMeasure uses; a fresh view goes through addView,
            // which does request one.
            if (recycled != null) {
                attachViewToParent(newView, 0, generateDefaultLayoutParams());
                newView.measure(MeasureSpec.makeMeasureSpec(mChildrenWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(mChildrenHeight, MeasureSpec.EXACTLY));
            } else {
                addView(newView, 0);
            }
        }
    }


    /**
     * fill bottom with appropriate view
     */
    private void fillBottom() {
        // Once the centre child sits at mMaxChildUnderCenter the window is full above the current
        // item, so the top child is recycled as the current item moves down.
        if (mCenterView >= mMaxChildUnderCenter) {
            View i = getChildAt(0);
            detachViewFromParent(i);
            mCollector.collect(i);
        }

        // A window that still holds mHowManyViews children loses another top child.
        if (getChildCount() >= mHowManyViews) {
            View i = getChildAt(0);
            detachViewFromParent(i);
            mCollector.collect(i);
        }

        // The new bottom of the window after moving down: with current 5 and 49 below, position
        // 55, requested only if the adapter has it.
        int indexToRequest = mCurrentItem + (mMaxChildUnderCenter + 1);
        if (indexToRequest < mAdapter.getCount()) {
            Log.v("UITEST", "Fill bottom with " + indexToRequest);
            View recycled = mCollector.retrieve();
            final View newView = mAdapter.getView(indexToRequest, recycled, this);
            final int index = indexToRequest;
            newView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallback != null) {
                        mCallback.onItemClickedListener(v, index);
                    }
                }
            });

            if (recycled != null) {
                Log.v("UITEST", "view attached");
                // An index of -1 appends the view after all other children, at the bottom; it is
                // measured here for the same reason as in fillTop.
                attachViewToParent(newView, -1, generateDefaultLayoutParams());
                newView.measure(MeasureSpec.makeMeasureSpec(mChildrenWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(mChildrenHeight, MeasureSpec.EXACTLY));
            } else {
                Log.v("UITEST", "view added");
                addView(newView, -1);
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see android.view.ViewGroup#generateDefaultLayoutParams()
     */
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new ViewGroup.LayoutParams(p);
    }

    /**
     * Gesture detector supporting a vertical fling to move to the previous or next item.
     */
    private GestureDetector mGestureDetector = new GestureDetector(mContext,
            new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2,
                                       float velocityX, float velocityY) {
                	
                	// A slide in progress or an unset adapter blocks new flings, so each slide
                	// moves exactly one item.
                	if (mIsAnimating || mAdapter == null) {
                		return false;
                	}
                	
                    // Vertical distance in px from the down event to the up event; with the
                    // default sensitivity a move of 60 px or less is ignored.
                    final int k = (int) (e2.getY() - e1.getY());
                    if (Math.abs(k) > mGestureSensitivity) {
                    	// Only a mostly vertical fling counts.
                    	if (Math.abs(velocityX) < Math.abs(velocityY)) {
                            // A downward fling (positive velocity) goes to the previous item and
                            // an upward one to the next; at either end of the list nothing starts
                            // and false is returned.
                            if (velocityY > 0) {
                                if (mCurrentItem > 0) {
                                	mItemtoReach = mCurrentItem - 1;
                                	// Start time and flag are set before posting, since
                                	// animationTask measures elapsed time from mStartTime.
                                	mStartTime = SystemClock.uptimeMillis();
                                	mIsAnimating = true;
                                	post(animationTask);
                                    return true;
                                }
                            } else {
                                if (mCurrentItem < mAdapter.getCount() - 1) {
                                	mItemtoReach = mCurrentItem + 1;
                                	mStartTime = SystemClock.uptimeMillis();
                                	mIsAnimating = true;
                                	post(animationTask);
                                	return true;
                                }
                            }
                        }
                    }

                    return false;
                }
            });

    private Runnable animationTask = new Runnable() {
        public void run() {
        	// Runs once per posted frame. Until more than DURATION ms have passed it sets mGap to
        	// the signed fraction of one step and re-posts itself; 50 ms into a move from 5 to 6
        	// gives mGap = (5 - 6) * 0.5 = -0.5.
        	mCurTime = SystemClock.uptimeMillis();
            long dur = mCurTime - mStartTime;
            if (dur > DURATION) {
                // Fill runs before mCurrentItem changes, because fillTop and fillBottom compute
                // the entering position from the old current item.
                if (mItemtoReach > mCurrentItem) {
                    fillBottom();
                } else {
                    fillTop();
                }
                mCurrentItem = mItemtoReach;
                mGap = 0;
                mIsAnimating = false;
                
                mCenterView = mCurrentItem; 
                // The centre child index is capped at mMaxChildUnderCenter, matching what the fill
                // methods leave above the current item.
                if (mCurrentItem < mMaxChildUnderCenter) {
                    mCenterView = mCurrentItem;
                } else {
                    mCenterView = mMaxChildUnderCenter;
                }

                removeCallbacks(animationTask);
                if (mCallback != null) {
                    // The listener gets a new view from the adapter for the current position, not
                    // the child on screen.
                    mCallback.onItemChangedListener(mAdapter.getView(mCurrentItem, null, VerticalCarouselLayout.this), mCurrentItem);
                }
            } else {
                float ft = dur / (float) DURATION;
                mGap =  (mCurrentItem - mItemtoReach) * ft;
                post(this);
            }
            // Runs on every frame, including the last one with mGap 0, which sends children to
            // their final spots around the new centre.
            childrenLayoutAnim(mGap);
            invalidate();
        }
    };

    /**
     * Use Gesture detector to implement onTouchListener
     */
    private void initSlidingAnimation() {
    	// Custom drawing order makes getChildDrawingOrder take effect; static transformations make
    	// getChildStaticTransformation get called.
    	setChildrenDrawingOrderEnabled(true); // switch on custom index of drawing
        setStaticTransformationsEnabled(true); // switch on transformation
        // setup touch listener
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mGestureDetector.onTouchEvent(event);
                // Returning true keeps the rest of each gesture coming to this view after the down
                // event, which the detector needs before it can report a fling.
                return true;
            }
        });
    }

    /**
     * Children added by the fill methods have click listeners and take the touch themselves, so
     * the detector watches the gesture here too; a fling over them then moves the carousel.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mGestureDetector.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int count = getChildCount();

        // Measure all children
        int specWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        int specHeightSize = MeasureSpec.getSize(heightMeasureSpec);

        // The centre uses the spec size whatever its mode, and the same size is set as the
        // measured size at the end.
        mWidthCenter = (int) (specWidthSize / 2);
        mHeightCenter = (int) (specHeightSize / 2);

        // Set dimension automatically when dimension is not setted directly
        if (mChildSizeRatio != 0) {
            mChildrenWidth = (int) (specWidthSize * mChildSizeRatio);
            mChildrenHeight = (int) (specHeightSize * mChildSizeRatio);
        }

        mChildrenWidthMiddle = mChildrenWidth / 2;
        mChildrenHeightMiddle = mChildrenHeight / 2;

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);

            // Every child gets exactly the same size.
            measureChild(child, MeasureSpec.makeMeasureSpec(mChildrenWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mChildrenHeight, MeasureSpec.EXACTLY));

            LogUtil.d(i + " width:" + mChildrenWidth + ", height:" + mChildrenHeight);
        }

        setMeasuredDimension(specWidthSize, specHeightSize);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Ignores the given bounds; children are placed around the centre cached by onMeasure.
        childrenLayout(0);
    }

    /**
     * Places child i at the centre shifted up by mSpaceBetweenViews dp times (mCenterView - i -
     * gap): with centre 2, gap 0 and dip 2, child 0 sits 120 px above the centre and child 3 sits
     * 60 px below.
     */
    private void childrenLayout(float gap) {
        int childMiddleLeft = mWidthCenter - mChildrenWidth / 2;
        int childMiddleTop = mHeightCenter - mChildrenHeight / 2;
        int cout = getChildCount();
        for (int i = 0; i < cout; i++) {
            View child = getChildAt(i);
            float params = (float) (mCenterView - i - gap);
            int y = (int) (childMiddleTop - mSpaceBetweenViews * dip * params);
            // Children step 50 px to the right for each index of distance from the center child,
            // so the current item is the leftmost.
            int x = (int) childMiddleLeft + Math.abs(mCenterView - i) * 50;

            child.layout(x, y, x + mChildrenWidth, y + mChildrenHeight);
            // The layout puts the child where a slide was moving it, so that slide's translation
            // is dropped.
            ViewPropertyAnimator.animate(child).cancel();
            ViewHelper.setTranslationX(child, 0);
            ViewHelper.setTranslationY(child, 0);

            LogUtil.d(i + " gap:" + gap + " left:" + x + " top:" + y + " width:" + mChildrenWidth + " height:" + mChildrenHeight);
        }
    }

    /**
     * Unlike childrenLayout it leaves layout bounds alone and computes the same target, then
     * starts a new 300 ms translation towards it on every call, so while animationTask posts
     * frames the children follow a moving target.
     */
    private void childrenLayoutAnim(float gap) {
        int childMiddleLeft = mWidthCenter - mChildrenWidth / 2;
        int childMiddleTop = mHeightCenter - mChildrenHeight / 2;
        int cout = getChildCount();

        for (int i = 0; i < cout; i++) {
            View child = getChildAt(i);
            float params = (float) (mCenterView - i - gap);
            int y = (int) (childMiddleTop - mSpaceBetweenViews * dip * params);
            int x = (int) childMiddleLeft + Math.abs(mCenterView - i) * 50;

            int oldTop = child.getTop();
            int oldleft = child.getLeft();
            // Translation is the offset from the laid-out position, so y - oldTop lands the child
            // at the absolute target y.
            ViewPropertyAnimator.animate(child).translationY(y - oldTop)
                    .translationX(x - oldleft)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setDuration(300);
            // The centre child gets the short flicker animation, started again on every call.
            if (i==mCenterView) {
                child.startAnimation(initAnimation());
            }
            LogUtil.d(i + " gap:" + gap + " left:" + x + " top:" + y + " width:" + mChildrenWidth + " height:" + mChildrenHeight);
        }
    }

    /**
     * Passing false lets each alpha step keep its own interpolator instead of one shared by the
     * set.
     */
    private AnimationSet initAnimation() {
        //闪动动画
        AnimationSet animationSet = new AnimationSet(false);
        final AlphaAnimation alpha1 = new AlphaAnimation(1, 0.92f);
        alpha1.setDuration(150);
        alpha1.setFillAfter(true);
        animationSet.addAnimation(alpha1);
        final AlphaAnimation alpha2 = new AlphaAnimation(0.92f, 1);
        alpha2.setDuration(150);
        alpha2.setFillAfter(true);
        animationSet.addAnimation(alpha2);
        return animationSet;
    }

    /*
     * (non-Javadoc)
     * @see android.view.ViewGroup#getChildDrawingOrder(int, int)
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Returns the child to draw at step i. Past halfway through a slide the centre moves to
        // the neighbour coming in: mGap above 0.5 shifts it up one, below -0.5 down one.
        int center = mCenterView;
        if (mGap > 0) {
            if (mGap > 0.5f) {
                center--;
            }
        } else {
            if (mGap < -0.5f) {
                center++;
            }
        }
        int drawingIndex;
        // Children above the centre draw first in index order, then from the last child back to
        // the centre, so the centre is drawn last and nearer children cover farther ones: with 5
        // children and centre 2 the order is 0, 1, 4, 3, 2.
        if (i >= center) {
            if (i > center) {
                drawingIndex = (childCount - 1 + center) - i;
            } else {
                drawingIndex = childCount - 1;
            }
        } else {
            drawingIndex = i;
        }
        return drawingIndex;

    }

    @Override
    protected boolean getChildStaticTransformation(View child,
                                                   Transformation outTransformation) {
        // Returns true with outTransformation left unchanged.
        return true;
    }

    /**
     * setter for children widht
     *
     * @param childrenWidth
     */
    public void setChildrenWidth(int childrenWidth) {
        // Takes effect at the next measure; while mChildSizeRatio is 0 this and setChildrenHeight
        // alone set the child size.
        mChildrenWidth = childrenWidth;
    }

    /**
     * setter for children height
     *
     * @param childrenHeight
     */
    public void setChildrenHeight(int childrenHeight) {
        // Same as setChildrenWidth, for height; with the default 0 children are measured with no
        // height.
        mChildrenHeight = childrenHeight;
    }

}
