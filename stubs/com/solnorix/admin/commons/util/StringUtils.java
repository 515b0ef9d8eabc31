/* Stand-in for the host's shared library class of the same name, which no registry serves: joins parts into one string. */
package com.solnorix.admin.commons.util;

public final class StringUtils {
    private StringUtils() {
    }

    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            if (part != null) {
                builder.append(part);
            }
        }
        return builder.toString();
    }
}
