/*
 * Wraps a file message, either around a received TIMMessage or by building one from a local path.
 */
package com.example.tengxunim.model;

import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMMessage;

public class FileMessage extends Message {
    public FileMessage(TIMMessage message) {
        this.message = message;
    }

    public FileMessage(String path) {
        message = new TIMMessage();
        TIMFileElem elem = new TIMFileElem();
        elem.setPath(path);
        // Keeps the text after the last slash, so "/docs/a.pdf" gives "a.pdf"; a path with no
        // slash is used whole.
        String filename = path.substring(path.lastIndexOf("/") + 1);
        elem.setFileName(filename);
        message.addElement(elem);
    }

    @Override
    public String getSummary() {
        return "[文件]";
    }

    @Override
    public void save() {

    }
}
