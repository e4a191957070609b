/*
 * Null-tolerant emptiness check: a null collection and an empty one both count as empty.
 */
package com.pingan.jar.utils.collection;

import java.util.Collection;

/** Collection checks. */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
