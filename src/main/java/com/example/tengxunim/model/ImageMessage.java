/*
 * Wraps an image message, either around a received TIMMessage or by building one with a single
 * image element from a local path.
 */
package com.example.tengxunim.model;

import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMMessage;

public class ImageMessage extends Message {

    public ImageMessage(TIMMessage message) {
        this.message = message;
    }

    public ImageMessage(String path) {
        message = new TIMMessage();

        TIMImageElem priorityElem = new TIMImageElem();
        priorityElem.setPath(path);
        message.addElement(priorityElem);
    }

    public ImageMessage(String path, boolean isOriginal) {
        message = new TIMMessage();

        TIMImageElem priorityElem = new TIMImageElem();
        priorityElem.setPath(path);
        // Sets level 0 when isOriginal is true and 1 otherwise; the one-argument constructor
        // leaves the element's default level.
        priorityElem.setLevel(isOriginal ? 0 : 1);
        message.addElement(priorityElem);

    }

    @Override
    public String getSummary() {
        return "[图片]";
    }

    @Override
    public void save() {

    }
}
