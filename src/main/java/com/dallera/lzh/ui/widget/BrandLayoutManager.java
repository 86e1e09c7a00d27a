/*
 * Lays out a RecyclerView as a vertical stack of overlapping items around one anchor item, which
 * is centered vertically. Each neighbour sits offHeight further down or up, and its R.id.container
 * child is pushed offWidth further right for each position it is away from the anchor.
 * onLayoutChildren and scrollVerticallyBy both go through fill, which caches the attached children
 * by adapter position and rebuilds outward from the anchor chosen by getAnchorView until the
 * parent height is covered. Scrolling moves the anchor one item at a time instead of by pixels,
 * shifting containers and children in place. mAnchorPos is the state shared between layout and
 * scrolling, and LayoutCallback is told after each onLayoutChildren.
 */
package com.dallera.lzh.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.dallera.lzh.R;
import com.dallera.lzh.utils.DensityUtil;
import com.dallera.lzh.utils.LogUtil;
import com.dallera.lzh.utils.ResUtil;
import com.nineoldandroids.view.ViewHelper;

public class BrandLayoutManager extends LinearLayoutManager {

    private static final String TAG = "BrandLayoutManager";

    private static final long TRANSITION_DURATION_MS = 300;

    private float mTriggerOffset = .6f;

    private RecyclerView mRecyclerView;
    private Context mContext;

    /**
     * Top edge given to a newly created anchor so that it sits vertically centered; it is set only
     * in getAnchorView.
     */
    private int mAnchorTop;
    /**
     * Layout left of the container in the last newly created anchor, exposed through
     * getAnchorLeft.
     */
    private int mAnchorLeft;
    /**
     * Recycler from the latest onLayoutChildren, kept for getRecycler; it is null until the first
     * layout.
     */
    private RecyclerView.Recycler mRecycler;

    int measuredWidth;
    int measuredHeight;

    /**
     * Flipped on every scrollVerticallyBy call that passes the end checks, and a step is taken
     * only while it is false, so a drag moves one item on every second callback.
     */
    private boolean mScrolling = false;

    /**
     * Detached children keyed by adapter position, used only during fill; anything not reattached
     * is recycled before fill returns.
     */
    private SparseArray<View> viewCache = new SparseArray<>();

    /**
     * Adapter position of the anchor item. It is -1 until getAnchorView picks one, and scrolling
     * then moves it by one.
     */
    private int mAnchorPos = -1;
    /**
     * Vertical step in pixels between neighbouring items, taken from DensityUtil.dip2px of 30.
     */
    private int offHeight;
    private View mAnchorView;
    /**
     * Horizontal shift of an item's container for each position of distance from the anchor, taken
     * from DensityUtil.dip2px of 25.
     */
    private int offWidth;

    /**
     * Built in UNSPECIFIED mode, so the size they carry does not limit children, and
     * updateSpecWithExtra passes them through unchanged.
     */
    int widthSpec;
    int heightSpec;

    private LayoutCallback mLayoutCallback;

    public void setLayoutCallback(LayoutCallback layoutCallback) {
        mLayoutCallback = layoutCallback;
    }

    public RecyclerView.Recycler getRecycler() {
        return mRecycler;
    }

    public enum Orientation {
        VERTICAL,
        HORIZONTAL
    }

    /**
     * Keeps the RecyclerView because fill and scrolling map child views to adapter positions
     * through it.
     */
    public BrandLayoutManager(Context context, RecyclerView recyclerView) {
        super(context);
        mRecyclerView = recyclerView;
        mContext = context;
        offHeight = DensityUtil.dip2px(mContext, 30);
        offWidth = DensityUtil.dip2px(mContext, 25);
        widthSpec = View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.UNSPECIFIED);
        heightSpec = View.MeasureSpec.makeMeasureSpec(getHeight(), View.MeasureSpec.UNSPECIFIED);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Children default to full width and their own content height.
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    private Orientation orientation = Orientation.VERTICAL;

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        LogUtil.d("onRestoreInstanceState");
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scraps every attached view and rebuilds the stack through fill, saves the recycler for
        // getRecycler, and then fires the callback once the new layout is in place.
        super.onLayoutChildren(recycler, state);
        mRecycler = recycler;
        detachAndScrapAttachedViews(recycler);
        fill(recycler);
        if(mLayoutCallback != null) {
            mLayoutCallback.layoutFinish();
        }
    }

    /**
     * Rebuilds the stack from the anchor outward, reusing views that are already on screen where
     * it can; it returns at once when the adapter is empty.
     */
    private void fill(RecyclerView.Recycler recycler) {
        if (getItemCount() == 0) return;
        /** 1.缓存全部Item */
        viewCache.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            int pos = mRecyclerView.getChildAdapterPosition(view);
            viewCache.put(pos, view);
        }
        // Cached views are detached but not removed, so fill() can reattach them without
        // rebinding. Views still left in viewCache at the end are recycled.
        for (int i = 0; i < viewCache.size(); i++) {
            detachView(viewCache.valueAt(i));
        }
        /** 1.确定锚点,计算锚点位置*/
        View anchorView = getAnchorView(recycler);
        if (  anchorView == null) {
            return;
        }
        int anchorPos = mRecyclerView.getChildAdapterPosition(anchorView);
        int anchorTop = getDecoratedTop(anchorView);
        int viewTop = anchorTop;

        /** 2.向上填充 */
        // 当前锚点上一个View
        int curPos = anchorPos - 1;
        boolean hasNotFilledForTop = true;

        // Walks from anchorPos-1 toward 0, placing each item offHeight above the previous top, and
        // stops once a top is no longer below 0. For example, an anchor top of 300 with offHeight
        // 30 gives tops 270, 240 and so on, so the tenth item above (top 0) is the last.
        while (hasNotFilledForTop && curPos >= 0) {
            View view = viewCache.get(curPos);
            if (null == view) {
                view = recycler.getViewForPosition(curPos);
                // Index 0 is drawn first, so each new view lies beneath the views already added,
                // and the anchor stays above the items created after it.
                addView(view, 0);
                measureChildWithDecorationsAndMargin(view, widthSpec, heightSpec);
                int width = view.getMeasuredWidth();
                int height = view.getMeasuredHeight();
                layoutDecorated(view, view.getLeft(), viewTop - offHeight, view.getLeft() + width, viewTop - offHeight + height);

                // Every item layout must contain R.id.container. Two positions above the anchor,
                // it is placed 2*offWidth right of its own layout left.
                View temp = view.findViewById(R.id.container);

                int mLeft = temp.getLeft() + ((anchorPos - curPos) * offWidth);
                ViewHelper.setX(temp, mLeft);
            } else {
                // 重新attach回来
                detachView(view);
                attachView(view, 0);
                viewCache.remove(curPos);
            }

            // A reused view keeps its old top, so the next item is stacked from wherever this one
            // currently sits.
            viewTop = getDecoratedTop(view);
            hasNotFilledForTop = viewTop > 0;

            curPos--;
        }
        /** 3.向下填充 */
        // 当前锚点下一个View
        curPos = anchorPos + 1;
        boolean hasNotFilledForBottom = true;
        // The first item below the anchor starts offHeight lower than the anchor's top, and each
        // later one starts offHeight lower again.
        viewTop = anchorTop + offHeight;
        int itemCount = getItemCount();
        while (hasNotFilledForBottom && curPos < itemCount) {
            View view = viewCache.get(curPos);

            if (null == view) {
                // 没缓存, 从recycler取
                view = recycler.getViewForPosition(curPos);
                addView(view, 0);
                measureChildWithDecorationsAndMargin(view, widthSpec, heightSpec);
                int width = view.getMeasuredWidth();
                int height = view.getMeasuredHeight();
                // 和上一个View的offset
                layoutDecorated(view, view.getLeft(), viewTop, view.getLeft() + width, viewTop + height);

                View temp = view.findViewById(R.id.container);
                int mLeft = temp.getLeft() + ((curPos - anchorPos) * offWidth);

                ViewHelper.setX(temp, mLeft);
            } else {
                // 重新attach回来
                detachView(view);
                attachView(view, 0);
                viewCache.remove(curPos);
            }
            viewTop = getDecoratedTop(view) + offHeight;
            int viewBottom = getDecoratedBottom(view);
            // Stops once an item's bottom reaches the parent height. With height 1000, anchor top
            // 300, item height 400 and offHeight 30, the item ten places down (top 600, bottom
            // 1000) is the last one placed.
            hasNotFilledForBottom = viewBottom < getHeight();

            curPos++;
        }
        // Cached views left outside the filled range go back to the recycler.
        for (int i = 0; i < viewCache.size(); i++) {
            recycler.recycleView(viewCache.valueAt(i));
        }
        viewCache.clear();
    }

    /**
     * Uses mAnchorPos when it is a valid position, otherwise the middle item, getItemCount()/2 (3
     * for both 7 and 6 items), and records the choice in mAnchorPos.
     */
    public View getAnchorView(RecyclerView.Recycler recycler) {
        View result = null;

        int mAnchorPickPos = -1;
        if (mAnchorPos >= 0) {
            mAnchorPickPos = mAnchorPos;
        }
        // 数据集合的位置展示为中间
        if (mAnchorPickPos < 0 || mAnchorPickPos >= getItemCount()) {
            mAnchorPickPos = getItemCount() / 2;
        }

        View view = viewCache.get(mAnchorPickPos);
        if (null == view) {
            view = recycler.getViewForPosition(mAnchorPickPos);
            addView(view, 0);

            //度量item
            measureChildWithDecorationsAndMargin(view, widthSpec, heightSpec);

            //measuredHeight：item的高，measuredWidth:item的宽
            measuredHeight = view.getMeasuredHeight();
            // The new anchor's top becomes (parent height - measured height)/2, so a height of
            // 1000 and an item of 400 give 300.
            measuredWidth = view.getMeasuredWidth();

            //锚点item的位置
            mAnchorTop = (getHeight() - measuredHeight) / 2;

            /** layout *///锚点item的位置
            layoutDecorated(view, view.getLeft(), mAnchorTop, view.getLeft() + measuredWidth, mAnchorTop + measuredHeight);

            View temp = view.findViewById(R.id.container);

            // The anchor's container keeps its layout left, so it has no horizontal shift, and
            // that left is stored for getAnchorLeft.
            mAnchorLeft = temp.getLeft();
            // 锚点的位置
            ViewHelper.setX(temp, mAnchorLeft);

        } else {
            // 重新attach回来
            detachView(view);
            attachView(view, 0);
            viewCache.remove(mAnchorPickPos);
        }
        result = view;

        mAnchorView = result;
        mAnchorPos = mAnchorPickPos;

        return result;
    }

    @Override
    public boolean canScrollVertically() {
        // Always true, because orientation is only ever VERTICAL.
        return orientation == Orientation.VERTICAL;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {

        if (0 == dy || 0 == getItemCount()) {
            return 0;
        }

        int realDy = 0;

        int curAnchorPos = getAnchorPos();

        // A positive dy advances toward the last item and a negative dy toward the first; at
        // either end nothing is consumed.
        if (dy > 0 && curAnchorPos == getItemCount() - 1) {
            // 最后一个item不能往上滑动
            return 0;
        } else if (dy < 0 && 0 == curAnchorPos) {
            // 第一个item不能往下滑动
            return 0;
        }

        // The target is one position past the current anchor in dy's direction, while the fill
        // below still lays out around the current anchor so the children this step shifts are
        // attached.
        int nextAnchorPos = -1;
        //向上、向下寻找循环
        if (dy > 0) {
            nextAnchorPos = curAnchorPos + 1;
        } else if (dy < 0) {
            nextAnchorPos = curAnchorPos - 1;
        }
        // 检查view的位置决定是否继续填充View
        fill(recycler);

        View nextAnchorView = null;
        // 每次拖动只在交替的回调中移动一格
        boolean isDragging = (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING);
        // Steps happen only while the user drags, and only on calls where mScrolling is still
        // false: of callbacks 1, 2, 3 and 4 in one drag, steps happen on 1 and 3.
        if (isDragging && !mScrolling) {
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                int pos = mRecyclerView.getChildAdapterPosition(view);
                View temp = view.findViewById(R.id.container);
                TextView sinceLeft = (TextView) view.findViewById(R.id.tv_since_left);
                // Highlights the text of the item that is about to become the anchor and clears
                // the highlight on the rest; every item must contain R.id.tv_since_left.
                switchSinceHighlight(sinceLeft, pos, nextAnchorPos);
                int mLeft = 0;
                // Each container moves by offWidth so that its shift again equals offWidth times
                // its distance to the new anchor. Going to c+1, items at or above c move right and
                // items below move left; going to c-1, items above c move left and the rest move
                // right.
                if(dy > 0) {
                    if(curAnchorPos >= pos) {
                        mLeft = offWidth;
                    } else {
                        mLeft = -offWidth;
                    }
                } else if(dy < 0){
                    if((curAnchorPos > pos)) {
                        mLeft = -offWidth;
                    } else {
                        mLeft = offWidth;
                    }
                }

                temp.offsetLeftAndRight(mLeft);

                if (pos == nextAnchorPos) {
                    nextAnchorView = view;
                }
            }
            //垂直布局的的顶点坐标
            int topY = offHeight * (dy > 0 ? -1 : 1);
            // Every child moves up by offHeight when advancing and down when going back, so the
            // new anchor takes the old anchor's place.
            offsetChildrenVertical(topY);

            if (null != nextAnchorView) {
                // Brought to the front so the new anchor draws over its neighbours; on API 19 and
                // lower the new drawing order only takes effect after requestLayout.
                nextAnchorView.bringToFront();
                if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    requestLayout();
                }
            }
            setAnchorPos(nextAnchorPos);
        }
        mScrolling = !mScrolling;
        // Each call that passes the end checks reports exactly offHeight in dy's direction as
        // consumed, whether or not it took a step.
        realDy = dy > 0 ? offHeight: -offHeight;
        return realDy;
    }

    /**
     * 切换文字高亮
     */
    public void switchSinceHighlight(TextView sinceLeft, int pos, int curAnchorPos ) {
        // The caller passes the next anchor as curAnchorPos. The matching item gets the circle
        // icon, an 8 dp icon gap, the highlight colour and no left padding; the others lose the
        // icon and get grey text with 18 dp left padding.
        if(pos == curAnchorPos) {
            Drawable drawable = ResUtil.getDrawable(R.mipmap.circle);
            sinceLeft.setCompoundDrawablePadding(DensityUtil.dip2px(mContext, 8));
            sinceLeft.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            sinceLeft.setTextColor(ResUtil.getColor(R.color.color_B15E53));
            sinceLeft.setPadding(0, 0, 0, 0);
        } else {
            sinceLeft.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            sinceLeft.setTextColor(ResUtil.getColor(R.color.color_999999));
            sinceLeft.setPadding(DensityUtil.dip2px(mContext, 18), 0, 0, 0);
        }
    }

    /**
     * Measures a child after taking its margins and ItemDecoration insets out of the available
     * size.
     */
    private void measureChildWithDecorationsAndMargin(View child, int widthSpec, int heightSpec) {
        Rect decorRect = new Rect();
        calculateItemDecorationsForChild(child, decorRect);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        widthSpec = updateSpecWithExtra(widthSpec, lp.leftMargin + decorRect.left,
                lp.rightMargin + decorRect.right);
        heightSpec = updateSpecWithExtra(heightSpec, lp.topMargin + decorRect.top,
                lp.bottomMargin + decorRect.bottom);
        child.measure(widthSpec, heightSpec);
    }

    /**
     * Subtracts both insets from AT_MOST and EXACTLY sizes, so EXACTLY 500 with insets 15 and 10
     * gives EXACTLY 475; UNSPECIFIED specs come back unchanged.
     */
    private int updateSpecWithExtra(int spec, int startInset, int endInset) {
        if (startInset == 0 && endInset == 0) {
            return spec;
        }
        int mode = View.MeasureSpec.getMode(spec);
        if (mode == View.MeasureSpec.AT_MOST || mode == View.MeasureSpec.EXACTLY) {
            spec = View.MeasureSpec.makeMeasureSpec(
                    View.MeasureSpec.getSize(spec) - startInset - endInset, mode);
        }
        return spec;
    }

    /**
     * Returns -1 before the first layout.
     */
    public int getAnchorPos() {
        return mAnchorPos;
    }

    public void setAnchorPos(int mAnchorPos) {
        this.mAnchorPos = mAnchorPos;
    }

    public int getOffHeight() {
        return offHeight;
    }

    public int getOffWidth() {
        return offWidth;
    }

    public int getAnchorLeft() {
        return mAnchorLeft;
    }

    private static class ViewAnimationInfo {
        int startLeft;
        int startTop;
        int startRight;
        int startBottom;
        int offWidth;
        int offHeight;
        View view;

        @Override
        public String toString() {
            return "View: " + view.getTag() + " startLeft: " + startLeft + " startTop: " + startTop
                    + " startRight: " + startRight + " startBottom: " + startBottom
                    + " offWidth: " + offWidth + " offHeight: " + offHeight;
        }
    }

    /**
     * Notified at the end of each onLayoutChildren.
     */
    public interface LayoutCallback {
        void layoutFinish();
    }
}
