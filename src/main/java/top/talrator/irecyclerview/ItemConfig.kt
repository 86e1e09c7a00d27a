/*
 * Per-list configuration bag plus the hook interfaces an adapter can consult: a type resolver
 * giving view types by item or by position, an item binder, and callbacks for binding, attach and
 * holder creation. Every property has a private setter, so only code inside ItemConfig can assign
 * it.
 */
package top.talrator.irecyclerview

import android.databinding.ViewDataBinding
import android.util.SparseArray

class ItemConfig {
    /**
     * lateinit: reading extras before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var extras: SparseArray<Any>
        private set
    var variableId: Int = 0
        private set
    var binder: ItemBinder? = null
        private set
    var typeResolver: ItemTypeResolver? = null
        private set
    var bindingCallback: BindingCallback? = null
        private set
    var attachCallback: ItemAttachCallback? = null
        private set
    var holderListener: ViewHolderListener? = null
        private set

    interface ItemTypeResolver {
        fun <T> resolveTypeOf(item: T?): Int

        fun resolveType(position: Int): Int
    }

    interface BindingCallback {
        fun onBindingBound(binding: ViewDataBinding)
    }

    interface ItemBinder {
        fun <T> bind(item: T, position: Int, binding: ViewDataBinding?)
    }

    open class ItemAttachCallback {
        open fun onViewAttached(holder: BindingHolder) {}

    }

    interface ViewHolderListener {
        fun onHolderCreated(holder: BindingHolder)
    }

    companion object
}
