/*
 * Collects what one share carries. The text fields are fixed at construction, and the image
 * sources are set afterwards with setters; each is read back through an accessor. A sharer such as
 * WeiboShare uses whichever image is present. loadBitmap is the fallback that decodes a drawable
 * resource.
 */
package com.talrelin.fastkotlin.user

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * 一次分享的内容：标题、摘要、链接，以及图片（网络地址、本地大图、内存中的 Bitmap 或资源图）
 */
class ShareInfo(private val title: String?, private val summary: String?, private val targetUrl: String?) {

    /**
     * 本地大图的路径；有它（或 bitmap）时分享为纯图片
     */
    private var bigPicture: String? = null
    /**
     * In-memory image; WeiboShare tries it before bigPicture and loadBitmap.
     */
    private var bitmap: Bitmap? = null
    /**
     * 0 means no resource image is set, which sends loadBitmap to iconHolder.
     */
    private var resId: Int = 0
    private var imageUrl: String? = null
    /**
     * 自定义缩略图，这里的页面没有设置
     */
    private var thumbnail: Bitmap? = null

    fun setBigPicture(path: String?) {
        bigPicture = path
    }

    fun setBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
    }

    fun setResId(resId: Int) {
        this.resId = resId
    }

    fun setImageUrl(url: String?) {
        imageUrl = url
    }

    fun title(): String? = title

    fun summary(): String? = summary

    fun targetUrl(): String? = targetUrl

    fun imageUrl(): String? = imageUrl

    fun localImageUrl(): String? = bigPicture

    fun bitmap(): Bitmap? = bitmap

    fun thumbnail(): Bitmap? = thumbnail

    /**
     * 网络图片不可用时的图：resId 对应的资源图，没有时用 iconHolder 的图标；都没有或 activity 为 null 时返回 null
     */
    fun loadBitmap(activity: Activity?): Bitmap? {
        val res = activity?.resources ?: return null
        // A nonzero resId wins even when iconHolder.icon is set; a null icon becomes 0, the
        // no-image case.
        val id = if (resId != 0) resId else iconHolder.icon ?: 0
        return if (id == 0) null else BitmapFactory.decodeResource(res, id)
    }

    /**
     * 所有分享共用的默认图标（资源 id）
     */
    class IconHolder {
        var icon: Int? = null
    }

    companion object {
        @JvmField
        val iconHolder = IconHolder()
    }
}
