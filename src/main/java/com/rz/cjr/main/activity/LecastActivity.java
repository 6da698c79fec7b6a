/*
 * Screen that casts a video URL to another device through the Lelink SDK's easy-push interface.
 * launch passes the URL and a start position in milliseconds. init converts the position to whole
 * seconds, initializes the SDK with the app id and secret, lets it draw into the content layout
 * and registers the cast listener. When a device is picked, onCast hands back the stored URL and
 * start position, loading sets the global LECASTING flag, and dismissing the SDK interface
 * finishes the activity.
 */
package com.rz.cjr.main.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.easycast.IEasyCastListener;
import com.hpplay.sdk.source.easycast.bean.EasyCastBean;
import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.activity.BaseMvpActivity;
import com.jalvonor.common_lib.common.Constants;
import com.rz.cjr.R;

/**
 * 乐播投屏
 */

public class LecastActivity extends BaseMvpActivity {

    @BindView(R.id.content)
    LinearLayout mContentView;

    /**
     * Start position in whole seconds, derived from the millisecond extra and passed to
     * EasyCastBean.startPosition.
     */
    private int currentTime;
    private String mUrl;

    public static void launch(Context context, String url, long currentTime) {
        Intent it = new Intent(context, LecastActivity.class);
        it.putExtra("url", url);
        it.putExtra("time", currentTime);
        context.startActivity(it);
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_lecast;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init() {
        //接收url
        mUrl = getIntent().getStringExtra("url");
        // The cast binds before the division: 95500 ms becomes 95 seconds, and a missing extra
        // gives 0.
        currentTime=(int)getIntent().getLongExtra("time",0)/1000;
        Log.i("WPY","传入url="+mUrl);
        LelinkSourceSDK.getInstance().setSdkInitInfo(this, getString(R.string.app_id), getString(R.string.app_secret)).easyPush(mContentView);
        LelinkSourceSDK.getInstance().setEasyCastListener(mCastListener);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onDestroy() {
        // The SDK is a singleton: it must not keep this screen's listener.
        LelinkSourceSDK.getInstance().setEasyCastListener(null);
        super.onDestroy();
    }

    /**
     * onCast reads mUrl and currentTime at the moment a device is chosen, so both must already be
     * set in init.
     */
    private IEasyCastListener mCastListener = new IEasyCastListener() {
        @Override
        public EasyCastBean onCast(LelinkServiceInfo lelinkServiceInfo) {
            EasyCastBean easyCastBean = new EasyCastBean();
            easyCastBean.url = mUrl;
            easyCastBean.startPosition = currentTime;
            return easyCastBean;
        }

        @Override
        public void onCastLoading(LelinkServiceInfo lelinkServiceInfo, EasyCastBean easyCastBean) {
            // LECASTING is a static flag in the shared Constants class, so other screens can read
            // that casting has begun.
            Constants.LECASTING = true;
        }

        @Override
        public void onCastCompletion(LelinkServiceInfo lelinkServiceInfo, EasyCastBean castBean) {
        }

        @Override
        public void onCastStart(LelinkServiceInfo lelinkServiceInfo, EasyCastBean easyCastBean) {
        }

        @Override
        public void onCastPause(LelinkServiceInfo lelinkServiceInfo, EasyCastBean easyCastBean) {
        }

        @Override
        public void onCastStop(LelinkServiceInfo lelinkServiceInfo, EasyCastBean easyCastBean) {
        }

        @Override
        public void onDismiss() {
             // Closing the SDK's cast interface ends this screen, and onDestroy then detaches the
             // listener.
             finish();
        }

        @Override
        public void onCastError(LelinkServiceInfo lelinkServiceInfo, EasyCastBean castBean, int what, int extra) {
        }

        @Override
        public void onCastPositionUpdate(LelinkServiceInfo lelinkServiceInfo, EasyCastBean castBean, long currentPosition, long duration) {
        }
    };
}
