// Stand-in for the LeBo/Lelink screen-casting SDK (com.hpplay.sdk.source.api.LelinkSourceSDK): no
// cast receiver is ever found here. It keeps what the app gives it (app id and secret, the easy-cast
// container, the listeners); the receiver list stays empty, so no easy cast starts, and
// startPlayMedia reports an error to the player listener on the main thread because there is no
// receiver to play on.
package com.hpplay.sdk.source.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.hpplay.sdk.source.bean.CastBean;
import com.hpplay.sdk.source.easycast.IEasyCastListener;

public class LelinkSourceSDK {

    /** What-code of the error reported when there is no receiver to play on. */
    private static final int ERROR_NO_RECEIVER = -1;

    private static LelinkSourceSDK sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private String mAppId;
    private String mAppSecret;
    private ViewGroup mEasyCastContainer;
    private IEasyCastListener mEasyCastListener;
    private INewPlayerListener mNewPlayerListener;

    private LelinkSourceSDK() {
    }

    public static synchronized LelinkSourceSDK getInstance() {
        if (sInstance == null) {
            sInstance = new LelinkSourceSDK();
        }
        return sInstance;
    }

    public LelinkSourceSDK setSdkInitInfo(Context context, String appId, String appSecret) {
        mContext = context.getApplicationContext();
        mAppId = appId;
        mAppSecret = appSecret;
        return this;
    }

    /**
     * Uses the container for the easy-cast receiver list. No receiver is found here, so the list
     * stays empty and nothing is added to the container.
     */
    public void easyPush(ViewGroup container) {
        mEasyCastContainer = container;
    }

    public void setEasyCastListener(IEasyCastListener listener) {
        mEasyCastListener = listener;
    }

    public void setNewPlayListener(INewPlayerListener listener) {
        mNewPlayerListener = listener;
    }

    public void startPlayMedia(LelinkPlayerInfo info) {
        final INewPlayerListener listener = mNewPlayerListener;
        if (listener != null) {
            final CastBean castBean = new CastBean();
            mHandler.post(() -> listener.onError(castBean, ERROR_NO_RECEIVER, 0));
        }
    }

    /**
     * Nothing is ever cast (no receiver), so there is nothing to stop.
     */
    public void stopPlay() {
    }
}
