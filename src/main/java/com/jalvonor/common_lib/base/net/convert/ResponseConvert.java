/*
 * Unwraps a BaseResponse inside an RxJava chain: code "0" yields the result payload, and any other
 * code is thrown so that it reaches the stream's error path.
 */
package com.jalvonor.common_lib.base.net.convert;

import com.jalvonor.common_lib.base.BaseResponse;
import com.jalvonor.common_lib.base.net.exception.ApiException;
import com.jalvonor.common_lib.base.net.exception.TokenTimeOutException;

import io.reactivex.functions.Function;

public class ResponseConvert<E> implements Function<BaseResponse<E>, E> {


    @Override
    public E apply(BaseResponse<E> response) {
        if ("0".equals(response.getCode())) {
            return response.getResult();
        } else if ("700".equals(response.getCode()) || "406".equals(response.getCode()) || "407".equals(response.getCode())) {
            throw new TokenTimeOutException();
        } else {
            throw new ApiException(response.getCode(), response.getMsg());
        }
    }
}
