package com.hyphenate.chat.adapter.message;

/**
 * Stand-in for Hyphenate's internal command body (the Hyphenate/Easemob SDK is not served), which
 * the first commit's CmdMessage wraps: a command message's action.
 */
public class EMACmdMessageBody {
    private final String action;

    public EMACmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }
}
