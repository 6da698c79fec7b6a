/*
 * Lets the user type or dictate a legal-aid request and submit it through the presenter, which
 * answers through sendAidSuccess or sendAidFailed. Holding the record area starts speech
 * recognition, which saves audio to recordPath and puts the recognized text into the edit box. A
 * timer counts seconds of speech up to 60. Releasing shows a playback panel if at least one second
 * was counted, and playback runs through the shared AudioPlayer, whose events drive the wave
 * animation. Recording only works once isPermission is set by the permission checks. The audio
 * file is deleted when the text becomes empty, on clear, and on pause.
 */
package com.rz.cjr.service.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvonor.common_lib.base.activity.BaseMvpActivity;
import com.jalvonor.common_lib.base.utils.FileUtils;
import com.jalvonor.common_lib.base.utils.ToastUtil;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.rz.cjr.R;
import com.rz.cjr.main.bean.Voice;
import com.rz.cjr.service.presenter.LegalAidPresenter;
import com.rz.cjr.service.view.LegalAidView;
import com.rz.cjr.theater.bean.MovieBean;
import com.rz.cjr.voice.AudioPlayer;
import com.rz.cjr.voice.OnPlayerEventListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LegalAidActivity extends BaseMvpActivity<LegalAidPresenter> implements LegalAidView, OnPlayerEventListener {

    @BindView(R.id.content_ed)
    EditText mContentEd;
    @BindView(R.id.content_num_tv)
    TextView mContentNumTv;
    @BindView(R.id.linear_right)
    LinearLayout mLinearRight;
    @BindView(R.id.record_ly)
    LinearLayout mRcordLy;
    @BindView(R.id.topic_im)
    ImageView mTopicIm;
    @BindView(R.id.hint_tv)
    TextView mHintTv;
    @BindView(R.id.record_play_fy)
    FrameLayout mRecordPlayFy;
    @BindView(R.id.play_ly)
    LinearLayout mPlayLy;
    @BindView(R.id.ivAnim)
    ImageView mIvAnim;
    @BindView(R.id.tvTime)
    TextView mTimeTv;
    @BindView(R.id.clear_tv)
    TextView mClearTv;
    private AlertDialog.Builder builder;
    private AlertDialog.Builder remindBuilder;
    private boolean isPermission;
    //语音转文字
    private SpeechRecognizer mIat;
    private StringBuffer resultBuffer;
    private String mEngineType = "cloud";
    private AnimationDrawable mImAnimation;
    /**
     * Static, so every instance shares it; init replaces this default with a path under the app's
     * external cache directory before anything records, plays or deletes.
     */
    public static String recordPath = Environment.getExternalStorageDirectory() + "/msc/iat.wav";
    private Timer mTimer;
    private TimerTask mTimerTask;
    private int mCurTimer = 0;
    private String voiceResult;

    @Override
    protected LegalAidPresenter initPresenter() {
        return new LegalAidPresenter(context, this);
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_legal_aid;
    }
    @Override
    protected void init() {
        // Set before any other step so the recognizer's save path, playback and every
        // deleteSingleFile call use the same cache file.
        recordPath = getExternalCacheDir().getAbsolutePath() + "/msc/iat.wav";
        setStatus();
        setStatusBarPadding(0, 0, 0);
        setTitleTxt("法律援助");
        setRightTxt("确定");
        setBackClick();
        // Sets isPermission right away when all three permissions are already granted, otherwise
        // shows the reminder dialog.
        remindPermission();
        mContentEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The count uses the trimmed text, so surrounding spaces are not counted: "  ab "
                // shows "2/500".
                String content = mContentEd.getText().toString().trim();
                mContentNumTv.setText(content.length() + "/500");
                // Emptying the text returns the screen to the record button and discards the
                // recording, so audio never outlives the text it produced.
                if (TextUtils.isEmpty(content)) {
                    mRecordPlayFy.setVisibility(View.GONE);
                    mRcordLy.setVisibility(View.VISIBLE);
                    //删除本地音频
                    FileUtils.deleteSingleFile(recordPath);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mLinearRight.setOnClickListener(view -> sendAid());
        // Returning true consumes the whole gesture, which is what lets ACTION_UP reach this
        // listener after ACTION_DOWN.
        mRcordLy.setOnTouchListener((view, motionEvent) -> {
            // Without permission any touch reopens the reminder instead of recording; the reminder
            // shows at most once at a time.
            if (!isPermission) {
                remindPermission();
            } else {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Emptying the buffer makes each new dictation replace the edit box text
                        // instead of adding to the last session's text.
                        if (resultBuffer != null) {
                            resultBuffer.delete(0, resultBuffer.length());
                        }
                        // The recognizer is created on the first press and configured on every press.
                        setParam();
                        //开始语音转文字
                        int result = mIat.startListening(mRecognizerListener);
                        // startListening returns an error code; any value other than SUCCESS keeps
                        // the idle look and shows a toast.
                        if (result != ErrorCode.SUCCESS) {
                            ToastUtil.hintToastShort(this, "听写失败");
                            changeTv(false);
                        } else {
                            changeTv(true);
                        }
                        break;
                    // Release ends listening and counting; the playback panel replaces the record
                    // button only if the timer ticked at least once after speech began.
                    case MotionEvent.ACTION_UP:
                        if (mIat != null) {
                            mIat.stopListening();
                        }
                        stopTimer();
                        changeTv(false);
                        if (mRecordPlayFy != null) {
                            if (mCurTimer > 0) {
                                mRecordPlayFy.setVisibility(View.VISIBLE);
                                mRcordLy.setVisibility(View.GONE);
                            }
                        }
                        break;
                }
            }
            return true;
        });
        //设置播放器
        AudioPlayer.get().init(this);
        AudioPlayer.get().setPlayerEventListener(this);
        AudioPlayer.get().setLoop(false);
    }

    /**
     * 改变语音输入状态
     */
    private void changeTv(boolean state) {
        // true gives the pressed look shown while listening; false restores the idle look, which
        // is also used after release, end of speech and errors.
        if (state) {
            mRcordLy.setBackgroundResource(R.drawable.shape_radius_green_bg);
            mHintTv.setTextColor(getResources().getColor(R.color.white));
            mHintTv.setText("松开停止");
            mTopicIm.setImageResource(R.mipmap.icon_voice_white);
        } else {
            mRcordLy.setBackgroundResource(R.drawable.shape_radius_small_green);
            mHintTv.setTextColor(getResources().getColor(R.color.color_4CC560));
            mHintTv.setText("语音输入（限制60s）");
            mTopicIm.setImageResource(R.mipmap.icon_voice_green);
        }
    }


    private void sendAid() {
        String message = mContentEd.getText().toString().trim();
        if (TextUtils.isEmpty(message)) {
            ToastUtil.customMsgToastShort(this, "请输入内容");
            return;
        }
        // Sent as a voice request only when the recording file is still on disk and at least one
        // recognition result was parsed.
        boolean isVoice = FileUtils.fileIsExists(recordPath) && voiceResult != null;
        // The duration sent is never below one second: a count of 0 is sent as "1".
        if (mCurTimer <= 0) {
            mCurTimer = 1;
        }
        presenter.sendAid(message, isVoice, String.valueOf(mCurTimer));
    }

    /**
     * 开始计时
     */
    private void startTimer() {
        // Each speech start restarts the count at 0. The task first runs 1 s after scheduling and
        // then every second on the timer's own thread, so 60 ticks take about 60 s, when it
        // cancels itself and stops listening to match the 60 s limit.
        mCurTimer = 0;
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                mCurTimer += 1;
                if (mCurTimer >= 60 && mTimer != null) {
                    mTimer.cancel();
                    mIat.stopListening();
                }
            }
        };
        mTimer.schedule(mTimerTask, 1000, 1000);
    }

    /**
     * 结束计时
     */
    private void stopTimer() {
        // Does nothing when no timer is running; nulling the field ends the task's mTimer check as
        // well.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @OnClick({R.id.clear_tv, R.id.play_ly})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.play_ly:
                // Plays the file the recognizer saved at recordPath through the shared player; the
                // start and end of playback come back through the OnPlayerEventListener methods
                // below.
                AudioPlayer.get().setMusic(new MovieBean.programItemVoListBean.VoListBean(recordPath));
                AudioPlayer.get().setSign(false);
                AudioPlayer.get().playPause(0);
                break;
            case R.id.clear_tv:
                // Undoes the whole recording: stops playback, restores the record button, deletes
                // the file and empties the text, which also runs the text watcher's reset.
                AudioPlayer.get().stopPlayer();
                mRecordPlayFy.setVisibility(View.GONE);
                mRcordLy.setVisibility(View.VISIBLE);
                FileUtils.deleteSingleFile(recordPath);
                mContentEd.setText("");
                break;
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops playback and deletes the recorded audio.
        AudioPlayer.get().stopPlayer();
        FileUtils.deleteSingleFile(recordPath);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared player no longer reports to this screen, and the recognizer is released.
        AudioPlayer.get().setPlayerEventListener(null);
        if (mIat != null) {
            mIat.destroy();
        }
    }

    @Override
    public void sendAidSuccess() {
        ToastUtil.customMsgToastShort(this, "提交成功");
        // Success closes the screen; failure keeps it open with the text in place so the user can
        // submit again.
        finish();
    }

    @Override
    public void sendAidFailed() {
        ToastUtil.customMsgToastShort(this, "提交失败");
    }

    public void setParam() {
        // Created once, on the first press; the init callback is empty, so the result of
        // initialization is not checked here.
        if (mIat == null) {
            mIat = SpeechRecognizer.createRecognizer(this, code -> {

            });
        }
        // Setting PARAMS to null clears the earlier parameters, so every press starts from the
        // same fresh settings.
        mIat.setParameter(SpeechConstant.PARAMS, null);
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");
        mIat.setParameter(SpeechConstant.CLOUD_GRAMMAR, null);
        mIat.setParameter(SpeechConstant.SUBJECT, null);
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin");
        // Silence allowed before speech begins and after it ends, in milliseconds: 4 s and 10 s.
        mIat.setParameter(SpeechConstant.VAD_BOS, "4000");
        mIat.setParameter(SpeechConstant.VAD_EOS, "10000");
        // Caps a whole session at 60000 ms, the same 60 s as the timer and the button hint.
        mIat.setParameter(SpeechConstant.KEY_SPEECH_TIMEOUT, 60000 + "");
        // "0" turns off punctuation in the results.
        mIat.setParameter(SpeechConstant.ASR_PTT, "0");
        mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        // The recognizer writes the session's audio as wav to recordPath, the same file that
        // playback, sendAid and the deletions use.
        mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, recordPath);
    }

    /**
     * Joins the first candidate word of each ws segment: segments with words "a" and "b" give
     * "ab".
     */
    public String parseVoice(String resultString) {
        Gson gson = new Gson();
        Voice voiceBean = gson.fromJson(resultString, Voice.class);
        StringBuffer sb = new StringBuffer();
        List<Voice.WSBean> ws = voiceBean.ws;
        for (Voice.WSBean wsBean : ws) {
            String word = wsBean.cw.get(0).w;
            sb.append(word);
        }
        return sb.toString();
    }

    /**
     * onBeginOfSpeech starts the timer, each onResult adds text, and onEndOfSpeech and onError
     * reset the button.
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onVolumeChanged(int volume, byte[] data) {

        }

        @Override
        public void onBeginOfSpeech() {
            Log.i("TAG", "onBeginOfSpeech: 开始说话");
            startTimer();
        }

        @Override
        public void onEndOfSpeech() {
            changeTv(false);
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // Every result is appended, the final one (isLast true) too.
            voiceResult = parseVoice(results.getResultString());
            if (resultBuffer == null) {
                resultBuffer = new StringBuffer();
            }
            resultBuffer.append(voiceResult);
            mContentEd.setText(resultBuffer.toString());
            // The buffer and the edit box hold the same string, so its length places the cursor
            // after the last word.
            mContentEd.setSelection(resultBuffer.length());
            // Shows the duration in seconds, never below 1: a count of 0 shows "1'".
            mTimeTv.setText((mCurTimer == 0 ? 1 : mCurTimer) + "'");
        }

        @Override
        public void onError(SpeechError speechError) {
            Log.i("TAG", "onBeginOfSpeech: " + speechError.getPlainDescription(true) + "\n请确认是否已开通翻译功能");
            Log.i("TAG", "onBeginOfSpeech: " + speechError.getPlainDescription(true));
            // Errors reset the button and stop the count without touching the text recognized so
            // far.
            changeTv(false);
            stopTimer();
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }
    };

    @Override
    public void onPlayerStart() {
        // The animation is the background drawable of mIvAnim; keeping it lets pause and
        // completion stop it.
        mImAnimation = (AnimationDrawable) mIvAnim.getBackground();
        mImAnimation.start();
    }

    @Override
    public void onPlayerPause() {
        // Null until playback has started once, so a pause before any start does nothing.
        if (mImAnimation != null) {
            mImAnimation.stop();
            // Going back to frame 0 leaves the icon in its resting state, not a middle frame.
            mImAnimation.selectDrawable(0);
        }
    }

    @Override
    public void onPlayerComplete() {
        // At completion the player is stopped outright, so the next tap on play_ly starts the file
        // from the beginning through setMusic.
        AudioPlayer.get().stopPlayer();
        if (mImAnimation != null) {
            mImAnimation.stop();
            mImAnimation.selectDrawable(0);
        }
    }

    @Override
    public void onPublish(int progress) {

    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    @Override
    public void onChange(MovieBean.programItemVoListBean.VoListBean music) {

    }

    /**
     * 录音权限提醒弹窗
     */
    private void remindPermission() {
        // isPermission turns true only when all three permissions are granted; otherwise the
        // reminder explains why they are needed.
        RxPermissions rxPermissions = new RxPermissions(this);
        if (rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO) &&
                rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            isPermission = true;
        } else {
            // A non-null builder means the reminder is already open. Closing it in any way resets it
            // so the reminder can appear again later.
            if (remindBuilder != null) {
                return;
            }
            remindBuilder = new AlertDialog.Builder(this);
            remindBuilder.setTitle("为了方便您语音输入信息，无障碍影视需要申请麦克风和存储权限");
            // Each way of closing the dialog, button or dismiss, resets the builder so the
            // reminder can appear again.
            remindBuilder.setNegativeButton("取消", (dialog, which) -> remindBuilder = null);
            remindBuilder.setOnDismissListener(dialog -> remindBuilder = null);
            remindBuilder.setPositiveButton("确定", (dialog, which) -> {
                remindBuilder = null;
                requestPermissions();
            });
            AlertDialog dialog = remindBuilder.create();
            dialog.show();
        }
    }

    /**
     * Shows the system prompts for microphone and storage; the result updates isPermission without
     * starting a recording.
     */
    private void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .requestEach(Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    // requestEach emits once per permission; recording needs all three, so a grant
                    // sets isPermission only when the others are granted too.
                    if (permission.granted) {
                        // 用户已经同意该权限
                        isPermission = rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)
                                && rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                                && rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // 用户拒绝了该权限，没有选中『不再询问』
                        isPermission = false;
                    } else {
                        // A denial with "don't ask again" chosen can no longer be asked for in the
                        // app, so the user is sent to the system settings dialog instead.
                        isPermission = false;
                        askForPermission();
                    }
                });


    }

    /**
     * 打开系统-权限管理页面
     **/
    private void askForPermission() {
        // Same guard as the reminder: a non-null builder means this dialog is already open.
        if (builder != null) {
            return;
        }
        builder = new AlertDialog.Builder(this);
        builder.setTitle("您关闭了此应用访问录音和存储的权限，请前往系统设置中打开权限后重试");
        builder.setNegativeButton("取消", (dialog, which) -> builder = null);
        builder.setOnDismissListener(dialog -> builder = null);
        builder.setPositiveButton("设置", (dialog, which) -> {
            // Opens this app's details page in system settings, where the user can turn the
            // permissions back on.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.parse("package:" + getPackageName());
            intent.setData(uri);
            startActivity(intent);
            builder = null;
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

}
