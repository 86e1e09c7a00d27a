/*
 * Configures Glide at startup: memory-cache and bitmap-pool sizes from MemorySizeCalculator are
 * scaled by a factor chosen from screen width, a 500 MB disk cache goes to the external cache
 * directory or, when that is null, to internal storage, and RGB_565 decoding is preferred. If the
 * data partition then has under 80 MB free, Glide's disk cache is cleared on a ThreadUtils worker.
 */
package top.talrator.glide

import android.content.Context
import android.os.Environment
import android.os.StatFs
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.module.GlideModule
import top.talrator.utils.ScreenUtils
import top.talrator.utils.thread.ThreadUtils

/**
 * Glide 配置
 * 当数据分区可用空间小于 80MB 时，在其他线程中执行清理。
 */
class MyGlideModule : GlideModule {

    /**
     * 获得数据分区剩余容量(MB)
     * @return long
     */
    private val freeDiskSpaceMb: Long
        get() {
            // Whole megabytes via integer division: 20,000 free blocks of 4096 bytes make
            // 81,920,000 bytes, which floors to 78 MB and so triggers the clean-up.
            val sRoot = Environment.getDataDirectory()
            val sf = StatFs(sRoot.path)
            val blockSize = sf.blockSize.toLong()
            val availCount = sf.availableBlocks.toLong()
            return availCount * blockSize / (1024 * 1024)
        }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // 根据屏幕尺寸选择合适的复用池
        val ms = MemorySizeCalculator(context)
        val memoryCacheSize = ms.memoryCacheSize
        val bitmapPoolSize = ms.bitmapPoolSize
        val screenWidth = ScreenUtils.getScreenWidth(context)
        // Checks run from widest to narrowest, so the smallest matching threshold wins: width 300
        // first becomes 1.0, then 0.8.
        var multiplier = 1.2

        if (screenWidth < 650) {
            multiplier = 1.0
        }

        if (screenWidth < 350) {
            multiplier = 0.8
        }

        if (screenWidth < 150) {
            multiplier = 0.5
        }

        //设置 缓存器为 LruResourceCache  内部LruCache
        val memoryCacheSizeInt = (memoryCacheSize * multiplier).toInt()
        // Truncated to Int: a 10,000,000-byte pool at 0.8 gives 8,000,000.
        val bitmapPoolSizeInt = (bitmapPoolSize * multiplier).toInt()//获取可复用的图片对象的内存大小

        val externalCacheDir = context.externalCacheDir
        if (externalCacheDir == null) {
            builder.setDiskCache(InternalCacheDiskCacheFactory(context, "glide", 500 * 1024 * 1024))//缓存大小
        } else {
            builder.setDiskCache(DiskLruCacheFactory(externalCacheDir.path, "glide", 500 * 1024 * 1024))//缓存大小
        }
        builder.setMemoryCache(LruResourceCache(memoryCacheSizeInt))
        builder.setBitmapPool(LruBitmapPool(bitmapPoolSizeInt))

        // 设置默认的解码格式 RGB_565
        builder.setDecodeFormat(DecodeFormat.PREFER_RGB_565)

        if (freeDiskSpaceMb < 80) {
            // 在其他线程中执行清理
            ThreadUtils.execute(Runnable {
                // Glide requires clearDiskCache to run off the main thread, hence the worker.
                Glide.get(context).clearDiskCache()
            })
        }
    }

    override fun registerComponents(context: Context, glide: Glide) {
    }
}
