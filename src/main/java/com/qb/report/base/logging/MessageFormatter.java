/*
 * Fills each {} in a pattern with the next argument, rendering null as "null", primitive arrays as
 * bracketed, comma-separated lists, and object arrays recursively, with a guard against arrays
 * nested inside themselves. format moves a cursor through the pattern from left to right.
 * appendObject chooses a helper by runtime type, and appendSafely keeps a throwing toString from
 * breaking the message. isBlank and isEmpty are null-tolerant checks that LoggerFactory also uses.
 */
package com.qb.report.base.logging;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MessageFormatter {
    public MessageFormatter() {
    }

    /**
     * Placeholders beyond the argument count stay as literal "{}", and arguments beyond the
     * placeholder count are dropped. Traces: ("a{}b{}", 1) gives "a1b{}"; ("x", 1) returns the
     * pattern untouched; ("a{}", 1, 2) gives "a1". A null pattern with arguments fails on
     * length().
     */
    public static String format(String pattern, Object... arguments) {
        if (isEmpty(arguments)) {
            return pattern;
        } else {
            int length = pattern.length();
            // The extra 50 characters are capacity headroom for the substituted values.
            StringBuilder sbuf = new StringBuilder(length + 50);
            int L = 0;
            for (Object o : arguments) {
                int start = pattern.indexOf("{}", L);
                if (start == -1) {
                    // No placeholder was ever found, so the original pattern is returned without
                    // copying.
                    if (L == 0) {
                        return pattern;
                    }

                    sbuf.append(pattern, L, length);
                    return sbuf.toString();
                }

                sbuf.append(pattern, L, start);
                // Each top-level argument gets a fresh seen-map, so cycle detection is scoped to
                // that argument alone.
                appendObject(sbuf, o, new HashMap<Object[], Object>());
                // Moves the cursor past the two characters of "{}".
                L = start + 2;
            }

            // Appends whatever follows the last placeholder that was used.
            sbuf.append(pattern, L, length);
            return sbuf.toString();
        }
    }

    /**
     * Any Throwable from toString is logged and replaced by "[FAILED toString()]", so one bad
     * argument does not lose the whole message.
     */
    private static void appendSafely(StringBuilder stringBuilder, Object object) {
        try {
            stringBuilder.append(object.toString());
        } catch (Throwable e) {
            Log.e("", "SLF4J: Failed toString() invocation on an object of type [" + object.getClass().getName() + "]", e);
            stringBuilder.append("[FAILED toString()]");
        }

    }

    /**
     * Checks run in order: null, then non-arrays, then each primitive array type. Any remaining
     * array holds references and can be cast to Object[].
     */
    private static void appendObject(StringBuilder stringBuilder, Object object, Map<Object[], Object> seenMap) {
        if (object == null) {
            stringBuilder.append("null");
        } else if (!object.getClass().isArray()) {
            appendSafely(stringBuilder, object);
        } else if (object instanceof boolean[]) {
            appendBooleanArray(stringBuilder, (boolean[]) object);
        } else if (object instanceof byte[]) {
            appendByteArray(stringBuilder, (byte[]) object);
        } else if (object instanceof char[]) {
            appendCharArray(stringBuilder, (char[]) object);
        } else if (object instanceof short[]) {
            appendShortArray(stringBuilder, (short[]) object);
        } else if (object instanceof int[]) {
            appendIntArray(stringBuilder, (int[]) object);
        } else if (object instanceof long[]) {
            appendLongArray(stringBuilder, (long[]) object);
        } else if (object instanceof float[]) {
            appendFloatArray(stringBuilder, (float[]) object);
        } else if (object instanceof double[]) {
            appendDoubleArray(stringBuilder, (double[]) object);
        } else {
            appendObjectArray(stringBuilder, (Object[]) object, seenMap);
        }

    }

    /**
     * Each primitive helper has the same shape: {1, 2} becomes "[1, 2]" and an empty array becomes
     * "[]". A separator is added after every element except the last.
     */
    private static void appendByteArray(StringBuilder buff, byte[] a) {
        buff.append('[');
        int iMax = a.length;

        for (int i = 0; i < iMax; ++i) {
            buff.append(a[i]);
            if (i != iMax - 1) {
                buff.append(", ");
            }
        }

        buff.append(']');
    }

    private static void appendCharArray(StringBuilder buff, char[] a) {
        buff.append('[');
        int iMax = a.length;

        for (int i = 0; i < iMax; ++i) {
            // Chars are appended as characters rather than numbers, so {'a','b'} becomes "[a, b]".
            buff.append(a[i]);
            if (i != iMax - 1) {
                buff.append(", ");
            }
        }

        buff.append(']');
    }

    private static void appendDoubleArray(StringBuilder buff, double[] a) {
        buff.append('[');
        int iMax = a.length;

        for (int i = 0; i < iMax; ++i) {
            buff.append(a[i]);
            if (i != iMax - 1) {
                buff.append(", ");
            }
        }

        buff.append(']');
    }

    private static void appendFloatArray(StringBuilder buff, float[] a) {
        buff.append('[');
        int iMax = a.length;

        for (int i = 0; i < iMax; ++i) {
            buff.append(a[i]);
            if (i != iMax - 1) {
                buff.append(", ");
            }
        }

        buff.append(']');
    }

    private static void appendIntArray(StringBuilder buff, int[] a) {
        buff.append('[');
        int iMax = a.length;

        for (int i = 0; i < iMax; ++i) {
            buff.append(a[i]);
            if (i != iMax - 1) {
                buff.append(", ");
            }
        }

        buff.append(']');
    }

    private static void appendLongArray(StringBuilder buff, long[] a) {
        buff.append('[');
        int iMax = a.length;

        for (int i = 0; i < iMax; ++i) {
            buff.append(a[i]);
            if (i != iMax - 1) {
                buff.append(", ");
            }
        }

        buff.append(']');
    }

    /**
     * Arrays do not override equals or hashCode, so the map matches by identity. For Object[] a =
     * {1, null} followed by a[1] = a, the output is "[1, [...]]".
     */
    private static void appendObjectArray(StringBuilder sbuf, Object[] a, Map<Object[], Object> seenMap) {
        sbuf.append('[');
        // Guard against self-referencing arrays
        if (!seenMap.containsKey(a)) {
            seenMap.put(a, null);
            int len = a.length;

            for (int i = 0; i < len; ++i) {
                appendObject(sbuf, a[i], seenMap);
                if (i != len - 1) {
                    sbuf.append(", ");
                }
            }

            // Removing the array after its elements are printed means the same array appearing
            // twice side by side is printed both times. Only an array nested inside itself is cut
            // short.
            seenMap.remove(a);
        } else {
            sbuf.append("...");
        }

        sbuf.append(']');
    }

    private static void appendShortArray(StringBuilder buff, short[] a) {
        buff.append('[');
        int iMax = a.length;

        for (int i = 0; i < iMax; ++i) {
            buff.append(a[i]);
            if (i != iMax - 1) {
                buff.append(", ");
            }
        }

        buff.append(']');
    }

    private static void appendBooleanArray(StringBuilder buff, boolean[] a) {
        buff.append('[');
        int iMax = a.length;

        for (int i = 0; i < iMax; ++i) {
            buff.append(a[i]);
            if (i != iMax - 1) {
                buff.append(", ");
            }
        }

        buff.append(']');
    }

    /**
     * Only null or zero length counts as blank; a string of spaces does not.
     */
    public static boolean isBlank(String s) {
        return s == null || s.length() == 0;
    }

    public static <T> boolean isEmpty(T[] array) {
        return array == null || array.length == 0;
    }
}
