/*
 * Runs tasks on one shared cached pool, which starts threads as needed and reuses idle ones, so
 * tasks may run concurrently and in any order.
 */
package top.talrator.utils.thread

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 后台线程池
 */
object ThreadUtils {

    private val executor: ExecutorService = Executors.newCachedThreadPool()

    @JvmStatic
    fun execute(task: Runnable) {
        executor.execute(task)
    }
}
