/* Stand-in for the host's shared library class of the same name, which no registry serves: date formatting and the current time. */
package com.solnorix.utils.date;

public final class DateUtil {
    private DateUtil() {
    }

    public static String formatTime(long time, String pattern) {
        return DateUtils.format(time, pattern);
    }

    public static long getCurrentTimeMillis() {
        return TimeProvider.currentTimeMillis();
    }
}
