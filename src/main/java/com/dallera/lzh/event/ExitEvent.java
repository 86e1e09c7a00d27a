package com.dallera.lzh.event;

/**
 * @func 退出应用
 */
public class ExitEvent {

    /**
     * Carries no data; the main screen closes every screen and finishes when it gets one.
     */
    public ExitEvent() {
    }

}
