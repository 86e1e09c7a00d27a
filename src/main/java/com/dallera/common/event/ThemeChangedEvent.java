package com.dallera.common.event;

/**
 * Posted when a new app theme has been stored or the current one has ended.
 */
public class ThemeChangedEvent {
}
