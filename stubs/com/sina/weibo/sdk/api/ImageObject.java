package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

/**
 * Stand-in for the Weibo SDK's image part of a post (com.sina.weibo.sdk, not served).
 */
public class ImageObject {
    public Bitmap image;

    public void setImageObject(Bitmap bitmap) {
        this.image = bitmap;
    }
}
