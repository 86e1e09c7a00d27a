package com.talrelin.fastandroiddev3.base.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;

/**
 * Bitmaps for sharing: a drawable drawn into a bitmap, and a bitmap made small enough for a
 * share thumbnail (the WeChat SDK takes at most 32 KB).
 */
public class CommonUtil {

    static final int MAX_THUMB_BYTES = 32 * 1024;

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = Math.max(1, drawable.getIntrinsicWidth()), h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /** The bitmap scaled down by halves until its JPEG fits in 32 KB. */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        Bitmap current = bitmap;
        while (jpegSize(current) > MAX_THUMB_BYTES && current.getWidth() > 1 && current.getHeight() > 1) {
            current = Bitmap.createScaledBitmap(current, current.getWidth() / 2, current.getHeight() / 2, true);
        }
        return current;
    }

    private static int jpegSize(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.size();
    }
}
