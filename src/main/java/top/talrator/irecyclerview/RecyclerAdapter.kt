/*
 * Adapts a list of items to a RecyclerView using data-binding layouts, with header views before
 * the items and footer views after them. getItemViewType encodes headers and footers as their own
 * position numbers, and onCreateViewHolder decodes the same ranges, so both must stay in step with
 * getItemCount. Item layouts come from the ItemConfig type resolver or a default layoutId. Bound
 * items receive the config's extra variables before its binder runs. refresh notifies at once, or
 * defers through a handler while a layout pass is running.
 */
package top.talrator.irecyclerview

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Handler
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import top.talrator.ibase.model.StateHolder
import top.talrator.utils.log.Logger

class RecyclerAdapter<T> constructor() : RecyclerView.Adapter<BindingHolder>() {
    companion object
    private var headerView: View? = null
    private var headers: ArrayList<View>? = null
    private var footers: ArrayList<View>? = null
    private var footerEnabled = false
    private var loadingEnabled = false
    private var context: Context? = null
    private var lastPosition = 0
    private var headerCount = 0
    private var footerCount = 0
    private var recyclerView: RecyclerView? = null
    private lateinit var refreshTask: Runnable
    private lateinit var bindVariables: SparseIntArray
    private var data: ArrayList<T>? = null
    private var handler: Handler? = null
    private var layoutId = 0
    private var config: ItemConfig? = null
    private var bindingEnabled = false
    private var circular = false

    fun setLoadingEnabled(loadingEnabled: Boolean) {
        this.loadingEnabled = loadingEnabled
    }

    /**
     * A null list counts as zero, so counts and view-type ranges treat it as empty.
     */
    fun dataSize(): Int {
        return if (data != null) {
            data!!.size
        } else {
            0
        }
    }

    override fun onViewAttachedToWindow(holder: BindingHolder) {
        super.onViewAttachedToWindow(holder)
        if (config != null) {
            val attachCallback = config!!.attachCallback
            attachCallback?.onViewAttached(holder)
        }
        // Header and footer holders span every column, but only in a staggered grid.
        val params = holder.itemView.layoutParams ?: return
        if (
            params is StaggeredGridLayoutManager.LayoutParams
            && (holder.isHeader || holder.isFooter)
        ) {
            params.isFullSpan = true
        }
    }

    override fun onViewRecycled(holder: BindingHolder) {
        if (config != null) {
            config!!.holderListener?.onHolderCreated(holder)
        }
        Logger.log("===onViewRecycled===", "position is " + holder.boundPosition)
        super.onViewRecycled(holder)
    }

    override fun getItemViewType(position: Int): Int {
        // In circular mode positions wrap by modulo; getItemCount returns 0 for an empty list in
        // this mode.
        val pos = if (circular) {
            position % dataSize()
        } else {
            position
        }
        // Example with 2 headers and 5 items: positions 0 and 1 are types 0 and 1, and positions 2
        // to 6 are items. Position 7 is type 7 if the footer is enabled and Int.MAX_VALUE
        // otherwise, and positions above 7 keep their own number.
        if (pos > -1 && pos < headerCount) {
            return pos
        }
        return if (pos == headerCount + dataSize()) {
            if (footerEnabled) {
                pos
            } else {
                Int.MAX_VALUE
            }
        } else if (pos > headerCount + dataSize()) {
            pos
        } else if (config != null && config!!.typeResolver != null) {
            val item = getItem(pos - headerCount)
            // A StateHolder item is given its index in the data list before its type is resolved.
            if (item is StateHolder) {
                (item as StateHolder).progress = pos - headerCount
            }
            config!!.typeResolver!!.resolveTypeOf(item)
        } else {
            Int.MIN_VALUE
        }

    }

    fun updateLoadingEnabled(loadingEnabled: Boolean) {
        if (loadingEnabled != this.loadingEnabled) {
            this.loadingEnabled = loadingEnabled
            refresh()
        }
    }

    fun enableFooter() {
        footerEnabled = true
        refresh()
    }

    fun disableFooter() {
        footerEnabled = false
    }

    override fun getItemCount(): Int {
        if (circular) {
            return if (dataSize() > 0) {
                Int.MAX_VALUE
            } else {
                0
            }
        }
        // Example with 2 headers, 5 items, 1 footer and headerView set: footer plus loading gives
        // 8, footer only 7, loading only 8, neither 7. Without headerView, footer only rises to 8
        // and loading only drops to 7.
        val headerSize = if (headerView == null) 0 else 1
        val dataSize = headerCount + dataSize()
        return if (footerEnabled) {
            if (loadingEnabled) dataSize + footerCount else dataSize + footerCount - headerSize
        } else {
            if (loadingEnabled) dataSize + headerSize else dataSize
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        val holder: BindingHolder
        // Types are checked before the resolver is consulted. A resolver type in 0 until
        // headerCount, or at or past headerCount plus dataSize while the footer is enabled, is
        // therefore taken as a header or footer.
        if (viewType == Int.MIN_VALUE) {
            return createBindingHolder(layoutId, context, parent)
        } else if (viewType == Int.MAX_VALUE) {
            holder = BindingHolder(headerView!!)
            holder.isFooter = true
        } else if (viewType > -1 && viewType < headerCount) {
            holder = BindingHolder(headers!![viewType])
            holder.isHeader = true
        } else if (viewType >= headerCount + dataSize() && footerEnabled) {
            // Footer types are positions, so subtracting headers and items gives the footer index;
            // with 2 headers and 5 items, type 8 selects footers[1].
            holder = BindingHolder(footers!![viewType - headerCount - dataSize()])
            holder.isFooter = true
        } else if (config != null && config!!.typeResolver != null) {
            return createBindingHolder(config!!.typeResolver!!.resolveType(viewType),
                context, parent)
        } else {
            return createBindingHolder(layoutId, context, parent)
        }
        return holder
    }

    /**
     * Inflates without attaching to the parent, passes the binding to the config's callback, and
     * stores it on the holder for onBindViewHolder.
     */
    private fun createBindingHolder(layoutId: Int, context: Context?, vg: ViewGroup): BindingHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context),
            layoutId, vg, false)
        if (config != null) {
            val callback = config!!.bindingCallback
            callback?.onBindingBound(binding)
        }
        val rootView = binding.root
        val holder = BindingHolder(rootView)
        holder.binding = binding
        return holder
    }


    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        val pos = if (circular) {
            position % dataSize()
        } else {
            position
        }
        lastPosition = pos
        // Header and footer positions skip data binding and go straight to the config binder, with
        // the position passed as both item and index.
        if (pos < headerCount || pos >= headerCount + dataSize()) {
            if (config != null && config!!.binder != null) {
                config!!.binder!!.bind(pos, pos, holder.binding)
            }
            return
        }
        if (!bindingEnabled) {
            return
        }
        if (holder.binding != null) {
            val binding = holder.binding
            holder.boundPosition = pos.toLong()
            val position = pos - headerCount
            val item = getItem(position) ?: return
            // A StateHolder learns its data index, and only the last item in the list is marked
            // enabled.
            val stateAware = item is StateHolder
            if (stateAware) {
                (item as StateHolder).progress = position
                item.enabled = position == dataSize() - 1
            }
            // variableId is the number of extras entries to apply, and a null value stands for the
            // item itself. For example, with extras {k1: null, k2: h}, k1 is set to the item and
            // k2 to h.
            for (i in 0 until config!!.variableId) {
                var temp = config!!.extras.valueAt(i)
                val extra = config!!.extras.keyAt(i)
                if (temp == null) {
                    temp = item
                }
                binding?.setVariable(extra, temp)
            }
            // Pending bindings run before the config binder, so the binder sees views already
            // updated for this item.
            binding?.executePendingBindings()
            if (config != null) {
                config!!.binder?.bind(item, position, binding)
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: BindingHolder) {
        super.onViewDetachedFromWindow(holder)
        if (config != null) {
            val attachCallback = config!!.attachCallback
            attachCallback?.onViewAttached(holder)
        }
    }

    private fun scheduleRefresh() {
        // Without data or context, the adapter drops its list, context and handler and cancels
        // anything queued, so later calls post nothing.
        if (data == null || context == null) {
            data = null
            context = null
            handler?.removeCallbacksAndMessages(null)
            handler = null
            return
        }
        if (handler == null) {
            return
        }
        // An empty bindVariables cancels queued work; otherwise refreshTask is posted to run after
        // 737 milliseconds.
        if (bindVariables.size() < 1) {
            handler?.removeCallbacksAndMessages(null)
        } else {
            handler?.postDelayed(refreshTask, 737)
        }
    }


    fun refresh() {
        // While a layout pass is running, post the refresh instead of notifying now.
        if (recyclerView != null && recyclerView!!.isComputingLayout) {
            // The added entry keeps bindVariables non-empty, so scheduleRefresh posts refreshTask
            // instead of cancelling.
            bindVariables.put(4, 0)
            scheduleRefresh()
        } else {
            notifyDataSetChanged()
        }
    }

    fun getItem(position: Int): T? {
        // Indexes outside the data range return null; with 5 items, both -1 and 5 give null.
        return if (position in 0 until dataSize()) {
            if (data == null) {
                null
            } else {
                data!![position]
            }
        } else null
    }

}
