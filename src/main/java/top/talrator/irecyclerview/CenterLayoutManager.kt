/*
 * LinearLayoutManager whose smooth scrolls end with the target item centred in the list rather
 * than merely brought into view; each smoothScrollToPosition call builds a fresh centring scroller
 * and starts it.
 */
package top.talrator.irecyclerview

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.LinearSmoothScroller
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet

class CenterLayoutManager : LinearLayoutManager {
    constructor(context: Context) : super(context)

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun smoothScrollToPosition(
            recyclerView: RecyclerView,
            state: RecyclerView.State?,
            position: Int) {

        val centerSmoothScroller = CenterSmoothScroller(recyclerView.context)
        centerSmoothScroller.setTargetPosition(position)
        startSmoothScroll(centerSmoothScroller)
    }

    private class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {

        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            // Returns the shift that moves the view's midpoint onto the box's midpoint and ignores
            // snapPreference; e.g. box 0–1000 and view 1200–1400 give 500 − 1300 = −800.
            return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)
        }
    }

}
