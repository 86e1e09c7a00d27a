package top.talrator.page

/**
 * 回调
 */
interface PageCallback {
    /***
     * 刷新(加载)当前页面
     */
    fun onRefresh()

    /***
     * 切换当前页面
     */
    fun onPageChanged(position:Int)
}
