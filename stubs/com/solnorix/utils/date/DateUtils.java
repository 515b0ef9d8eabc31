/* Stand-in for the host's shared library class of the same name, which no registry serves: date formatting. */
package com.solnorix.utils.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
    private DateUtils() {
    }

    public static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static String getCurrentDate(String pattern) {
        return format(TimeProvider.currentTimeMillis(), pattern);
    }
}
