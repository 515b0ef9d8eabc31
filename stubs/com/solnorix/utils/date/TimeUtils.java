/* Stand-in for the host's shared library class of the same name, which no registry serves: the current time. */
package com.solnorix.utils.date;

public final class TimeUtils {
    private TimeUtils() {
    }

    public static long currentTime() {
        return TimeProvider.currentTimeMillis();
    }
}
