/*
 * Back-press handler that finishes its assigned activity, if any, and always reports the press as
 * handled by returning true.
 */
package top.talrator.ibase.model

import android.app.Activity
import top.talrator.ibase.lifecycle.LifecycleListener

/**
 * activity 控制实现监听回退键的代理处理类
 */
open class ActivityBackHandler:LifecycleListener {
    var activity: Activity? = null

    override fun onBackPressed(): Boolean {
        val act = activity
        if (act != null) {
            act.finish();
        }
        return true;
    }

    fun clear(){
    }
}
