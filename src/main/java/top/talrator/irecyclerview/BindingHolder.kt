/*
 * View holder that carries an optional data binding, header and footer flags, and the position it
 * was last bound to.
 */
package top.talrator.irecyclerview

import android.databinding.ViewDataBinding
import android.support.v7.widget.RecyclerView
import android.view.View

class BindingHolder(view: View) : RecyclerView.ViewHolder(view) {
    var binding: ViewDataBinding? = null
    var isHeader = false
    var isFooter = false
    var boundPosition: Long = 0
}
