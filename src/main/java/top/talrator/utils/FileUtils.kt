/*
 * Gives the app's cache directory path and writes bitmaps to files as JPEG, returning null or
 * false rather than throwing.
 */
package top.talrator.utils

import android.graphics.Bitmap
import top.talrator.ibase.BaseApplication
import java.io.File
import java.io.FileOutputStream

/**
 * 文件工具
 */
object FileUtils {

    /**
     * 应用的缓存目录（外部存储可用时用外部缓存目录）；应用未初始化时为 null
     */
    @JvmStatic
    fun cacheDir(): String? {
        val context = BaseApplication.appContext ?: return null
        return (context.externalCacheDir ?: context.cacheDir).path
    }

    /**
     * 以 JPEG（质量 90）保存图片
     * @return 保存成功返回 true
     */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap?, path: String?): Boolean {
        if (bitmap == null || path == null) return false
        val file = File(path)
        // Missing parent directories are created first, since FileOutputStream cannot open a file
        // in a folder that does not exist.
        file.parentFile?.mkdirs()
        return try {
            // use closes the stream even if compress throws; the result is compress's own success
            // flag.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
