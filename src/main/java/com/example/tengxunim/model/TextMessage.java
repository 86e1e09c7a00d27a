/*
 * Wraps a Tencent IM TIMMessage as a text message, built from a received message, from a string to
 * send, or from the elements of a saved draft. getSummary and getCharSequence both join the text
 * of the message's TIMTextElem elements and hand the result to dealString. dealString turns
 * emoticons in that text into image spans through FaceManager, using BridgeConfig.appContext.
 */
package com.example.tengxunim.model;

import android.text.SpannableString;

import com.example.interfacemodel.bridge.BridgeConfig;
import com.dallera.huanxin.faceLib.core.FaceManager;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.ext.message.TIMMessageDraft;

/**
 * 文本消息
 *
 */
public class TextMessage extends Message {

    /**
     * 收到的文本消息
     */
    public TextMessage(TIMMessage message){
        // The received message is kept as it is, and its elements are read only when a summary is
        // requested.
        this.message = message;
    }

    /**
     * 构造发送的文本消息体
     * @param content 发送的文本消息
     */
    public TextMessage(String content){
        // Builds a new outgoing message that holds one text element with the given content.
        message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(content);
        message.addElement(elem);
    }

    public TextMessage(TIMMessageDraft draft) {
        message = new TIMMessage();
        // Copies every draft element into a fresh message, in the draft's order and whatever its
        // type, but only text elements show up later in summaries.
        for (TIMElem elem : draft.getElems()) {
            message.addElement(elem);
        }
    }

    @Override
    public CharSequence getSummary() {
        // Joins the text of every text element in order. Other element types add nothing,
        // so a message without them gives an empty string.
        StringBuilder summary = new StringBuilder();
        for (int i = 0; i < message.getElementCount(); ++i){
            TIMElem elem = message.getElement(i);
            switch (elem.getType()){
                case Text:
                case Face:
                    // Text and Face elements count only when they are TIMTextElem instances, so an
                    // element of either type that is some other class is skipped.
                    if (elem instanceof TIMTextElem) summary.append(((TIMTextElem) elem).getText());
                    break;
                default:
                    break;
            }
        }
        return dealString(summary.toString());
    }

    /**
     * Runs the same loop as getSummary, so for the same message it returns the same converted
     * text.
     */
    public CharSequence getCharSequence() {
        StringBuilder summary = new StringBuilder();
        for (int i = 0; i < message.getElementCount(); ++i){
            TIMElem elem = message.getElement(i);
            switch (elem.getType()){
                case Text:
                case Face:
                    if (elem instanceof TIMTextElem) summary.append(((TIMTextElem) elem).getText());
                    break;
                default:
                    break;
            }
        }
        return dealString(summary.toString());
    }

    /**
     * 将文本中的表情转换为带图片的 SpannableString，无上下文时返回 null
     */
    private SpannableString dealString(String content) {

        SpannableString spannableString = null;
        if (BridgeConfig.appContext!=null){
            // The whole joined string is converted in one call, so a message with two text
            // elements becomes a single spannable string.
            spannableString = FaceManager.getInstance().convertToSpannable(BridgeConfig.appContext,content);
        }
        return spannableString;
    }

    /**
     * Left empty, so calling save on a text message has no effect.
     */
    @Override
    public void save() {

    }


}
