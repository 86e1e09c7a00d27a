/*
 * Plays the video whose address comes in the "uri" intent extra, in a VideoView with a
 * MediaController. A loading dialog is shown from the start. Once the player is prepared,
 * progressChecker polls every 500 ms: if the position has not moved while playing, it shows the
 * dialog, and otherwise it records the position and dismisses the dialog. The lifecycle methods
 * stop the poll by clearing the handler's callbacks, and they pause, resume or reset the
 * MediaPlayer kept from onPrepared. Errors are logged, and the server-died and unknown cases also
 * stop the poll and dismiss the dialog.
 */
package com.dallera.lzh.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.dallera.lzh.utils.LogUtil;
import com.talrelin.fastandroiddev3.ui.LoadingDialog;
import com.dallera.lzh.R;
import com.dallera.lzh.util.Logger;

public class VideoPlayActivity extends Activity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    /**
     * Set only in onPrepared and nulled in onDestroy; every use first checks it for null.
     */
    private MediaPlayer mediaPlayer;

    private Activity activity;
    private VideoView videoView;
    private LoadingDialog loadingDialog;

    /**
     * Playback position in milliseconds, as recorded by the previous poll.
     */
    private int lastPosition;
    private Handler handler;
    /**
     * Reschedules itself as long as handler is non-null, so clearing the handler's callbacks, or
     * nulling the handler, ends the loop.
     */
    private Runnable progressChecker = new Runnable() {
        @Override
        public void run() {

            int current = videoView.getCurrentPosition();
            LogUtil.log("===current===", current);
            // The position has not moved since the last 500 ms poll while playing, so the loading
            // dialog is shown.
            if (lastPosition == current && videoView.isPlaying()) {
                if (loadingDialog == null) loadingDialog = new LoadingDialog(activity);
                if (!loadingDialog.isShowing() && activity != null) {
                    loadingDialog.show();

                    loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                            // Back on the dialog clears every pending callback and reposts the
                            // checker after 10 seconds, so the dialog is not shown again at once.
                            // Returning false leaves the key unconsumed, so the dialog's own back
                            // handling still runs.
                            if (handler != null && keyCode == KeyEvent.KEYCODE_BACK) {

                                handler.removeCallbacksAndMessages(null);
                                handler.postDelayed(progressChecker, 10000);
                            }
                            return false;
                        }
                    });
                }
            } else {
                // Playback moved, or the video is not playing, so the new position becomes the
                // baseline and any shown dialog is cancelled.
                lastPosition = current;
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.cancel();
                }
            }

            if (handler != null) {
                handler.postDelayed(progressChecker, 500);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Created before initVideo so that onPrepared can post to it.
        handler = new Handler();
        activity = this;
        initVideo();
    }

    public void onClick(View v) {

        if (v == null) return;
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    public int getLayoutId() {
        return R.layout.activity_video_play;
    }

    public void initVideo() {

        Bundle bundle = getIntent().getExtras();
        // Without the "uri" extra, the activity finishes before any view setup, so videoView stays
        // null.
        if (bundle == null || !bundle.containsKey("uri")) {
            finish();
            return;
        }
        Uri uri = Uri.parse(bundle.getString("uri"));
        if (uri == null) {
            finish();
            return;
        }

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        videoView = (VideoView) findViewById(R.id.videoView);

        final MediaController mediaController = new MediaController(activity);
        videoView.setMediaController(mediaController);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setVideoURI(uri);
        videoView.requestFocus();
        // Called before preparation; VideoView holds the start request until the media is
        // prepared.
        videoView.start();

        // Shown at once and dismissed by the first poll that sees the position move.
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {

        switch (what) {
            // Only server-died and unknown errors stop the poll and cancel the dialog; any other
            // code is only logged.
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.cancel();
                }
                Logger.logError("text", "媒体服务器死机");
                break;
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.cancel();
                }
                Logger.logError("text", "发生未知错误");
                break;
            default:
                Logger.logError("text", "onError " + what);
        }
        switch (extra) {
            case MediaPlayer.MEDIA_ERROR_IO:
                //文件或网络相关的IO操作错误
                Logger.logError("text", "文件或网络相关的IO操作错误");
                break;
            case MediaPlayer.MEDIA_ERROR_MALFORMED:
                //比特流编码标准或文件不符合相关规范
                Logger.logError("text", "比特流编码标准或文件不符合相关规范");
                break;
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                Logger.logError("text", "比特流编码标准或文件符合相关规范,但媒体框架不支持该功能");
                break;
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                Logger.logError("text", "操作超时");
                break;
            default:
                Logger.logError("text", "onError " + extra);
        }

        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Restarts the player only if it was prepared and is not playing; any exception from
            // the player's state is swallowed.
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Clears the pending callbacks and nulls the handler, so a checker that is already running
        // cannot reschedule itself.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        activity = null;
        try {
            if (videoView != null) {
                videoView.pause();
            }
            if (mediaPlayer != null) {
                // After reset, the field is nulled so that later lifecycle calls skip the player.
                mediaPlayer.reset();
                mediaPlayer = null;
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the poll before pausing, so the dialog is not shown again while the activity is in
        // the background.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.cancel();
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {

        // The player is kept for the lifecycle methods, and polling starts only from this point.
        mediaPlayer = mp;
        Logger.logDebug("===mediaplayer===", "文件加载成功...");
        handler.post(progressChecker);
    }
}
