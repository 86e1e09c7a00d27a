package com.analytics.sdk;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the analytics SDK that CpuAbiReporter reports to (not served). Analytics is an
 * outside service: the events are accepted and nothing is recorded or sent.
 */
public class StatAgent {
    public static void onEvent(Context context, String eventId, Map<String, String> params) {
    }
}
