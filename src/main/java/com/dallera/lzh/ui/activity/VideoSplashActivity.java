/*
 * Plays the bundled splash video full-screen and leaves for the main screen on whichever comes
 * first: the video completing, the skip button, a 10-second timeout, a playback error, or
 * returning to the screen after it was paused. enterMain cancels the timeout, starts MainActivity,
 * ends the process after an error, and otherwise starts InitService, stores the first-launch flag
 * and finishes.
 */
package com.dallera.lzh.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import com.dallera.lzh.utils.LogUtil;
import com.dallera.lzh.utils.ToastUtil;
import com.talrelin.fastandroiddev3.ui.ScalableVideoView;
import com.dallera.common.contentprovider.PreferenceStore;
import com.dallera.common.ui.DebouncedClickListener;
import com.dallera.lzh.R;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.service.InitService;
import com.dallera.lzh.ui2.activity.MainActivity;

public class VideoSplashActivity extends Activity {

    private ScalableVideoView videoView;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_splash);
        setupVideo();
        setupListeners();

        handler = new Handler();
        // A fallback so the splash ends even if playback never completes.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                enterMain();
            }
        }, 10000);
    }

    private void setupVideo() {

        // Points at the raw splash resource inside this app's own package.
        String uri = "android.resource://" + getPackageName() + "/" + R.raw.splash;
        videoView = (ScalableVideoView) findViewById(R.id.videoView);
        videoView.setDisplayMode(ScalableVideoView.DisplayMode.FULL_SCREEN);
        videoView.setVideoSize(750, 1334);
        videoView.setVideoURI(Uri.parse(uri));
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {

                LogUtil.log("===play===", "i is " + i + " and i1 is " + i1);
                ToastUtil.show("应用发生了点意外，可能需要重启！");
                // Set before enterMain so that enterMain ends the process after starting
                // MainActivity.
                hasError = true;
                enterMain();

                return true;
            }
        });
        videoView.start();
    }

    /**
     * Set by any pause; the next onResume then goes straight to the main screen instead of
     * replaying the splash.
     */
    private boolean paused = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (paused) {
            enterMain();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        videoView = null;
    }

    private void setupListeners() {
        ((TextView) findViewById(R.id.goto_app)).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                enterMain();
            }
        });

        // Depends on setupVideo having already assigned videoView, which is why onCreate calls
        // setupVideo first.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

                enterMain();
            }
        });
    }

    private boolean hasError;//有错误回退到主页，杀掉进程重启

    private void enterMain() {
        // Removing the callbacks and nulling the handler cancels the pending timeout, and
        // onDestroy skips its own cleanup.
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        paused = false;
        LinkNavigator.startActivityWithAnim(this, MainActivity.class, null);
        if (hasError) {
            // The process ends here, so in the error case the service start, the preference write
            // and finish below do not run.
            Process.killProcess(Process.myPid());
        }
        startService(new Intent(this, InitService.class));
        // Stores "false" under SplashActivity's first-launch key.
        PreferenceStore.putString(SplashActivity.FIRST_LAUNCH_KEY, "false");
        finish();
    }
}
