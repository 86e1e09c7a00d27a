/*
 * A one-column GridLayoutManager whose vertical and horizontal scrolling are each fixed by
 * constructor flags, so either axis can be locked.
 */
package top.talrator.irecyclerview

import android.support.v7.widget.GridLayoutManager

internal class SingletonHolderLayoutManager(private val canScrollVertically: Boolean, private val canScrollHorizontally: Boolean) : GridLayoutManager(null, 1) {
    override fun canScrollHorizontally(): Boolean {
        return canScrollHorizontally
    }

    override fun canScrollVertically(): Boolean {
        return canScrollVertically
    }
}
