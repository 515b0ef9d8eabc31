/* Stand-in for the host's shared library class of the same name, which no registry serves: string checks. */
package com.solnorix.utils.string;

import android.text.TextUtils;

public final class StringHelper {
    private StringHelper() {
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }
}
