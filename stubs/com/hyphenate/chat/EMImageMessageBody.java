package com.hyphenate.chat;

import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Stand-in for Hyphenate's EMImageMessageBody (the Hyphenate/Easemob customer-service SDK is not
 * served; the app names it by its obfuscated name com.hyphenate.chat.n): a picture file and its
 * size, read from the file (0 when it cannot be read). Without a server nothing is uploaded, so
 * there is no remote URL.
 */
public class EMImageMessageBody extends EMMessageBody {
    private final String localUrl;
    private final int width;
    private final int height;

    public EMImageMessageBody(File imageFile) {
        localUrl = imageFile.getAbsolutePath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(localUrl, options);
        width = Math.max(0, options.outWidth);
        height = Math.max(0, options.outHeight);
    }

    public String getLocalUrl() {
        return localUrl;
    }

    /**
     * In the Hyphenate SDK, this gives the image's address on its server once the message is sent.
     */
    public String getRemoteUrl() {
        return null;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
