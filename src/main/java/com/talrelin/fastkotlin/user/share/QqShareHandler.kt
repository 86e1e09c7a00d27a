/*
 * Shares a ShareInfo through the Tencent QQ SDK, either to QQ or to Qzone depending on
 * useImageUrl. Calls must run in order. bindActivity creates the Tencent instance and stores an
 * activity. share then registers this handler in CallbackRegistry and launches
 * LoginResultActivity. onActivityReady picks the share path for the activity it receives. Content
 * with no local image and no bitmap goes out as a link share; otherwise the image is loaded,
 * cached as a JPEG file and sent by path. onActivityResult passes the SDK result to this handler's
 * IUiListener methods, then clears the stored state through reset.
 */
package com.talrelin.fastkotlin.user.share

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import com.talrelin.fastkotlin.user.AppConfig
import com.talrelin.fastkotlin.user.ShareInfo
import com.talrelin.fastkotlin.user.callback.ActivityResultListener
import com.talrelin.fastkotlin.user.callback.CallbackRegistry
import com.talrelin.fastkotlin.user.login.LoginResultActivity
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import top.talrator.glide.BitmapCallback
import top.talrator.glide.ImageLoader
import top.talrator.utils.FileUtils
import top.talrator.utils.StringUtils

class QqShareHandler : ActivityResultListener, IUiListener {

    private var tencentApi: Tencent? = null
    private var activity: Activity? = null
    private var shareInfo: ShareInfo? = null
    /**
     * Set by shareWithMode. reset does not clear it, so it carries over to later share calls.
     */
    private var useImageUrl = false

    fun share(shareInfo: ShareInfo) {
        this.shareInfo = shareInfo
        // The listener is registered before the activity check, so even when share returns early
        // this handler replaces any earlier listener.
        CallbackRegistry.activityResultListener = this
        val act = activity ?: return
        act.startActivity(Intent(act, LoginResultActivity::class.java))
    }

    fun shareWithMode(shareInfo: ShareInfo, useImageUrl: Boolean) {
        this.useImageUrl = useImageUrl
        share(shareInfo)
    }

    fun bindActivity(activity: Activity) {
        this.activity = activity
        // Reuses an existing Tencent instance. Once reset has cleared it, the next bind creates a
        // new one.
        this.tencentApi = tencentApi ?: Tencent.createInstance(AppConfig.appId.qqAppId(), activity.applicationContext)
    }

    private fun shareNewsArray(activity: Activity) {
        val bundle = Bundle()
        bundle.putInt("req_type", 1)
        bundle.putString("title", shareInfo?.title())
        bundle.putString("summary", shareInfo?.summary())
        bundle.putString("targetUrl", shareInfo?.targetUrl())

        var imageUrl = shareInfo?.imageUrl()

        if (StringUtils.isNotEmpty(imageUrl)) {
            bundle.putStringArrayList("imageUrl", arrayListOf(imageUrl))
            tencentApi?.shareToQzone(activity, bundle, this)
        } else {
            // With no image URL, the bitmap is written to a cache file named by the current
            // millisecond, e.g. cacheDir "/c" at 1234 gives "/c/1234.jpg". That local path is then
            // sent in the imageUrl list.
            imageUrl = FileUtils.cacheDir() + "/" + System.currentTimeMillis() + ".jpg"
            FileUtils.saveBitmap(shareInfo?.loadBitmap(activity), imageUrl)
            bundle.putStringArrayList("imageUrl", arrayListOf(imageUrl))
            tencentApi?.shareToQzone(activity, bundle, this)
        }
    }

    private fun shareNewsSingle(activity: Activity) {
        val bundle = Bundle()
        bundle.putInt("req_type", 1)
        bundle.putString("targetUrl", shareInfo?.targetUrl())
        bundle.putString("title", shareInfo?.title())
        bundle.putString("summary", shareInfo?.summary())
        val iconUrl = shareInfo?.imageUrl()

        // A remote URL goes under imageUrl, while a locally saved bitmap goes under imageLocalUrl.
        if (StringUtils.isNotEmpty(iconUrl)) {
            bundle.putString("imageUrl", iconUrl)
        } else {
            val imageUrl = FileUtils.cacheDir() + "/" + System.currentTimeMillis() + ".jpg"
            FileUtils.saveBitmap(shareInfo?.loadBitmap(activity), imageUrl)
            bundle.putString("imageLocalUrl", imageUrl)
        }
        tencentApi?.shareToQQ(activity, bundle, this)
    }

    private fun loadImageAndShare(activity: Activity) {
        val imagePath = shareInfo?.localImageUrl()

        // Loads at 0×0 and falls back to the ShareInfo's bitmap when loading yields null. If there
        // is neither, the hosting activity is finished and nothing is shared.
        ImageLoader.loadBitmap(activity, imagePath, 0, 0, object : BitmapCallback {
            override fun onBitmapLoaded(bitmap: Bitmap?) {
                val shareBitmap = bitmap ?: shareInfo?.bitmap()

                if (shareBitmap == null) {
                    activity.finish()
                    return
                }

                val imageUrl = FileUtils.cacheDir() + "/" + System.currentTimeMillis() + ".jpg"
                FileUtils.saveBitmap(shareBitmap, imageUrl)

                // runOnUiThread moves the SDK call onto the main thread, whichever thread
                // delivered the bitmap.
                activity.runOnUiThread {
                    dispatchShare(activity, imageUrl)
                }
            }
        })
    }

    private fun dispatchShare(activity: Activity, path: String?) {
        if (path == null) {
            activity.finish()
        } else if (useImageUrl) {
            shareImageUrl(activity, path)
        } else {
            shareLocalImage(activity, path)
        }
    }

    private fun shareImageUrl(activity: Activity, url: String) {
        val bundle = Bundle()
        bundle.putInt("req_type", 3)
        bundle.putStringArrayList("imageUrl", arrayListOf(url))
        tencentApi?.publishToQzone(activity, bundle, this)
    }

    private fun shareLocalImage(activity: Activity, path: String) {
        val bundle = Bundle()
        bundle.putInt("req_type", 5)
        bundle.putString("imageLocalUrl", path)
        bundle.putInt("cflag", 2)
        tencentApi?.shareToQQ(activity, bundle, this)
    }

    override fun onActivityReady(activity: Activity) {
        Log.e("===Share===", "begin qq share...")
        // The link-share branch runs only when there is neither a local image path nor a bitmap.
        // Within it, useImageUrl picks the Qzone array share over the single QQ share.
        if (!StringUtils.isNotEmpty(shareInfo?.localImageUrl()) && shareInfo?.bitmap() == null) {
            if (useImageUrl) {
                shareNewsArray(activity)
            } else {
                shareNewsSingle(activity)
            }
        } else {
            loadImageAndShare(activity)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.e("===Share===", "qq share result...")
        // The SDK result is routed to onComplete, onError or onCancel before reset drops the
        // activity, API and content.
        Tencent.onActivityResultData(requestCode, resultCode, data, this)
        reset()
    }

    fun reset() {
        tencentApi = null
        activity = null
        shareInfo = null
    }

    override fun onCancel() {
        Log.e("===Share===", "qq cancel...")
    }

    override fun onError(error: UiError?) {
        Log.e("===Share===", "qq error...")
    }

    override fun onComplete(response: Any?) {
        Log.e("===Share===", "qq complete...")
    }
}
