package com.jalvonor.common_lib.common;

import android.os.Environment;

import com.jalvonor.common_lib.base.net.RetrofitManager;

public class Constants {

    /**
     * True while a video is being cast to a TV; the players then hand new sources to the cast
     * session instead of playing them.
     */
    public static boolean LECASTING = false;

    /**
     * EventBus message asking MainActivity to open the share panel.
     */
    public static final String MINE_SHOW_SAHRE_POPWINDOW = "mine_show_share_popwindow";

    /**
     * Folder on external storage for the app's own files (e.g. compressed head images).
     */
    public static final String ROOTPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/common_lib";

    /**
     * Seconds of each video an account that is not yet approved may watch (five minutes).
     */
    public static final int VIDEO_FREE_TIME = 300;

    /**
     * Web pages shown in the app's WebViews, served by the app's server (RetrofitManager.BASE_HOST as it is when
     * this class is first used).
     */
    public static class H5 {
        /**
         * 隐私政策
         */
        public static final String PRIVACY_URL = RetrofitManager.BASE_HOST + "h5/privacy.html";
        /**
         * 服务条款
         */
        public static final String TREM_URL = RetrofitManager.BASE_HOST + "h5/terms.html";
        /**
         * 注销协议
         */
        public static final String CANCEL_URL = RetrofitManager.BASE_HOST + "h5/cancel.html";
        /**
         * 权限说明
         */
        public static final String PERMISSION_URL = RetrofitManager.BASE_HOST + "h5/permission.html";
        /**
         * Page shared to WeChat.
         */
        public static final String SHARE_URL = RetrofitManager.BASE_HOST + "h5/share.html";
        /**
         * Job details; the job id is appended.
         */
        public static final String WORK_DETAILS_URL = RetrofitManager.BASE_HOST + "h5/workDetails.html?id=";
    }
}
