/*
 * Message carrying a link id and a link type for the receiver to open.
 */
package com.dallera.common.event;

/**
 * Asks the host to open a link, as a Link with this id and type would.
 */
public class LinkEvent {

    public String linkId;
    public int linkType;
}
