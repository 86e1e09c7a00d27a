package com.dallera.common.event;

/**
 * Tells the host to apply the current tab theme again.
 */
public class RefreshThemeEvent {
}
