/* Stand-in for the host's shared library class of the same name, which no registry serves: collection checks. */
package com.solnorix.utils.collections;

import java.util.Collection;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
