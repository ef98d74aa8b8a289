/*
 * Null-tolerant collection helpers: null and empty collections or arrays count as empty, and a
 * null list has length zero and no first element.
 */
package com.qb.adsdk.util;

import java.util.Collection;
import java.util.List;

public class Objects {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static int len(List<?> list) {
        return list == null ? 0 : list.size();
    }

    public static <T> T first(List<T> list) {
        // Returns null both for an empty list and for a list whose first element is null, so
        // callers cannot tell these cases apart.
        return isEmpty(list) ? null : list.get(0);
    }
}
