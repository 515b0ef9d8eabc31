package com.solnorix.phantom.plugin.driverbusiness.helper;

import android.text.TextUtils;

import com.solnorix.plugin.reporter.track.EventTracker;

public final class DriverEventReporter {

    private DriverEventReporter() {
    }

    private static final String MODULE_ID = "driver_business";

    /**
     * Empty or null events are dropped; all others are tracked under MODULE_ID.
     */
    public static void reportEvent(String event) {
        if (!TextUtils.isEmpty(event)) {
            EventTracker.track(MODULE_ID, event);
        }
    }
}
