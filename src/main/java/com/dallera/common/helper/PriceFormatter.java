/*
 * Keeps one static listener for the whole process. Each setLinkListener call replaces the previous
 * one, and passing null clears it.
 */
package com.dallera.common.helper;

import com.dallera.common.listener.LinkListener;

/**
 * Holds the app-wide listener that opens the links shown beside prices; the main screen sets it.
 */
public class PriceFormatter {

    private static LinkListener linkListener;

    public static void setLinkListener(LinkListener listener) {
        linkListener = listener;
    }
}
