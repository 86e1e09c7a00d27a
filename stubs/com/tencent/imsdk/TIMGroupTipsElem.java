package com.tencent.imsdk;

/**
 * Stand-in for Tencent IM's TIMGroupTipsElem (the served imsdk does its work in native code): a
 * group event shown as a tip; its type is the kind of event.
 */
public class TIMGroupTipsElem extends TIMElem {
    private final int tipsType;

    public TIMGroupTipsElem(int tipsType) {
        super(TIMElemType.GroupTips);
        this.tipsType = tipsType;
    }

    /**
     * This stub gives an int here, whereas the real class gives a TIMGroupTipsType.
     */
    public int getTipsType() {
        return tipsType;
    }
}
