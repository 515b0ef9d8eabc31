package com.solnorix.phantom.plugin.driverbusiness.helper;

import android.text.TextUtils;

import com.solnorix.plugin.reporter.track.EventTracker;

public final class DriverEventReporter {

    private DriverEventReporter() {
    }

    private static final String DRIVER_ID = "driver_business";

    /**
     * Empty or null events are dropped; all others are tracked under DRIVER_ID.
     */
    public static void reportEvent(String event) {
        if (!TextUtils.isEmpty(event)) {
            EventTracker.track(DRIVER_ID, event);
        }
    }
}
