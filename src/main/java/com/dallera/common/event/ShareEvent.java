/*
 * A plain event; whoever posts it sets its four public fields first.
 */
package com.dallera.common.event;

/**
 * Asks the host to share a page: path is taken relative to the H5 host.
 */
public class ShareEvent {

    public int shareType;
    public String title;
    public String content;
    public String path;
}
