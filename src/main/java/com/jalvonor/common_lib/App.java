/*
 * Application subclass that, in a static initializer, registers the default header and footer
 * factories used by every SmartRefreshLayout. On creation it stores itself in a static field, so
 * code without a Context of its own can reach the application Context through getContext.
 */
package com.jalvonor.common_lib;

import android.app.Application;
import android.content.Context;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class App extends Application {

    static {
        //注册默认的Header
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            //全局设置主题颜色
            layout.setPrimaryColorsId(R.color.white, R.color.color_8A8A8A);
            MaterialHeader materialHeader = new MaterialHeader(context);
            materialHeader.setColorSchemeColors(context.getResources().getColor(R.color.color_3EC655));
            return materialHeader;
        });
        //注册默认的Footer
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //指定为经典Footer
            return new ClassicsFooter(context).setDrawableSize(20);
        });
    }

    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();

        // This is set only here, so getContext returns null if it is called before onCreate has
        // run.
        mContext = this;

    }

    public static Context getContext() {
        return mContext;
    }
}
