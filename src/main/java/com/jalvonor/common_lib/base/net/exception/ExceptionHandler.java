/*
 * Maps any Throwable from a network call to a ResponseException carrying a numeric code from the
 * nested ERROR table and a user-facing message. An ApiException from the server keeps its own code
 * and message. Transport and parsing failures are classified by exception type, checked in a fixed
 * order. Anything that matches no branch is logged and reported as UNKNOWN.
 */
package com.jalvonor.common_lib.base.net.exception;

import android.net.ParseException;
import android.util.Log;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionHandler {


    public static ResponseException handle(Throwable e) {
        ResponseException responseException;
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            // Integer.valueOf throws NumberFormatException when the server code is not numeric, so
            // such a code leaves this method as that exception instead of being wrapped.
            responseException = new ResponseException(apiException, Integer.valueOf(apiException.getErrorCode()), apiException.getMessage());
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // The code here is a String joining HTTP_ERROR and the status, so a 404 gives
            // "1003:404"; the other branches pass a plain int.
            responseException = new ResponseException(e, ERROR.HTTP_ERROR + ":" + httpException.code(), "网络连接错误");
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            responseException = new ResponseException(e, ERROR.PARSE_ERROR, "解析错误");

        } else if (e instanceof ConnectException) {
            responseException = new ResponseException(e, ERROR.NETWORD_ERROR, "连接失败");
        } else if (e instanceof ConnectTimeoutException
                || e instanceof SocketTimeoutException) {
            responseException = new ResponseException(e, ERROR.TIMEOUT_ERROR, "网络连接超时");
        } else if (e instanceof SSLHandshakeException) {
            responseException = new ResponseException(e, ERROR.SSL_ERROR, "证书验证失败");
        } else if (e instanceof UnknownHostException) {
            // Shares NETWORD_ERROR with the ConnectException branch, so only the message tells an
            // unknown host apart from a refused connection.
            responseException = new ResponseException(e, ERROR.NETWORD_ERROR, "网络错误");
        } else {
            // Only this fallback branch logs; every classified exception is returned without
            // logging.
            Log.i("TAG", "handle: "+e.getMessage()+"    "+e.toString());
            responseException = new ResponseException(e, ERROR.UNKNOWN, "未知错误");
        }
        return responseException;
    }


    /**
     *约定异常
     */
    class ERROR {
        /**
         * 未知错误
         */
        public static final int UNKNOWN = 1000;
        /**
         * 解析错误
         */
        public static final int PARSE_ERROR = 1001;
        /**
         * 网络错误
         */
        public static final int NETWORD_ERROR = 1002;
        /**
         * 协议出错
         */
        public static final int HTTP_ERROR = 1003;

        /**
         * 证书出错
         */
        public static final int SSL_ERROR = 1005;

        /**
         * 连接超时
         */
        public static final int TIMEOUT_ERROR = 1006;
    }


}
