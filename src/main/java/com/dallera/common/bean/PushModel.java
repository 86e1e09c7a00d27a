/*
 * Public link id, link type and type of a push, read directly.
 */
package com.dallera.common.bean;

/**
 * The extras of a push notification: the link that opening it follows.
 */
public class PushModel {

    public String linkId;
    public int linkType;
    public String type;
}
