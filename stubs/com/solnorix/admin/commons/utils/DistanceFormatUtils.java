/* Stand-in for the host's shared library class of the same name, which no registry serves: formats a distance in metres as metres or kilometres. */
package com.solnorix.admin.commons.utils;

import java.util.Locale;

public final class DistanceFormatUtils {
    private DistanceFormatUtils() {
    }

    public static String formatMeters(float meters) {
        return String.format(Locale.CHINA, "%dm", Math.round(meters));
    }

    public static String formatKilometers(float meters) {
        return String.format(Locale.CHINA, "%.1fkm", meters / 1000f);
    }
}
