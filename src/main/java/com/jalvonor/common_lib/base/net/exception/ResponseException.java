package com.jalvonor.common_lib.base.net.exception;

/**
 * What a failed request reports to its observer: the original error as the cause, a code (a
 * server code, one of ExceptionHandler.ERROR, or "1003:<http status>") and a message fit to show
 * the user.
 */
public class ResponseException extends Exception {

    private final String code;

    public ResponseException(Throwable cause, int code, String message) {
        this(cause, String.valueOf(code), message);
    }

    public ResponseException(Throwable cause, String code, String message) {
        super(message, cause);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
