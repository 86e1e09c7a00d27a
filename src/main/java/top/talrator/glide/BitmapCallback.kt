/*
 * Callback contract that receives a loaded Bitmap, which may be null.
 */
package top.talrator.glide

import android.graphics.Bitmap

interface BitmapCallback {
    fun onBitmapLoaded(bitmap: Bitmap?)
}
