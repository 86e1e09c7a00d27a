/*
 * Reads the screen size in pixels from a context's display metrics and shrinks or JPEG-encodes
 * bitmaps, treating a null bitmap as nothing to do.
 */
package top.talrator.utils

import android.content.Context
import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

/**
 * 屏幕尺寸与图片压缩
 */
object ScreenUtils {

    /**
     * compress 后图片的最长边
     */
    private const val THUMB_SIDE = 150

    @JvmStatic
    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    @JvmStatic
    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    /**
     * 等比缩小到最长边不超过 150 像素，小图原样返回
     */
    @JvmStatic
    fun compress(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) return null
        val side = Math.max(bitmap.width, bitmap.height)
        if (side <= THUMB_SIDE) return bitmap
        val scale = THUMB_SIDE.toFloat() / side
        // A 600×300 image has side 600, scale 0.25, and becomes 150×75; the floor of 1 keeps a
        // 3000×10 strip from height 0, since 10 × 0.05 truncates to 0. Filtering smooths the
        // downscale.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (bitmap.width * scale).toInt()),
                Math.max(1, (bitmap.height * scale).toInt()), true)
    }

    /**
     * JPEG（质量 85）编码后的字节；null 时为空数组
     */
    @JvmStatic
    fun toByteArray(bitmap: Bitmap?): ByteArray {
        if (bitmap == null) return ByteArray(0)
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out)
        return out.toByteArray()
    }
}
