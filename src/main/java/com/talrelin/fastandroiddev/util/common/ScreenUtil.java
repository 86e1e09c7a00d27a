/*
 * Static helpers: screen size from display metrics, manifest meta-data lookup, trimmed text,
 * hiding the keyboard, decoding local images through a small LRU cache keyed by path, and playing
 * audio with one shared MediaPlayer, so starting a clip stops the previous one.
 */
package com.talrelin.fastandroiddev.util.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * 屏幕、输入法、图片与声音相关的工具类
 */
public class ScreenUtil {

    /**
     * decodeBitmap 解码过的图片，按路径缓存
     */
    private static LruCache<String, Bitmap> bitmapCache = new LruCache<>(8);

    /**
     * The only player; each playAudio call releases it before making a new one.
     */
    private static MediaPlayer player;

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 读取 AndroidManifest 中 application 的 meta-data，没有时返回 null
     */
    public static String getConfigValue(Context context, String key) {
        if (context == null || key == null) return null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing key returns null; a numeric value such as 5 comes back as "5".
            if (info.metaData == null || !info.metaData.containsKey(key)) return null;
            Object value = info.metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            // Only thrown if the app's own package cannot be found.
            return null;
        }
    }

    public static String getMetaData(Context context, String key) {
        return getConfigValue(context, key);
    }

    public static String readMeta(Context context, String key) {
        return getConfigValue(context, key);
    }

    /**
     * 输入框的文字，去掉首尾空白
     */
    public static String getText(TextView view) {
        // Never returns null: a missing view gives "".
        if (view == null || view.getText() == null) return "";
        return view.getText().toString().trim();
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            // Needs a focused view for its window token; with no focus the keyboard is left as is.
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * 解码本地图片，同一路径再次解码时取缓存
     */
    public static Bitmap decodeBitmap(String path) {
        if (path == null) return null;
        // LruCache counts entries here, not bytes, so up to 8 bitmaps of any size are kept and the
        // least recently used drops out.
        Bitmap bitmap = bitmapCache.get(path);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeFile(path);
            // A failed decode is not cached, so the file is tried again on the next call.
            if (bitmap != null) bitmapCache.put(path, bitmap);
        }
        return bitmap;
    }

    public static void clearCache() {
        bitmapCache.evictAll();
    }

    /**
     * 播放一段语音，正在播放的先停下
     */
    public static void playAudio(String path, MediaPlayer.OnCompletionListener listener) {
        if (path == null) return;
        if (player != null) {
            // Releasing the old player stops any clip still playing.
            player.release();
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            if (listener != null) player.setOnCompletionListener(listener);
            // prepare is synchronous, so this call blocks until the source is ready.
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the player is released and cleared, so the next call starts fresh.
            player.release();
            player = null;
        }
    }

    public static void playSound(String path, MediaPlayer.OnCompletionListener listener) {
        playAudio(path, listener);
    }
}
