/*
 * Base class for loading data page by page into an IRecyclerView. Subclasses implement request for
 * a page number and may override accept and onItemsChanged. loadNext does nothing until the
 * adapter, item list, pager and recycler view are all set.
 */
package top.talrator.irecyclerview

import top.talrator.data.PageSource

abstract class DataLoader<Bean, Model : ItemModel<Bean>> {
    var items: ArrayList<Bean>? = null
        get() {
            return field
        }
        private set
    private var adapter: RecyclerAdapter<Bean>? = null
    private var recyclerView: IRecyclerView? = null
    private var pager: PageSource.Callback<Model>? = null
    private var currentPage = 0
    private var nextPage = 0

    private val isIncomplete: Boolean
        get() = adapter == null ||
            items == null ||
            pager == null ||
            recyclerView == null


    fun loadNext() {
        if (isIncomplete) {
            return
        }
        currentPage = nextPage
        // When request returns false, finishRefreshing is called on the recycler view, then
        // onItemsChanged is called with null and then with the full item list.
        if (!request(currentPage, pager)) {
            if (isIncomplete) {
                return
            }
            val views = recyclerView
            views?.finishRefreshing(true, false, false)
            onItemsChanged(null)
            onItemsChanged(items)
        }
    }

    abstract fun request(page: Int, pager: PageSource.Callback<Model>?): Boolean

    open fun accept(item: Model?): Boolean {
        return true
    }

    open fun onItemsChanged(appended: ArrayList<Bean>?) {

    }
}
