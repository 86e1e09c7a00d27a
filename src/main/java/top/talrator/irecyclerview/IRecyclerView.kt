/*
 * Composite list widget that inflates a layout holding a SwipeRefreshLayout, a RecyclerView, a
 * go-to-top button and an animated loading image. The list starts invisible and pull-to-refresh
 * starts disabled; finishRefreshing later reveals the list, hides the loading image, re-enables
 * pulling and picks the footer from hasMore and the loader's items. A pull runs startRefresh,
 * which calls loadNext on the loader, if set, and schedules a timeout that stops the spinner. The
 * go-to-top button follows an accumulated scroll offset compared with half the screen height,
 * updated only while trackScroll is set.
 */
package top.talrator.irecyclerview

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.support.annotation.ColorInt
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import top.talrator.ibase.R
import top.talrator.utils.DimensionUtils
import top.talrator.utils.ScreenUtils

class IRecyclerView(
        context: Context,
        attrs: AttributeSet?
) : RelativeLayout(context, attrs) {

    private var goTopView: ImageView? = null
    private var loadImageView: ImageView? = null
    private var emptyImageView: ImageView? = null
    private var emptyTextView: TextView? = null
    private lateinit var context: Context
    private var goTopThreshold: Int = 0
    /**
     * Null until startRefresh creates it; the runnables' handler?.postDelayed calls do nothing
     * while it is null.
     */
    private var handler: Handler? = null
    private var trackScroll: Boolean = false
    // 下拉刷新超时时间
    private var timeoutMs: Long = 10000
    private var scrollOffset: Int = 0
    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    var pageSize = 20
    /**
     * 是否有更多数据
     */
    var hasMore: Boolean = false
    //判断是否可以下拉刷新
    var canRefresh = true

    var mRecyclerView: RecyclerView? = null
    var adapter: RecyclerAdapter<*>? = null
    private var loader: DataLoader<*, *>? = null

    private val timeoutRunnable = Runnable {
        swipeRefreshLayout?.isRefreshing = false
    }

    /**
     * Shows the empty text in place of the image, then after 3000 ms hideEmptyRunnable swaps them
     * back.
     */
    private val showEmptyRunnable = Runnable {
        emptyImageView?.visibility = View.GONE
        emptyTextView?.visibility = View.VISIBLE
        handler?.postDelayed(hideEmptyRunnable, 3000)
    }


    private val hideEmptyRunnable = Runnable {
        emptyImageView?.visibility = View.VISIBLE
        emptyTextView?.visibility = View.GONE
    }

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // Guard so that a second call cannot inflate the layout into this view again.
        if (this::context.isInitialized)
            return
        this.context = context
        initViews()
    }

    private fun initViews() {
        val root = LayoutInflater.from(context).inflate(R.layout.fastkotlindev_view_irecyclerview_recycler, this)
        val recyclerView = root?.findViewById<RecyclerView>(R.id.irecyclerview_list)
        swipeRefreshLayout = root?.findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
        initRefreshLayout()
        if (recyclerView is RecyclerView) {
            this.mRecyclerView = recyclerView
        } else {
            // Inflation must yield a RecyclerView with id irecyclerview_list, otherwise
            // construction fails with this exception.
            throw RuntimeException("can not get RecyclerView, is your xml file already have a view and it's id is R.id.irecyclerview_list ? ")
        }
        goTopView = root.findViewById<ImageView>(R.id.goTop)
        goTopView?.setOnClickListener { scrollToTop() }
        setGoTopMargins(32, 32)
        goTopThreshold = ScreenUtils.getScreenHeight(context) / 2

        loadImageView = root.findViewById(R.id.loadImg)
        Glide.with(context).load(R.drawable.loading_three).into(loadImageView)

        // Hidden until finishRefreshing makes it VISIBLE; INVISIBLE keeps its layout space
        // meanwhile.
        this.mRecyclerView?.visibility = View.INVISIBLE
    }

    fun setRefreshColor(@ColorInt vararg colors: Int) {
        swipeRefreshLayout?.setColorSchemeColors(*colors)
    }

    private fun initRefreshLayout() {
        //set color
        swipeRefreshLayout?.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.CYAN, Color.RED)
        //set Distance
        swipeRefreshLayout?.setDistanceToTriggerSync(300)// 唤醒距离
        //set background color
        swipeRefreshLayout?.setProgressBackgroundColorSchemeColor(Color.WHITE)
        //disabled on initializing
        swipeRefreshLayout?.isEnabled = false
        //listener
        swipeRefreshLayout?.setOnRefreshListener { startRefresh() }
    }

    private fun startRefresh() {

        cancelPendingLoad()

        handler = handler ?: Handler()
        // timeoutRunnable clears the spinner after timeoutMs, 10,000 ms by default, even if
        // finishRefreshing never arrives.
        handler?.postDelayed(timeoutRunnable, timeoutMs)

    }

    private fun cancelPendingLoad() {
        loader?.loadNext()
        resetScrollOffset()
    }

    /**
     * Set the view margins in DP
     *
     * @param bottom
     * @param right
     */
    private fun setGoTopMargins(bottom: Int, right: Int) {
        // Mutates the existing params object in place; if goTopView or its params are null, both
        // margins stay unchanged.
        val params = goTopView?.layoutParams as RelativeLayout.LayoutParams?
        params?.bottomMargin = DimensionUtils.dpToPx(bottom)
        params?.rightMargin = DimensionUtils.dpToPx(right)
    }


    fun scrollToTop() {
        mRecyclerView?.scrollToPosition(0)
        resetScrollOffset()
    }

    private fun resetScrollOffset() {
        scrollOffset = 0
        updateGoTop(0)
    }

    private fun updateGoTop(dy: Int) {
        if (!trackScroll) return
        scrollOffset += dy
        // Shown once the offset reaches the threshold: with a screen height of 1920 the threshold
        // is 960, so an offset of 960 shows the button and 959 hides it.
        goTopView?.visibility = if (goTopThreshold > scrollOffset) View.GONE else View.VISIBLE
    }

    @Deprecated("")
    fun finishRefreshing(success: Boolean, hasMore: Boolean, fromCache: Boolean) {
        swipeRefreshLayout?.isRefreshing = false
        swipeRefreshLayout?.isEnabled = true
        mRecyclerView?.visibility = View.VISIBLE
        loadImageView?.visibility = View.GONE
        setCustomFooter(hasMore)
    }

    /**
     * 根据是否有更多数据设置 footer
     * @param hasMore
     */
    private fun setCustomFooter(hasMore: Boolean) {
        this.hasMore = hasMore
        // The first branch needs no more data and items not known to be empty; a null loader or
        // item list counts as non-empty via ?: true, so only hasMore=false with an empty list
        // takes the else branch.
        if (!hasMore && (loader?.items?.isNotEmpty() ?: true)) {
            adapter?.setLoadingEnabled(hasMore)
            adapter?.enableFooter()
        } else {
            adapter?.updateLoadingEnabled(hasMore)
            adapter?.disableFooter()
            adapter?.refresh()
        }
    }
}
