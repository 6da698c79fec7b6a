package com.jalvonor.common_lib.base.net.exception;

/**
 * The server reported that the login token is no longer valid (codes 700, 406 and 407).
 */
public class TokenTimeOutException extends RuntimeException {

    public TokenTimeOutException() {
        super();
    }
}
