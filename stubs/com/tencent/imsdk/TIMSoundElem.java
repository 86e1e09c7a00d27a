package com.tencent.imsdk;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Stand-in for Tencent IM's TIMSoundElem (the served imsdk does its work in native code): a voice
 * recording, by its path and its length in seconds. There is no server to upload it to, so the
 * recording stays on the device and getSoundToFile copies it from there.
 */
public class TIMSoundElem extends TIMElem {
    private String path = "";
    private long duration;

    public TIMSoundElem() {
        super(TIMElemType.Sound);
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** Keeps recorded bytes in a file of their own, which then serves as the path. */
    public void setData(byte[] data) {
        try {
            File file = File.createTempFile("sound", ".amr");
            Files.write(file.toPath(), data);
            path = file.getPath();
        } catch (IOException e) {
            path = "";
        }
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public void getSoundToFile(String target, TIMCallBack callback) {
        TIMImage.copy(path == null ? null : new File(path), target, callback);
    }
}
