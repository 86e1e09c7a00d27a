/*
 * Declares only the two calls; how the page type is kept and how a click at a position is sent is
 * left to each subclass.
 */
package com.dallera.lzh.presenter;

/**
 * Tracks the clicks of a list whose items are the same on several pages: the page type says which
 * page the list is on, and a subclass sends the click of an item at a position.
 */
public abstract class TrackListener {

    public abstract void setPageType(int type);

    public abstract void trackItemClick(String id, int position);
}
