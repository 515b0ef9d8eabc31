/* Stand-in for the host's shared library class of the same name, which no registry serves: joins parts into one string (as admin.commons.util.StringUtils). */
package com.solnorix.admin.commons.util;

public final class StringUtil {
    private StringUtil() {
    }

    public static String concat(Object... parts) {
        return com.solnorix.admin.commons.util.StringUtils.concat(parts);
    }
}
