package com.qb.adsdk.internal;

public final class Preconditions {

    /**
     * @throws NullPointerException if the passed reference was null.
     */
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        // Message is turned into text with String.valueOf, so a null message becomes "null".
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
