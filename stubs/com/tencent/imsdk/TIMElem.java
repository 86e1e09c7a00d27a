package com.tencent.imsdk;

/**
 * Stand-in for Tencent IM's TIMElem (the served imsdk does its work in native code): one part of a
 * message, of one type.
 */
public class TIMElem {
    private final TIMElemType type;

    protected TIMElem(TIMElemType type) {
        this.type = type;
    }

    public TIMElemType getType() {
        return type;
    }
}
