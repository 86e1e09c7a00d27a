package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for Tencent IM's TIMImage (the served imsdk does its work in native code): one size of
 * a sent image. There is no image server, so every size is the file on the device, and getImage
 * copies it to the path asked for.
 */
public class TIMImage {
    static final int ERR_NO_FILE = 6004;

    private final TIMImageType type;
    private final String uuid;
    private final File file;

    TIMImage(TIMImageType type, String uuid, File file) {
        this.type = type;
        this.uuid = uuid;
        this.file = file;
    }

    public TIMImageType getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * This stub gives a file URI of the local image, whereas the real SDK gives a download URL on
     * Tencent's servers.
     */
    public String getUrl() {
        return file.toURI().toString();
    }

    /**
     * This stub copies a local file instead of downloading from Tencent's servers, and it fails
     * when that file is gone.
     */
    public void getImage(String target, TIMCallBack callback) {
        copy(file, target, callback);
    }

    /** Copies source to target and answers on the main thread, as the SDK's downloads do. */
    static void copy(File source, String target, final TIMCallBack callback) {
        boolean ok = false;
        String error = "no such file";
        if (source != null && source.isFile() && target != null) {
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                ok = true;
            } catch (IOException e) {
                error = e.getMessage();
            }
        }
        if (callback == null) {
            return;
        }
        final boolean success = ok;
        final String desc = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess();
                } else {
                    callback.onError(ERR_NO_FILE, desc);
                }
            }
        });
    }
}
