/*
 * OkHttp interceptor that adds common headers to each outgoing request. It always sends a cityId
 * read from cached preferences. When the cached login flag is set, it also adds a Bearer
 * Authorization header built from the token in the cached login JSON.
 */
package com.jalvonor.common_lib.base.net.interceptor;

import com.google.gson.Gson;
import com.jalvonor.common_lib.base.result.LoginResult;
import com.jalvonor.common_lib.base.utils.SharePCach;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 设置共通请求头
 */
public class SingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // If no city code has been cached, the fixed default is sent.
        String locationAddressCode = SharePCach.loadStringCach("location_city_code","110100");
        Request.Builder builder = chain.request().newBuilder();
        builder.addHeader("cityId", locationAddressCode);
        if (SharePCach.loadBooleanCach("isLogin")) {
            // The login JSON is parsed again on every request, so a newly saved token is used on
            // the next call without rebuilding the client.
            LoginResult data = new Gson().fromJson(SharePCach.loadStringCach("loginData"), LoginResult.class);
            String token = data.getToken();
            builder.addHeader("Authorization", "Bearer " + token);
        }
        Request request = builder.build();
        return chain.proceed(request);
    }
}
