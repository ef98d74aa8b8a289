package com.common.android.library_common.http.exception;

/**
 * Carries a server error as BN_Exception JSON in its message.
 */
public class HttpTimeException extends RuntimeException {

    public HttpTimeException(String message) {
        super(message);
    }
}
