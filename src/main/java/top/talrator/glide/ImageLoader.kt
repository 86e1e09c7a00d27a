/*
 * Wraps Glide's bitmap request in a plain callback, so Java callers get a single onBitmapLoaded
 * call carrying either the bitmap or null.
 */
package top.talrator.glide

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target

/**
 * 用 Glide 加载图片
 */
object ImageLoader {

    /**
     * 把 url 加载成 Bitmap 交给 callback；宽高为 0 时按原图尺寸。加载失败或 url 为空时 callback 收到 null；
     * activity 为 null 时不加载，也不回调
     */
    @JvmStatic
    fun loadBitmap(activity: Activity?, url: String?, width: Int, height: Int, callback: BitmapCallback) {
        if (activity == null) return
        if (url.isNullOrEmpty()) {
            callback.onBitmapLoaded(null)
            return
        }
        // Any non-positive size, whether -5 or 0, becomes Target.SIZE_ORIGINAL for that dimension
        // only.
        val w = if (width > 0) width else Target.SIZE_ORIGINAL
        val h = if (height > 0) height else Target.SIZE_ORIGINAL
        // Glide.with(activity) ties the request to the activity's lifecycle. A load still running
        // when the activity is destroyed is cleared, and then neither callback method may run.
        Glide.with(activity).load(url).asBitmap().into(object : SimpleTarget<Bitmap>(w, h) {
            override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                callback.onBitmapLoaded(resource)
            }

            override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                callback.onBitmapLoaded(null)
            }
        })
    }
}
