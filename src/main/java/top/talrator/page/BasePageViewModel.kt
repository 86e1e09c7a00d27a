/*
 * Back-handling view model whose binding observable carries a progress visibility; hideProgress
 * sets it to View.GONE.
 */
package top.talrator.page

import android.databinding.ObservableInt
import android.view.View
import top.talrator.ibase.model.ActivityBackHandler

open class BasePageViewModel:ActivityBackHandler(){
    var binding:ObservableInt = ObservableInt()
        private set

    /**
     * 隐藏页面加载进度条
     */
    open fun hideProgress(){
        // GONE frees the layout space.
        binding.set(View.GONE);
    }
}
