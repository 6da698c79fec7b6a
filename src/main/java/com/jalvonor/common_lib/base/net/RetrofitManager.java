/*
 * Lazily created singleton that holds one Retrofit instance built on a shared OkHttpClient, with
 * RxJava2 call adapters, Gson conversion and BASE_UTL as the base URL. The constructor builds
 * Retrofit through create, and getServiceApi turns a service interface into an implementation
 * backed by that instance. The OkHttpClient is built once, with 30-second timeouts,
 * SingInterceptor and body-level HTTP logging, and later create calls reuse it.
 */
package com.jalvonor.common_lib.base.net;

import android.util.Log;

import com.jalvonor.common_lib.base.net.interceptor.SingInterceptor;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    //服务器地址
    public static String BASE_HOST = "https://service.example/";
    /**
     * This is computed once when the class initializes, so changing BASE_HOST afterwards leaves
     * BASE_UTL unchanged.
     */
    public static String BASE_UTL = BASE_HOST + "app/";

    //设置超时时间
    private static final int DEFAULT_TIMEOUT = 30;

    private OkHttpClient okHttpClient;

    private Retrofit retrofit;


    private RetrofitManager() {

        create();

    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and JVM class initialization
     * guarantees that construction happens once across threads.
     */
    private static class SingletonHolder {
        private static final RetrofitManager INSTANCE = new RetrofitManager();
    }

    public static RetrofitManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Calling create again replaces the retrofit field with a new instance that reads BASE_UTL at
     * that moment, so a changed base URL takes effect only after create is called.
     */
    public Retrofit create() {
        retrofit = new Retrofit.Builder()
                .client(getOkHttpClient(true))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(BASE_UTL).build();
        return retrofit;
    }

    // 根据接口设置baseUrl
    private <S> String getBaseUrl(Class<S> pClass) {
        String baseUrl = "";
        try {
            // Reads a public static BASE_URL field from the given interface; on any failure the
            // empty string is returned.
            Field field = pClass.getField("BASE_URL");
            baseUrl = (String) field.get(pClass);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return baseUrl;
    }


    public <T> T getServiceApi(Class<T> pClass) {
        return retrofit.create(pClass);
    }

    private OkHttpClient getOkHttpClient(boolean islog) {
        if (this.okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            //设置超时
            builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
            builder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
            builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
            //打印log
            if (islog) {
                HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                // SingInterceptor is added before the logger, so the two run in that order on each
                // request.
                builder.addInterceptor(new SingInterceptor());
                builder.addInterceptor(httpLoggingInterceptor);
            }
            okHttpClient = builder.build();
        }
        return this.okHttpClient;
    }

    /**
     * 通过拦截器来输出Log
     */
    private Interceptor interceptor = chain -> {
        Request request = chain.request();
        long startTime = System.currentTimeMillis();
        Response response = chain.proceed(chain.request());
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        MediaType mediaType = response.body().contentType();
        // string() consumes the body, so the response is rebuilt below with a new body made from
        // the captured text.
        String content = response.body().string();
        Log.e("TAG", "----------Request Start----------------");
        Log.e("TAG", "| " + request.toString() + request.headers().toString());
        Log.e("TAG", "| Response:" + content);
        Log.e("TAG", "----------Request End:" + duration + "毫秒----------");
        return response
                .newBuilder()
                .body(ResponseBody.create(mediaType, content))
                .build();
    };
}
