/* Stand-in for the host's shared library class of the same name, which no registry serves: reports an event by logging it under the tag EventTracker. */
package com.solnorix.plugin.reporter.track;

import android.util.Log;

public final class EventTracker {
    private EventTracker() {
    }

    public static void track(String moduleId, String event) {
        Log.i("EventTracker", moduleId + ":" + event);
    }
}
