/*
 * An IOException reporting that a checked value differed from the expected one, carrying the
 * property name and both values.
 */
package com.qb.report.truetime;

import java.io.IOException;
import java.util.Locale;

public class ValueMismatchException extends IOException {
    public final String property;

    /**
     * The message-only form fills the fields with "na" and zero values.
     */
    ValueMismatchException(String message) {
        super(message);
        this.property = "na";
        this.expectedValue = 0.0f;
        this.actualValue = 0.0f;
    }

    public final float expectedValue;

    public final float actualValue;

    ValueMismatchException(final String format, final String property,
                           final float actualValue, final float expectedValue) {
        // Arguments are passed in the order property, actual, expected, so the format's
        // placeholders must follow that order.
        super(String.format(Locale.getDefault(), format, property, actualValue,
                expectedValue));
        this.property = property;
        this.actualValue = actualValue;
        this.expectedValue = expectedValue;
    }
}
