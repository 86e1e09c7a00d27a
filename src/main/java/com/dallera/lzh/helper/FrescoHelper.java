/*
 * Loads a URI into a SimpleDraweeView through a newly built Fresco controller. Before loading, it
 * gives the view MATCH_PARENT layout params if it has none and applies the scale type. When the
 * final image is set, a non-null ImageInfo is passed to the optional MyControllerListener, and the
 * view's aspect ratio is set to the image's width over its height. The two-argument overload uses
 * FIT_XY and no listener.
 */
package com.dallera.lzh.helper;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * @func Fresco图片加载类
 */

public class FrescoHelper {

    /**
     * 图片显示
     *
     * @param simpleDraweeView
     * @param uri
     */
    public static SimpleDraweeView loadImage(SimpleDraweeView simpleDraweeView, Uri uri) {
        return loadImage(simpleDraweeView, uri, ImageView.ScaleType.FIT_XY, null);
    }

    /**
     * 加载图片
     *
     * @param simpleDraweeView
     * @param uri
     * @param scaleType
     * @param listener
     * @return
     */
    public static SimpleDraweeView loadImage(final SimpleDraweeView simpleDraweeView, Uri uri, ImageView.ScaleType scaleType, final MyControllerListener listener) {

        ViewGroup.LayoutParams layoutParams = simpleDraweeView.getLayoutParams();
        // A view without layout params gets MATCH_PARENT in both directions before loading.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            simpleDraweeView.setLayoutParams(layoutParams);
        }
        simpleDraweeView.setScaleType(scaleType);
        ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                super.onFinalImageSet(id, imageInfo, anim);
                // A null ImageInfo carries no size, so neither the listener nor the ratio update
                // runs.
                if (imageInfo == null) {
                    return;
                }
                if (listener != null) {
                    listener.onImageInfo(imageInfo);
                }
                // Float division: an 800 by 400 image gives a ratio of 2.0.
                simpleDraweeView.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
            }
        };
        GenericDraweeHierarchy hierarchy = simpleDraweeView.getHierarchy();

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(controllerListener)
                .setUri(uri)
                .build();
        // Setting the controller replaces any earlier request on the view, and the same view is
        // returned so calls can be chained.
        simpleDraweeView.setController(controller);
        return simpleDraweeView;
    }

    //图片信息回调
    public interface MyControllerListener {
        /**
         * Declared nullable, though this helper only calls it with a non-null info.
         */
        void onImageInfo(@Nullable ImageInfo info);
    }
}
