/*
 * Records audio while the button is held: ACTION_DOWN starts a MediaRecorder, and ACTION_UP or
 * ACTION_CANCEL stops it. recorder is non-null only while a recording runs, which lets stopRecord
 * ignore releases that had none, such as after a permission request or a failed start. A finished
 * recording is reported with its path and whole seconds, and a cancelled one is deleted.
 */
package com.talrelin.fastandroiddev.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;

/**
 * 按住录音的按钮：按下开始录音，松开结束，录好的文件路径和秒数交给 OnFinishedRecordListener；
 * 手指移出按钮后松开则取消这次录音
 */
public class RecordButton extends AppCompatButton {

    public interface OnFinishedRecordListener {
        void onFinishedRecord(String recordPath, int recordTime);
    }

    /**
     * 没有录音权限时，用它申请权限
     */
    public Activity activity;

    /**
     * 按钮被点击时通知
     */
    public View.OnClickListener clickListener;

    private String savePath;
    private OnFinishedRecordListener finishedListener;
    private MediaRecorder recorder;
    private String recordFile;
    private long startTime;

    public RecordButton(Context context) {
        super(context);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 录音文件保存的目录
     */
    public void setSavePath(String path) {
        this.savePath = path;
    }

    public void setOnFinishedRecordListener(OnFinishedRecordListener listener) {
        this.finishedListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecord();
                // Consuming DOWN is what makes the view receive the later UP and CANCEL events.
                return true;
            case MotionEvent.ACTION_UP:
                // Coordinates are relative to the button; on a 200-wide button, lifting at x = -10
                // counts as outside and cancels.
                boolean inside = event.getX() >= 0 && event.getX() <= getWidth()
                        && event.getY() >= 0 && event.getY() <= getHeight();
                stopRecord(!inside);
                // Runs on every release, including cancelled ones.
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                stopRecord(true);
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        // super.performClick runs any listener set with setOnClickListener; clickListener then
        // runs as well.
        boolean handled = super.performClick();
        if (clickListener != null) {
            clickListener.onClick(this);
            return true;
        }
        return handled;
    }

    private void startRecord() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 0);
            }
            return;
        }
        File dir = new File(savePath == null ? getContext().getCacheDir().getPath() : savePath);
        if (!dir.exists()) dir.mkdirs();
        // The file is named by the start time in milliseconds, with the .amr extension matching
        // the AMR_NB format.
        recordFile = new File(dir, System.currentTimeMillis() + ".amr").getPath();
        recorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: source, output format, encoder, output file,
            // prepare, then start.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(recordFile);
            recorder.prepare();
            recorder.start();
            startTime = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
        }
    }

    private void stopRecord(boolean cancel) {
        if (recorder == null) return;
        // Whole seconds, truncated: a 2.9 s recording reports 2.
        int seconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
        try {
            recorder.stop();
        } catch (Exception e) {
            // 录音时间过短时 stop 会抛出异常，这次录音作废
            cancel = true;
        }
        // Released on every path and set to null, so a second stop call returns at once.
        recorder.release();
        recorder = null;
        if (cancel) {
            new File(recordFile).delete();
        } else if (finishedListener != null) {
            finishedListener.onFinishedRecord(recordFile, seconds);
        }
    }
}
