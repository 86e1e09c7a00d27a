/*
 * Shows an update prompt for one version and lets the user either install a package that was
 * already downloaded or start a download, with the button label animated while the download runs.
 * A static flag, checked under a class lock in showIfNeeded, keeps a second prompt from being
 * built while one is up. The user's "later" click clears that flag, and so does the exit path.
 * Forced versions hide the "later" button and take every key event, and a second back press soon
 * after the first exits the app. The click handler, both download callbacks and cancel share one
 * Handler: they clear its queue to stop the dot animation, and cancel nulls it so the animation
 * cannot post again.
 */
package com.dallera.lzh.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.talrelin.fastandroiddev.manager.ActivityStack;
import com.talrelin.fastandroiddev3.manager.ActivityUtil;
import com.talrelin.fastandroiddev3.common.util.ApkInstaller;
import com.dallera.lzh.utils.LogUtil;
import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.talrelin.fastandroiddev3.base.util.TimeUtil;
import com.dallera.lzh.utils.ToastUtil;
import com.talrelin.fastandroiddev3.http.Downloader;
import com.dallera.common.model.UpdateModel;
import com.dallera.lzh.R;
import com.dallera.lzh.event.ExitEvent;
import com.dallera.lzh.util.ExitHelper;

import de.greenrobot.event.EventBus;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateDialog extends Dialog {

    /**
     * Set to true by showIfNeeded after a dialog is built. Only the "later" click and the exit
     * path set it back to false; a plain cancel() leaves it true.
     */
    private static boolean isShowing = false;

    private TextView explainView, updateNowView;
    /**
     * Null until the first download click, and null again after cancel(); dotRunnable reposts
     * itself only while this is non-null.
     */
    private Handler handler;
    /**
     * Kept after the download so that a later click finds the file and installs it instead of
     * downloading again.
     */
    private Downloader downloadTask;

    /**
     * Starts at zero and holds the TimeUtil.now() value of the last back press that only showed
     * the warning.
     */
    private long lastBackPressTime;

    @Override
    public void cancel() {
        super.cancel();
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    /**
     * Private, so instances come only from showIfNeeded. The dialog shows itself at the end unless
     * the activity is finishing, and any exception thrown by show() is printed and ignored.
     */
    private UpdateDialog(final Activity activity, final UpdateModel.Version version) {

        super(activity, R.style.updateDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_to_update);
        explainView = (TextView) findViewById(R.id.tv_explain);
        updateNowView = (TextView) findViewById(R.id.updateNow);

        updateNowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                // already downloaded: install directly
                if (downloadTask != null && downloadTask.getFile().exists()){
                    ApkInstaller.install(downloadTask.getFile(), activity);
                    return;
                }

                // The button stays disabled while the download runs; both callbacks enable it
                // again. An invalid URL cancels the dialog and leaves the button disabled.
                view.setClickable(false);
                String url = version.getVersionFilePath();
                if (!StringUtils.isValidUrl(url)) {
                    cancel();
                    return;
                }
                downloadTask = Downloader.create(url, null);
                downloadTask.setOverwrite(false).setNotification("正在下载", "正在下载新版星禾App ", R.mipmap.ic_launcher);
                downloadTask.setAutoInstall(true).start(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        view.setClickable(true);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The queued dot updates are removed first; otherwise the next
                                // tick would overwrite the new label with the "updating" text.
                                if (handler != null)
                                    handler.removeCallbacksAndMessages(null);
                                updateNowView.setText("立即安装");
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        view.setClickable(true);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (handler != null)
                                    handler.removeCallbacksAndMessages(null);
                                updateNowView.setText("重新下载");
                                ToastUtil.show("下载失败，请重试");
                            }
                        });
                    }
                });
                if (!version.isForced()){
                    findViewById(R.id.updateLater).setVisibility(View.GONE);
                }
                // The Handler is created on the click's thread and posts the first frame at once;
                // each frame then schedules the next one.
                handler = new Handler();
                handler.post(dotRunnable);
            }
        });

        if (version.isForced()) {
            findViewById(R.id.updateLater).setVisibility(View.GONE);
            setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only ACTION_UP counts, so one press calls handleBackPress once and not
                    // twice. Returning true for every key keeps back from closing a forced dialog.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        handleBackPress();
                    }
                    return true;
                }
            });
        } else {
            findViewById(R.id.updateLater).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is cleared before cancel so that showIfNeeded can open a new prompt
                    // later.
                    isShowing = false;
                    cancel();
                }
            });
        }
        setExplain(version.getDesc());
        setCanceledOnTouchOutside(false);
        if (!activity.isFinishing()) {
            try {
                show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private int dotCount = 0;
    // animates the trailing dots of the "updating" label once per second
    private Runnable dotRunnable = new Runnable() {
        @Override
        public void run() {

            if (updateNowView == null) return;

            // The frame is dotCount modulo 4: counts 0, 1, 2 and 3 give zero to three dots, and
            // count 4 starts over with none.
            switch (dotCount % 4) {
                case 0:
                    updateNowView.setText("更新中   ");
                    break;
                case 1:
                    updateNowView.setText("更新中.  ");
                    break;
                case 2:
                    updateNowView.setText("更新中.. ");
                    break;
                case 3:
                    updateNowView.setText("更新中...");
                    break;
                default:
                    break;
            }
            ++dotCount;

            if (handler != null)
                handler.postDelayed(dotRunnable, 1000);
        }
    };

    // a second back press within the interval exits the app
    private void handleBackPress() {

        LogUtil.log("===update===", "onBackPress...");

        long time = TimeUtil.now();
        // Example: a press at t stores t and shows the warning. A press at t+3 fails the test (t-2
        // > t is false) and exits. A press at t+6 passes, warns again and moves the window to t+6.
        if ((time - 5) > lastBackPressTime) {
            lastBackPressTime = time;
            ToastUtil.show("再点击一次将退出应用");
        } else {
            // Exit order: clear the flag, stop the dialog and its animation, post ExitEvent,
            // finish the activities in both stacks, then call ExitHelper.exit.
            isShowing = false;
            cancel();
            EventBus.getDefault().post(new ExitEvent());
            ActivityStack.finishAll();
            ActivityUtil.finishAll();
            ExitHelper.exit();
        }
    }

    private UpdateDialog setExplain(String address) {
        // Null text, empty text and the literal text "null" are all ignored, so the layout's
        // default explanation stays.
        if (explainView != null && !StringUtils.isEmpty(address) && !address.equals("null")) {
            explainView.setText(address);
        }
        return this;
    }

    public static void showIfNeeded(Activity activity, UpdateModel.Version version) {

        if (version == null) {
            return;
        }

        // The first check skips the lock when a prompt is already up. The second check, inside the
        // lock, stops two callers who both passed the first check from each building a dialog.
        if (!isShowing) {
            synchronized (UpdateDialog.class) {
                if (!isShowing) {
                    new UpdateDialog(activity, version);
                    isShowing = true;
                }
            }
        }
    }
}
