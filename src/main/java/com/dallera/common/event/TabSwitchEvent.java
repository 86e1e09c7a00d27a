/*
 * A plain event carrying only the tab id, set by the poster.
 */
package com.dallera.common.event;

/**
 * Asks the main screen to show the tab tabId.
 */
public class TabSwitchEvent {

    public int tabId;
}
