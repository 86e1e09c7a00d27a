/*
 * Builds one Weibo message per share call. bindActivity must run first, because it creates and
 * registers the WbShareHandler that share sends through. Without it, or with a null ShareInfo,
 * share returns without sending.
 */
package com.talrelin.fastkotlin.user.share

import android.app.Activity
import android.graphics.BitmapFactory
import com.sina.weibo.sdk.api.ImageObject
import com.sina.weibo.sdk.api.TextObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.share.WbShareHandler
import com.talrelin.fastkotlin.user.ShareInfo

/**
 * 微博分享：文字为标题、摘要和链接，有本地图片、Bitmap 或默认图时一并带上
 */
class WeiboShare {

    private var activity: Activity? = null
    private var handler: WbShareHandler? = null

    fun bindActivity(activity: Activity?) {
        // A null activity leaves any earlier binding in place.
        if (activity == null) return
        this.activity = activity
        handler = WbShareHandler(activity)
        handler?.registerApp()
    }

    /**
     * 没有 bindActivity 时不分享
     */
    fun share(info: ShareInfo?) {
        val shareInfo = info ?: return
        val wbHandler = handler ?: return
        val message = WeiboMultiMessage()
        val text = TextObject()
        text.text = listOfNotNull(shareInfo.title(), shareInfo.summary(), shareInfo.targetUrl())
                .filter { it.isNotEmpty() }.joinToString(" ")
        message.textObject = text
        // Tries the in-memory bitmap first, then the decoded local file, then loadBitmap. A file
        // that fails to decode gives null and falls through to the next source.
        val bitmap = shareInfo.bitmap()
                ?: shareInfo.localImageUrl()?.let { BitmapFactory.decodeFile(it) }
                ?: shareInfo.loadBitmap(activity)
        // With no image from any source, the message carries text only.
        if (bitmap != null) {
            val image = ImageObject()
            image.setImageObject(bitmap)
            message.imageObject = image
        }
        wbHandler.shareMessage(message, false)
    }
}
