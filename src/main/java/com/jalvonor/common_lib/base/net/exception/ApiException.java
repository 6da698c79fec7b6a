package com.jalvonor.common_lib.base.net.exception;

/**
 * A reply the server answered with a code other than success; the message is the server's msg.
 */
public class ApiException extends RuntimeException {

    private final String errorCode;

    public ApiException(String errorCode, String msg) {
        super(msg);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
