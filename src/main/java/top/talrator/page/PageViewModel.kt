package top.talrator.page

import android.databinding.ObservableField
import android.databinding.ObservableInt

/**
 * Observable visibility, enablement and text state for a paged screen. Every field is lateinit
 * with a private setter, so only this class can assign it, and reading one before it is assigned
 * throws UninitializedPropertyAccessException.
 */
open class PageViewModel:BasePageViewModel(){


    lateinit var loadingVisible : ObservableInt
        private set

    lateinit var errorVisible : ObservableInt
        private set

    lateinit var emptyVisible : ObservableInt
        private set

    lateinit var contentVisible : ObservableInt
        private set

    lateinit var retryVisible : ObservableInt
        private set

    lateinit var progressVisible : ObservableInt
        private set

    lateinit var refreshEnabled : ObservableInt
        private set

    lateinit var emptyMessage : ObservableField<String>
        private set

    lateinit var titleVisible : ObservableInt
        private set

    lateinit var subtitleVisible : ObservableInt
        private set

    lateinit var actionEnabled : ObservableInt
        private set

    lateinit var actionLabel : ObservableField<String>
        private set

    lateinit var backVisible : ObservableInt
        private set

    lateinit var nextVisible : ObservableInt
        private set

    lateinit var prevVisible : ObservableInt
        private set

    lateinit var pageNumberVisible : ObservableInt
        private set

    lateinit var footerVisible : ObservableInt
        private set

    lateinit var headerVisible : ObservableInt
        private set

    lateinit var headerText : ObservableField<String>
        private set

    lateinit var dividerVisible : ObservableInt
        private set

    lateinit var badgeVisible : ObservableInt
        private set

    lateinit var badgeText : ObservableField<String>
        private set

    lateinit var selectedVisible : ObservableInt
        private set


    /**
     * Only the progress indicator is hidden here; the other visibility fields keep their values
     * unless a subclass overrides this.
     */
    open fun hideAll(){
        hideProgress();
    }


    /**
     * Same as hideAll at this level: only progress is hidden on error.
     */
    open fun hideAllOnError(){
        hideProgress();
    }
}
