/*
 * Chooses a Message wrapper for a received TIMMessage by looking only at the type of its first
 * element.
 */
package com.example.tengxunim.model;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

public class MessageFactory {

    private MessageFactory(){

    }

    public static Message getMessage(TIMMessage message) {

        Message command = null;
        TIMElem elem = message.getElement(0);
        switch (elem.getType()) {

            case Text:
                command = new TextMessage(message);
                break;
            case Image:
                command = new ImageMessage(message);
                break;
            case Sound:
                command = new VoiceMessage(message);
                break;
            case Video:
                command = new VideoMessage(message);
                break;
            case File:
                command = new FileMessage(message);
                break;
            // Face elements reuse TextMessage. Any element type without a case here returns null,
            // so callers must handle null.
            case Face:
                command = new TextMessage(message);
                break;
            case Custom:
                command = new CustomGoodsMessage(message);
                break;
        }
        return command;
    }
}
