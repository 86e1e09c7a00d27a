package top.talrator.ibase.lifecycle

/**
 * Callback for handling common lifecycle events.
 */


interface LifecycleListener {
    /**
     * Callback for onCreate.
     */
    fun onCreate() {}

    /**
     * Callback for onStart.
     */
    fun onStart() {}

    /**
     * Callback for onResume.
     */
    fun onResume() {}
    /**
     * Callback for onPause.
     */
    fun onPause() {}
    /**
     * Callback for onStop.
     */
    fun onStop() {}

    /**
     *处理回退监听
     */
    fun onBackPressed():Boolean

}
