package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMElem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Tencent IM's TIMMessageDraft (the served imsdk does its work in native code): the
 * unsent elements of a conversation and when they were written.
 */
public class TIMMessageDraft {
    private final List<TIMElem> elems = new ArrayList<>();
    private long timestamp;

    public List<TIMElem> getElems() {
        return elems;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
