/* Stand-in for the host's shared library class of the same name, which no registry serves: logs through android.util.Log. */
package com.solnorix.utils;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
