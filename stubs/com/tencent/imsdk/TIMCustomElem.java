package com.tencent.imsdk;

/**
 * Stand-in for Tencent IM's TIMCustomElem (the served imsdk does its work in native code): the
 * app's own bytes, with a description.
 */
public class TIMCustomElem extends TIMElem {
    private byte[] data = new byte[0];
    private String desc = "";

    public TIMCustomElem() {
        super(TIMElemType.Custom);
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
