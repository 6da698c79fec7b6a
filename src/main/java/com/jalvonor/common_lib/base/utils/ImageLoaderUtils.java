/*
 * Loads images into an ImageView with Glide, using center-crop, no animation and a placeholder
 * that also serves as the error drawable. The first two overloads wrap a non-empty URL in a
 * GlideUrl that adds a fixed Referer header to the image request. The Integer overload loads the
 * plain URL without that header.
 */
package com.jalvonor.common_lib.base.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestOptions;
import com.jalvonor.common_lib.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Description :图片加载
 */

public class ImageLoaderUtils {


    /**
     * 首先add里面的是 glide3.7 方式 如果Referer不方便用了
     * LazyHeaders headers = new LazyHeaders.Builder()
     * .addHeader("value", param).build();  打开链接方式 加在这
     *
     * @param url
     * @param iv
     */
    public static void displayImage(String url, ImageView iv) {
        GlideUrl glideUrl = null;
        if (!TextUtils.isEmpty(url)) {
            // The lambda supplies the headers only when Glide builds the request; a null or empty
            // url skips the wrapper and is passed straight to load.
            glideUrl = new GlideUrl(url, () -> {
                Map<String, String> headers = new HashMap<>();
                headers.put("Referer", "http://image-host.example");
                return headers;
            });
        }

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.color.white)
                .placeholder(R.color.white)
                .dontAnimate();


        // Glide.with on the view's context ties the request to that context's lifecycle.
        Glide.with(iv.getContext()).load(glideUrl != null ? glideUrl : url).apply(options).into(iv);
    }

    public static void displayImage(String url, ImageView iv,int placeHolder) {
        GlideUrl glideUrl = null;
        if (!TextUtils.isEmpty(url)) {
            glideUrl = new GlideUrl(url, () -> {
                Map<String, String> headers = new HashMap<>();
                headers.put("Referer", "http://image-host.example");
                return headers;
            });
        }

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(placeHolder)
                .placeholder(placeHolder)
                .dontAnimate();


        Glide.with(iv.getContext()).load(glideUrl != null ? glideUrl : url).apply(options).into(iv);
    }

    /**
     * A call with an int argument resolves to the int overload, so this overload is chosen only
     * for an Integer argument; it sends no Referer header.
     */
    public static void displayImage(String url, ImageView iv, Integer placeHolder) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(placeHolder)
                .placeholder(placeHolder)
                .dontAnimate();
        Glide.with(iv.getContext()).load(url).apply(options).into(iv);
    }


}
