/* Stand-in for the host's shared library class of the same name, which no registry serves: the current time. */
package com.solnorix.utils.date;

public final class TimeProvider {
    private TimeProvider() {
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
