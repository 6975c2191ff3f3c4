/*
 * Tells whether a value is non-null and, for strings, collections and maps, non-empty.
 */
package com.eldavo.utils;

import java.util.Collection;
import java.util.Map;

/**
 * 判空
 */
public class EmptyUtils {

    private EmptyUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * null、空字符串、空集合、空Map都算空
     */
    public static boolean isNotEmpty(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() > 0;
        }
        if (obj instanceof Collection) {
            return !((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return !((Map<?, ?>) obj).isEmpty();
        }
        // Any other non-null object, including an empty array or the number 0, counts as not
        // empty.
        return true;
    }
}
