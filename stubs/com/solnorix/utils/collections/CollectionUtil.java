/* Stand-in for the host's shared library class of the same name, which no registry serves: collection checks (same as CollectionUtils). */
package com.solnorix.utils.collections;

import java.util.Collection;

public final class CollectionUtil {
    private CollectionUtil() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return CollectionUtils.isEmpty(collection);
    }
}
