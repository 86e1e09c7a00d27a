package com.tencent.imsdk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Tencent IM's TIMImageElem (the served imsdk does its work in native code): an image
 * by its path on the device. Once its message is sent, its original, large and thumbnail sizes
 * are listed (all the same file, as there is no image server to scale it).
 */
public class TIMImageElem extends TIMElem {
    private String path = "";
    private int level = 1;
    private final List<TIMImage> images = new ArrayList<>();

    public TIMImageElem() {
        super(TIMElemType.Image);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /**
     * This stub stores the level but never reads it; in the real SDK it chooses how the image is
     * compressed for sending.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    public ArrayList<TIMImage> getImageList() {
        return new ArrayList<>(images);
    }

    /** Called when the message is sent: the sizes that the receiver can fetch. */
    void listSizes() {
        images.clear();
        File file = new File(path);
        String uuid = file.getName();
        images.add(new TIMImage(TIMImageType.Original, uuid, file));
        images.add(new TIMImage(TIMImageType.Large, uuid + "_large", file));
        images.add(new TIMImage(TIMImageType.Thumb, uuid + "_thumb", file));
    }
}
