package com.jalvonor.common_lib.base;

/**
 * Envelope of every server reply: code "0" means success and result then holds the payload;
 * any other code comes with a message in msg.
 */
public class BaseResponse<T> {

    private String code;

    private String msg;

    private T result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }
}
