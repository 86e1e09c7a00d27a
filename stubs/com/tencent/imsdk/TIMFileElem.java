package com.tencent.imsdk;

/**
 * Stand-in for Tencent IM's TIMFileElem (the served imsdk does its work in native code): a file,
 * by its path on the device and its name.
 */
public class TIMFileElem extends TIMElem {
    private String path = "";
    private String fileName = "";

    public TIMFileElem() {
        super(TIMElemType.File);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
