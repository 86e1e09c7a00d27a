package com.talrelin.fastandroiddev.glide;

import android.widget.ImageView;

/**
 * 图片加载：即 fastandroiddev3 的 ImageLoader，另可不指定尺寸加载
 */
public class ImageLoader extends com.talrelin.fastandroiddev3.glide.ImageLoader {

    /**
     * 按原图尺寸加载
     */
    public static void load(ImageView view, String url) {
        load(view, url, 0, 0);
    }
}
