package com.talrelin.fastandroiddev.glide;

import android.widget.ImageView;

/**
 * 图片加载：即 fastandroiddev3 的 ImageLoader，另有这里的页面所用的方法名
 */
public class GlideUtil extends com.talrelin.fastandroiddev3.glide.ImageLoader {

    /**
     * 按原图尺寸加载
     */
    public static void loadImage(ImageView view, String url) {
        load(view, url, 0, 0);
    }

    public static void loadImageWithSize(ImageView view, String url, int width, int height) {
        load(view, url, width, height);
    }
}
