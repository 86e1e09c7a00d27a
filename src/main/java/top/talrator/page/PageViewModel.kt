/*
 * Extends the base page view model with one observable per screen element. Both hideAll and
 * hideAllOnError only call hideProgress, so they change the inherited binding value and leave
 * every observable declared in this class untouched.
 */
package top.talrator.page

import android.databinding.ObservableField
import android.databinding.ObservableInt

/**
 * Observable visibility, enablement and text state for a paged screen. Every field starts with a
 * default observable and has a private setter, so only this class can replace it.
 */
open class PageViewModel:BasePageViewModel(){


    /**
     * ObservableInt starts at 0, which equals View.VISIBLE, so each visibility field here reads as
     * visible until something sets it.
     */
    var loadingVisible : ObservableInt = ObservableInt()
        private set

    var errorVisible : ObservableInt = ObservableInt()
        private set

    var emptyVisible : ObservableInt = ObservableInt()
        private set

    var contentVisible : ObservableInt = ObservableInt()
        private set

    var retryVisible : ObservableInt = ObservableInt()
        private set

    var progressVisible : ObservableInt = ObservableInt()
        private set

    /**
     * Also starts at 0; how enabled and disabled map to ints is left to whatever writes and binds
     * this field.
     */
    var refreshEnabled : ObservableInt = ObservableInt()
        private set

    /**
     * ObservableField starts out holding null, as do actionLabel, headerText and badgeText, until
     * a value is set.
     */
    var emptyMessage : ObservableField<String> = ObservableField()
        private set

    var titleVisible : ObservableInt = ObservableInt()
        private set

    var subtitleVisible : ObservableInt = ObservableInt()
        private set

    var actionEnabled : ObservableInt = ObservableInt()
        private set

    var actionLabel : ObservableField<String> = ObservableField()
        private set

    var backVisible : ObservableInt = ObservableInt()
        private set

    var nextVisible : ObservableInt = ObservableInt()
        private set

    var prevVisible : ObservableInt = ObservableInt()
        private set

    var pageNumberVisible : ObservableInt = ObservableInt()
        private set

    var footerVisible : ObservableInt = ObservableInt()
        private set

    var headerVisible : ObservableInt = ObservableInt()
        private set

    var headerText : ObservableField<String> = ObservableField()
        private set

    var dividerVisible : ObservableInt = ObservableInt()
        private set

    var badgeVisible : ObservableInt = ObservableInt()
        private set

    var badgeText : ObservableField<String> = ObservableField()
        private set

    var selectedVisible : ObservableInt = ObservableInt()
        private set


    open fun hideAll(){
        hideProgress();
    }


    /**
     * Same body as hideAll, so callers see no difference between the two here.
     */
    open fun hideAllOnError(){
        hideProgress();
    }
}
