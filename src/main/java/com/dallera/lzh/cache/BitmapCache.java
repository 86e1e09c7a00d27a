/*
 * Holds decoded images for Volley's image loader keyed by request URL; the loader asks getBitmap
 * before fetching and hands each fresh image to putBitmap.
 */
package com.dallera.lzh.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Volley ImageLoader 的内存图片缓存：按字节计，占可用内存的八分之一，最久未用的先出
 */
public class BitmapCache implements ImageLoader.ImageCache {

    private final LruCache<String, Bitmap> cache;

    public BitmapCache() {
        int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        cache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Counts a bitmap by its pixel bytes, so the limit taken from maxMemory is in
                // bytes too; a 100 by 100 ARGB_8888 image counts 400 x 100 = 40000.
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };
    }

    @Override
    public Bitmap getBitmap(String url) {
        return cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
