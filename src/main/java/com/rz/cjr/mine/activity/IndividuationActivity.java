/*
 * Settings screen with four switches: background play, default video play, auto play on operator
 * network, and the GxPlay flag. init loads the stored PersonalizationBean, or a new one when none
 * is stored, sets each switch from it, and then attaches one shared listener. Every toggle updates
 * the bean, writes it back through PersonalizationManager and sends all four flags to the server
 * through saveConfig.
 */
package com.rz.cjr.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import com.jalvonor.common_lib.base.activity.BaseActivity;
import com.jalvonor.common_lib.base.net.BaseObserver;
import com.jalvonor.common_lib.base.net.RequestManager;
import com.jalvonor.common_lib.base.net.RetrofitManager;
import com.jalvonor.common_lib.base.net.exception.ResponseException;
import com.rz.cjr.R;
import com.rz.cjr.ServiceApi;
import com.rz.cjr.manage.PersonalizationManager;
import com.rz.cjr.mine.bean.PersonalizationBean;

public class IndividuationActivity extends BaseActivity {

    @BindView(R.id.back_play_sw)
    SwitchCompat mBackgroundPlaySw;
    @BindView(R.id.play_video_sw)
    SwitchCompat mPlayVideoSw;
    @BindView(R.id.auto_play_sw)
    SwitchCompat mAutoPlaySw;
    @BindView(R.id.gxhtj_sw)
    SwitchCompat mGxhtjSw;

    private PersonalizationBean mPersonalizationInfo;

    public static void start(Context context) {
        context.startActivity(new Intent(context, IndividuationActivity.class));
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_individuation;
    }

    @Override
    protected void init() {
        setStatus();
        setTitleTxt("个性化设置");
        setBackClick();

        mPersonalizationInfo = PersonalizationManager.getInstance().getPersonalizationInfo();
        // When the manager returns null, a new bean is used, so the switches show that bean's
        // default values.
        if (mPersonalizationInfo == null) {
            mPersonalizationInfo = new PersonalizationBean();
        }
        mBackgroundPlaySw.setChecked(mPersonalizationInfo.isBackgroundPlay());
        mPlayVideoSw.setChecked(mPersonalizationInfo.isDefaultPlayVideo());
        mAutoPlaySw.setChecked(mPersonalizationInfo.isOperatorNetworkAutoPlay());
        mGxhtjSw.setChecked(mPersonalizationInfo.isGxPlay());

        // Listeners are attached after the initial setChecked calls, so restoring the stored state
        // does not count as a toggle and does not send a save request.
        mBackgroundPlaySw.setOnCheckedChangeListener(mCheckedChangeListener);
        mPlayVideoSw.setOnCheckedChangeListener(mCheckedChangeListener);
        mAutoPlaySw.setOnCheckedChangeListener(mCheckedChangeListener);
        mGxhtjSw.setOnCheckedChangeListener(mCheckedChangeListener);
    }

    private void saveConfig() {
        // Each flag is sent as "1" for true or "0" for false. Every request carries all four
        // values, not only the one that changed.
        String isBackgroundPlay = mPersonalizationInfo.isBackgroundPlay() ? "1" : "0";
        String isPlayVideo = mPersonalizationInfo.isDefaultPlayVideo() ? "1" : "0";
        String isAutoPlay = mPersonalizationInfo.isOperatorNetworkAutoPlay() ? "1" : "0";
        String isGxhtjPlay = mPersonalizationInfo.isGxPlay() ? "1" : "0";
        // Both callbacks are empty, so the locally stored bean keeps the new value whatever the
        // server answers.
        RequestManager.getInstance().executeWithoutPresenter(RetrofitManager.getInstance()
                .getServiceApi(ServiceApi.class)
                .saveConfig(isBackgroundPlay, isPlayVideo, isAutoPlay, isGxhtjPlay), new BaseObserver<String>(context, true, true) {
            @Override
            protected void onSuccess(String baseResult) {
            }

            @Override
            protected void onError(ResponseException errorInfo) {
            }
        });
    }

    /**
     * One listener serves all four switches and tells them apart by view id. An id outside the
     * four cases changes no flag but still stores the bean and resends the config.
     */
    private CompoundButton.OnCheckedChangeListener mCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.back_play_sw:
                    mPersonalizationInfo.setBackgroundPlay(isChecked);
                    break;
                case R.id.play_video_sw:
                    mPersonalizationInfo.setDefaultPlayVideo(isChecked);
                    break;
                case R.id.auto_play_sw:
                    mPersonalizationInfo.setOperatorNetworkAutoPlay(isChecked);
                    break;
                case R.id.gxhtj_sw:
                    mPersonalizationInfo.setGxPlay(isChecked);
                    break;
            }
            // Local storage is updated before the network call, so the stored setting follows the
            // switch regardless of how the request ends.
            PersonalizationManager.getInstance().setPersonalizationInfo(mPersonalizationInfo);
            saveConfig();
        }
    };
}
