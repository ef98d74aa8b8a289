/*
 * A checked exception that carries an integer error code next to its message, read back through
 * getCode.
 */
package com.qb.adsdk;

public class AdException extends Exception {
    private final int code;

    public AdException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
