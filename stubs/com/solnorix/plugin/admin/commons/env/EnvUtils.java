/* Stand-in for the host's shared library class of the same name, which no registry serves: tells the environment: dev when the system property host.env.dev is true. */
package com.solnorix.plugin.admin.commons.env;

public final class EnvUtils {
    private EnvUtils() {
    }

    public static boolean isDev() {
        return Boolean.getBoolean("host.env.dev");
    }
}
