/*
 * Every load goes through request, which builds a Glide request from the URL, the size and the
 * view's placeholder tag, or returns null when nothing should be loaded. The public load methods
 * then add an optional Rounded transformation and start the request into the view. Rounded draws
 * the decoded bitmap through a shader onto a new or pooled bitmap of the same size, clipped to a
 * rounded rectangle or a circle.
 */
package com.talrelin.fastandroiddev3.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.talrelin.fastandroiddev3.base.BaseViewModel;

/**
 * Loads network images into ImageViews with Glide. Sizes are in design pixels (a 750 wide
 * design, see {@link BaseViewModel#scale(int)}); a view may carry its placeholder drawable as a
 * tag under the app's string resource {@code glide_tag_placeholder}.
 */
public class ImageLoader {

    /** The image quality mode the app sets at start (AppConfig.getImageMode()); 0 by default. */
    public static int imageMode = 0;

    /** A filter on the images to load: which URLs it concerns and whether it blocks them now. */
    public abstract static class Interceptor {
        public abstract boolean matches(String imageUrl);

        public abstract boolean shouldBlock();
    }

    public static void load(ImageView view, String url, int width, int height) {
        DrawableRequestBuilder<String> request = request(view, url, width, height);
        if (request != null) request.into(view);
    }

    /** Loads with rounded corners of {@code radius} design pixels; {@code type} is the corner mode the callers pass (every mode rounds all four corners). */
    public static void load(ImageView view, String url, int width, int height, int radius, int type) {
        DrawableRequestBuilder<String> request = request(view, url, width, height);
        // The radius is scaled like the sizes, so it keeps its proportion to the image on every
        // screen.
        if (request != null) request.bitmapTransform(new Rounded(view.getContext(), BaseViewModel.scale(radius))).into(view);
    }

    public static void loadImage(ImageView view, String url, int width, int height) {
        load(view, url, width, height);
    }

    public static void loadSized(ImageView view, String url, int width, int height) {
        load(view, url, width, height);
    }

    public static void loadWithSize(ImageView view, String url, int width, int height) {
        load(view, url, width, height);
    }

    public static void loadCircle(ImageView view, String url, int width, int height) {
        DrawableRequestBuilder<String> request = request(view, url, width, height);
        // A radius of -1 tells Rounded to crop to a circle instead of rounding corners.
        if (request != null) request.bitmapTransform(new Rounded(view.getContext(), -1)).into(view);
    }

    private static DrawableRequestBuilder<String> request(ImageView view, String url, int width, int height) {
        if (view == null) return null;
        Context context = view.getContext();
        // For a finishing activity nothing is loaded or changed, not even the placeholder.
        if (context instanceof Activity && ((Activity) context).isFinishing()) return null;
        int placeholder = placeholderOf(view);
        if (TextUtils.isEmpty(url)) {
            // An empty or null URL shows the placeholder at once if there is one; otherwise the
            // view keeps its current image.
            if (placeholder != 0) view.setImageResource(placeholder);
            return null;
        }
        DrawableRequestBuilder<String> request = Glide.with(context).load(url).dontAnimate();
        // Both sizes must be positive to fix the decode size; e.g. 200 by 0 leaves the size to
        // Glide.
        if (width > 0 && height > 0) request = request.override(BaseViewModel.scale(width), BaseViewModel.scale(height));
        // The placeholder also stands in when the load fails.
        if (placeholder != 0) request = request.placeholder(placeholder).error(placeholder);
        return request;
    }

    private static int placeholderOf(ImageView view) {
        // The key is looked up by name at run time, so it is 0 when the app has no such string,
        // and then no tag is read.
        int key = view.getResources().getIdentifier("glide_tag_placeholder", "string", view.getContext().getPackageName());
        Object tag = key == 0 ? null : view.getTag(key);
        // Having no tag, or a tag that is not an Integer, means no placeholder.
        return tag instanceof Integer ? (Integer) tag : 0;
    }

    /** Rounds the corners by radius pixels, or crops to a circle when radius is negative. */
    static class Rounded extends BitmapTransformation {
        private final int radius;

        Rounded(Context context, int radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            int w = source.getWidth(), h = source.getHeight();
            // The output has the source's size, not outWidth by outHeight.
            Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
            if (result == null) result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // CLAMP would only matter outside the bitmap's edges, which the shapes drawn here
            // never reach.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            Canvas canvas = new Canvas(result);
            if (radius < 0) {
                // The circle is centred and as wide as the shorter side, e.g. 300 by 200 gives
                // radius 100, with the ends of the longer side cut off.
                canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, paint);
            } else {
                canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
            }
            return result;
        }

        @Override
        public String getId() {
            // Glide caches by this id, so each radius, and the circle as -1, keeps its own cached
            // result.
            return "fastandroiddev3.Rounded" + radius;
        }
    }
}
