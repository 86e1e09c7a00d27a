/*
 * Sizes a VideoView from a stored video width and height and a DisplayMode. Setting either one
 * calls requestLayout, so onMeasure recomputes the box. Until both dimensions are positive,
 * measuring is left to VideoView itself.
 */
package com.talrelin.fastandroiddev3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.VideoView;

/**
 * A VideoView that lays its video out by a display mode: at the video's own proportions inside
 * the view, or filling the whole view (cropping what does not fit). The video's size can be told
 * beforehand with {@link #setVideoSize}, so the layout is right before the first frame.
 */
public class ScalableVideoView extends VideoView {

    public enum DisplayMode {
        /** The whole video, at its proportions, inside the view. */
        ORIGINAL,
        /** The view filled, at the video's proportions; the overflow is cut off. */
        FULL_SCREEN
    }

    private DisplayMode mode = DisplayMode.ORIGINAL;
    private int videoWidth, videoHeight;

    public ScalableVideoView(Context context) {
        super(context);
    }

    public ScalableVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayMode(DisplayMode mode) {
        this.mode = mode;
        requestLayout();
    }

    /** The size of the video to be shown, in its own pixels. */
    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no positive size stored, for example a size of 0x0 passed to setVideoSize, the
        // parent's own measuring applies.
        if (videoWidth <= 0 || videoHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Starts from the space the spec grants; under an unspecified spec, the video's own size
        // is used instead.
        int width = View.getDefaultSize(videoWidth, widthMeasureSpec);
        int height = View.getDefaultSize(videoHeight, heightMeasureSpec);
        // Compares aspect ratios by cross-multiplying in long, which avoids int overflow and
        // division. The result is true when the video is proportionally wider than the box.
        boolean wider = (long) videoWidth * height > (long) width * videoHeight;
        // ORIGINAL keeps the width for a wider video and shrinks the height, while FULL_SCREEN
        // does the reverse so one side overflows. For example, with a 1080x1920 box and a
        // 1920x1080 video, ORIGINAL gives 1080x607 and FULL_SCREEN gives 3413x1920.
        if (mode == DisplayMode.FULL_SCREEN ? !wider : wider) {
            height = (int) ((long) width * videoHeight / videoWidth);
        } else {
            width = (int) ((long) height * videoWidth / videoHeight);
        }
        setMeasuredDimension(width, height);
    }
}
