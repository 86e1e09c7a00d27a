package top.talrator.data

/**
 * 分页数据的来源
 */
interface PageSource {
    /**
     * 接收一页数据的回调
     */
    interface Callback<T>
}
