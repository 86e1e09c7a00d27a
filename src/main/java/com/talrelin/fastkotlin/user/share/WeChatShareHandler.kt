/*
 * Sends a ShareInfo to WeChat as either an image or a webpage card, to a chat when toFriend is
 * true and to the timeline otherwise. attachActivity must run first: it stores the activity used
 * for image loading, and it creates and initialises the WechatLogin whose api() sends each
 * request. share picks the mode. Content with a local image or bitmap is sent as the full image;
 * anything else goes as a webpage with a thumbnail. A custom thumbnail skips loading entirely.
 */
package com.talrelin.fastkotlin.user.share

import android.app.Activity
import android.graphics.Bitmap
import com.talrelin.fastkotlin.user.ShareInfo
import com.talrelin.fastkotlin.user.login.WechatLogin
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import top.talrator.glide.BitmapCallback
import top.talrator.glide.ImageLoader
import top.talrator.utils.ScreenUtils
import top.talrator.utils.StringUtils

class WeChatShareHandler {

    private var wxApiHolder: WechatLogin? = null
    private var activity: Activity? = null
    private var thumbSize = 80

    fun share(info: ShareInfo?, toFriend: Boolean) {
        var target = info ?: return

        var size = thumbSize
        var fetchRawBitmap = false
        var url = target.imageUrl()

        // Image mode loads from the local path at size 0, the raw size, instead of the thumbSize
        // square used for webpage thumbnails.
        if (StringUtils.isNotEmpty(target.localImageUrl()) || target.bitmap() != null) {
            fetchRawBitmap = true
            url = target.localImageUrl()
            // 原图分享时按原始尺寸加载
            size = 0
        }

        // 优先使用自定义缩略图
        val thumbnail = target.thumbnail()
        // A custom thumbnail forces a webpage share even when the content qualifies for image
        // mode.
        if (thumbnail != null) {
            sendWebpage(target, thumbnail, toFriend)
            return
        }

        ImageLoader.loadBitmap(activity, url, size, size, object : BitmapCallback {
            override fun onBitmapLoaded(bitmap: Bitmap?) {
                if (fetchRawBitmap) {
                    // 原图分享
                    val shareBitmap = bitmap ?: target.bitmap()
                    // If both the loaded bitmap and the stored bitmap are null, nothing is sent.
                    if (shareBitmap != null) {
                        shareImage(shareBitmap, toFriend)
                    }
                } else {
                    // 网页分享
                    val webBitmap = bitmap ?: target.loadBitmap(activity)
                    sendWebpage(target, webBitmap, toFriend)
                }
            }
        })
    }

    fun shareImage(bitmap: Bitmap, toFriend: Boolean) {
        val imgObj = WXImageObject(bitmap)
        val msg = WXMediaMessage(imgObj)

        // Each message carries an 80×80 scaled, compressed copy as thumbData alongside the full
        // image.
        val thumb = Bitmap.createScaledBitmap(bitmap, thumbSize, thumbSize, true)
        msg.thumbData = ScreenUtils.toByteArray(ScreenUtils.compress(thumb))

        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("img")
        req.message = msg
        req.scene = if (!toFriend) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        wxApiHolder?.api()?.sendReq(req)
    }

    private fun sendWebpage(target: ShareInfo, bitmap: Bitmap?, toFriend: Boolean) {
        if (bitmap == null) return

        val webpage = WXWebpageObject()
        webpage.webpageUrl = target.targetUrl()

        val msg = WXMediaMessage(webpage)
        msg.description = target.summary()
        msg.title = target.title()

        val thumb = Bitmap.createScaledBitmap(bitmap, thumbSize, thumbSize, true)
        msg.thumbData = ScreenUtils.toByteArray(
            ScreenUtils.compress(thumb ?: target.loadBitmap(activity))
        )

        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("webpage")
        req.message = msg
        req.scene = if (!toFriend) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        wxApiHolder?.api()?.sendReq(req)
    }

    private fun buildTransaction(type: String?): String {
        // Builds an id from the current millisecond, e.g. "img" at 1234 becomes "img1234". A null
        // type yields just the millisecond count.
        return if (type == null) System.currentTimeMillis().toString()
        else type + System.currentTimeMillis()
    }

    fun attachActivity(activity: Activity?): WeChatShareHandler {
        if (activity == null) return this
        this.activity = activity
        // The WechatLogin is created and initialised only with the first non-null activity; later
        // calls just swap the stored activity.
        if (wxApiHolder == null) {
            wxApiHolder = WechatLogin()
            wxApiHolder?.init(activity)
        }
        return this
    }
}
