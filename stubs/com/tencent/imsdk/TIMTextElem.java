package com.tencent.imsdk;

/**
 * Stand-in for Tencent IM's TIMTextElem (the served imsdk does its work in native code): text.
 */
public class TIMTextElem extends TIMElem {
    private String text = "";

    public TIMTextElem() {
        super(TIMElemType.Text);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
