/*
 * Extends the JZVD standard player with a playback-speed menu, a high/standard definition menu, an
 * audio/video mode toggle and a free-preview limit. All of these rely on the hosting
 * CourseVideoPlayActivity, which must be the view's context. The chosen speed index is kept in
 * jzDataSource.objects[0], and setUp and onStatePlaying read it back into currentSpeedIndex before
 * applying the speed. A definition change, an audio toggle or a fullscreen part completing each go
 * through requestVideoSign, which fetches a signed URL and then swaps the source with
 * changeUrlAndPosition.
 */
package com.rz.cjr.voice;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZTextureView;
import cn.jzvd.JZUtils;
import cn.jzvd.JzvdStd;

import com.jalvonor.common_lib.base.BaseResponse;
import com.jalvonor.common_lib.base.net.RetrofitManager;
import com.jalvonor.common_lib.base.utils.ImageLoaderUtils;
import com.jalvonor.common_lib.base.utils.SharePCach;
import com.jalvonor.common_lib.common.Constants;
import com.rz.cjr.R;
import com.rz.cjr.ServiceApi;
import com.rz.cjr.manage.PersonalizationManager;
import com.rz.cjr.service.activity.CourseVideoPlayActivity;
import com.rz.cjr.service.bean.CourseListBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CourseJzvdStdSpeed extends JzvdStd {
   /**
    * Set in init by casting getContext(), so inflating this view anywhere other than
    * CourseVideoPlayActivity throws ClassCastException; most methods call into it.
    */
   private CourseVideoPlayActivity coursePlayActivity;

   public boolean isPlay;
    /**
     * Speed options in menu order: a view's position in this list is the speed index used by
     * getSpeedFromIndex and changUi.
     */
    private List<TextView> textViews;
    private LinearLayout mSpeedLy;
    TextView tvSpeed;
    /**
     * setUp and onStatePlaying overwrite this from jzDataSource.objects[0] when the source carries
     * objects.
     */
    int currentSpeedIndex = 1; //默认正常速度
    public ImageView audioSwitchIm;
    public ImageView thumbCover;
    /**
     * Position 0 is high definition and 1 is standard, which matches getDefinitionFromIndex and
     * the URL choice in requestVideoSign.
     */
    private List<TextView> definitionTextViews;
    /**
     * init replaces this with the activity's getDefinitionIndex(), so the initial value matters
     * only if that call is removed.
     */
    private int currentDefinitionIndex=1;
    private TextView definitionTv;
    private LinearLayout definitionLy;
    private OnVideoPlayListenter videoPlayListenter;
    public void setVideoPlayListenter(OnVideoPlayListenter videoPlayListenter) {
        this.videoPlayListenter = videoPlayListenter;
    }
    public CourseJzvdStdSpeed(Context context) {
        super(context);
    }

    public CourseJzvdStdSpeed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        tvSpeed=findViewById(R.id.tv_speed);
        tvSpeed.setOnClickListener(this);
        mSpeedLy=findViewById(R.id.speed_ly);
        coursePlayActivity= (CourseVideoPlayActivity) getContext();
        thumbCover=findViewById(R.id.thumb_cover);
        audioSwitchIm=findViewById(R.id.audio_switch_im);
        audioSwitchIm.setOnClickListener(this);

        textViews=new ArrayList<>();
        TextView extraSmallSpeedTv=findViewById(R.id.extra_small_speed_tv);
        TextView smallSpeedTv=findViewById(R.id.small_speed_tv);
        TextView normalSpeedTv=findViewById(R.id.normal_speed_tv);
        TextView middleSpeedTv=findViewById(R.id.middle_speed_tv);
        TextView bigSpeedTv=findViewById(R.id.big_speed_tv);

        definitionTv=findViewById(R.id.tv_definition);
        definitionTv.setVisibility(VISIBLE);
        definitionTv.setOnClickListener(this);
        definitionLy=findViewById(R.id.definition_ly);
        TextView highDefinition=findViewById(R.id.high_definition);
        highDefinition.setOnClickListener(this);
        TextView standardDefinition=findViewById(R.id.standard_definition);
        standardDefinition.setOnClickListener(this);


        extraSmallSpeedTv.setOnClickListener(this);
        smallSpeedTv.setOnClickListener(this);
        normalSpeedTv.setOnClickListener(this);
        middleSpeedTv.setOnClickListener(this);
        bigSpeedTv.setOnClickListener(this);
        textViews.add(extraSmallSpeedTv);
        textViews.add(smallSpeedTv);
        textViews.add(normalSpeedTv);
        textViews.add(middleSpeedTv);
        textViews.add(bigSpeedTv);
        tvSpeed.setOnClickListener(this);

        definitionTextViews=new ArrayList<>();
        definitionTextViews.add(highDefinition);
        definitionTextViews.add(standardDefinition);

        currentDefinitionIndex=coursePlayActivity.getDefinitionIndex();
        definitionTv.setText(getDefinitionFromIndex(currentDefinitionIndex));
        changDefinitionUi();

        // Copies the user's operator-network autoplay setting into the library's static flag that
        // records whether the mobile-network tip has already been shown.
        if(PersonalizationManager.getInstance().isOperatorNetworkAutoPlay()){
            WIFI_TIP_DIALOG_SHOWED=true;
        }else{

            WIFI_TIP_DIALOG_SHOWED=false;
        }

    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        if (!SharePCach.loadBooleanCach("user_approval") && getCurrentPositionWhenPlaying() / 1000 >= Constants.VIDEO_FREE_TIME) {
            JZMediaManager.seekTo(0);
            seekToManulPosition = -1;
            resetProgressAndTime();
            JZMediaManager.pause();
            onStatePause();
            mStartButton.setImageResource(R.drawable.icon_voice_play);
            coursePlayActivity.showApprovalDialog();
        }
    }

    /**
     * Notifies the listener, then re-applies the stored speed, so a source swapped in by changeUrl
     * keeps the chosen rate; the bottom bar is forced visible.
     */
    public void onStatePlaying() {

        super.onStatePlaying();
        if(videoPlayListenter!=null){
            videoPlayListenter.onStatePlaying();
        }
                // objects[0] must hold an Integer, because the unboxing cast throws on any other
                // type.
                if (jzDataSource.objects != null) {
                    currentSpeedIndex = (int) jzDataSource.objects[0];

            }
            JZMediaManager.setSpeed(getSpeedFromIndex(currentSpeedIndex));

        bottomContainer.setVisibility(VISIBLE);
   }

    /**
     * Restores a logged-in user's position once. It seeks to the larger of the activity's passed
     * play time and the locally saved progress for the current item, for example passed 30000 and
     * saved 45000 seeks to 45000.
     */
    public void onStatePrepared() {
        super.onStatePrepared();
        CourseListBean.RecordsBean.VoListBean data= coursePlayActivity.getCurPlayData();

        if(!TextUtils.isEmpty(coursePlayActivity.mPlayTime)&& SharePCach.loadBooleanCach("isLogin")){
            // mPlayTime must be numeric text, otherwise parseLong throws NumberFormatException.
            long passedProgress= Long.parseLong(coursePlayActivity.mPlayTime);
       long saveProgress = JZUtils.getRecrodProgress(getContext(),data.getId());
            if(saveProgress>passedProgress){

                JZMediaManager.seekTo(saveProgress);
            }else{
                JZMediaManager.seekTo(passedProgress);
            }

            // Clearing both the passed time and the saved progress stops later prepares, such as
            // after a definition change, from seeking again.
            coursePlayActivity.mPlayTime="";
            JZUtils.clearSavedProgress(getContext(),data.getId());

        }


    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        loadingProgressBar.setVisibility(VISIBLE);
        if(currentScreen==SCREEN_FULLSCREEN){
            requestVideoSign(coursePlayActivity.getNextPartUrl());
        }
    }
    /**
     * Fetches a signed URL for the current mode and definition, then swaps the source in place. On
     * error the current source is released and the player shows its error state.
     */
    private void requestVideoSign(CourseListBean.RecordsBean.VoListBean data){
        String videoUrl = "";
        // Mode 1 takes the audio URL. Any other mode takes the standard URL, which is replaced by
        // the high-definition URL when currentDefinitionIndex is 0.
        if(coursePlayActivity.curPlayMode==1){
            videoUrl = data.getAudioUrl();
        }else{
            videoUrl=data.getStandardUrl();
            if(currentDefinitionIndex==0){
                videoUrl=data.getUrl();
            }
        }

        Map<String,Object> map =new HashMap<>();
        // The service signs the raw URL passed under "keyWord", and the response result is the
        // address that gets played.
        map.put("keyWord",videoUrl);
        RetrofitManager.getInstance().getServiceApi(ServiceApi.class).getVideoSign(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {

                        String url = response.getResult();

                        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
                        // A single-entry map, so the new source has exactly one playable URL.
                        linkedHashMap.put("1", url);

                        JZDataSource jzDataSource=new JZDataSource(linkedHashMap,data.getName(),data.getId());
                        jzDataSource.headerMap.put("Referer","http://referer.example");
                        // The current position becomes the start point of the new source, so a
                        // definition or mode change continues from where playback was.
                        changeUrlAndPosition(jzDataSource,getCurrentPositionWhenPlaying());
                        bottomProgressBar.setProgress(0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the error UI is shown and the shared media player is
                        // released.
                        onStateError();
                        JZMediaManager.instance().releaseMediaPlayer();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
    @Override
    public void startVideo() {
        if (currentScreen == SCREEN_FULLSCREEN) {
            Log.d(TAG, "startVideo [" + this.hashCode() + "] ");

            initTextureView();
            addTextureView();

            AudioManager mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            // Requests transient audio focus on the music stream before playback starts.
            mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            JZUtils.scanForActivity(getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            JZMediaManager.setDataSource(jzDataSource);
            JZMediaManager.instance().positionInList = positionInList;
            onStatePreparing();
        } else {
            super.startVideo();
        }
    }

    /**
     * Shows loading, swaps to the new source starting at seekToInAdvance, and zeroes both progress
     * bars only when both exist.
     */
    public void changeUrlAndPosition(JZDataSource jzDataSource,long seekToInAdvance){
        loadingProgressBar.setVisibility(VISIBLE);
        changeUrl(jzDataSource, seekToInAdvance);
        if(bottomProgressBar!=null ){
            if(bottomSeekProgress!=null){
                bottomProgressBar.setProgress(0);
                bottomSeekProgress.setProgress(0);
            }
        }


    }
    @Override
    public void onAutoCompletion() {
        //播放完成
        if(currentScreen==SCREEN_FULLSCREEN){
            this.onStateAutoComplete();
        }else{
            super.onAutoCompletion();

            if(videoPlayListenter!=null){
                videoPlayListenter.onPlayComplete();
            }
        }

    }



    @Override
    public void setUp(JZDataSource jzDataSource, int screen) {
        super.setUp(jzDataSource, screen);
        if(currentScreen==SCREEN_FULLSCREEN){
            titleTextView.setVisibility(VISIBLE);
            coursePlayActivity.setFocusable(false);
            setFocusable();
            ImageLoaderUtils.displayImage(coursePlayActivity.getCoverUrl(),thumbCover);
            // Mode 0 is video, so the cover is hidden; in audio mode the cover image stays
            // visible.
            thumbCover.setVisibility(coursePlayActivity.curPlayMode==0?GONE:VISIBLE);
            audioSwitchIm.setImageResource(coursePlayActivity.curPlayMode==0?R.drawable.ic_play_audio:R.drawable.ic_play_audio_select);

            audioSwitchIm.setContentDescription(coursePlayActivity.curPlayMode==0?getResources().getString(R.string.switch_audio_hint):getResources().getString(R.string.switch_video_hint));
        }else{
            titleTextView.setVisibility(INVISIBLE);
        }
        // The speed label appears only in fullscreen on Android 6.0 (API 23) and later.
        if(currentScreen==SCREEN_FULLSCREEN && Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            tvSpeed.setVisibility(VISIBLE);
            topContainer.setVisibility(VISIBLE);
        }else{
            tvSpeed.setVisibility(GONE);
        }
        if(currentScreen==SCREEN_FULLSCREEN){
            definitionTv.setVisibility(VISIBLE);
            topContainer.setVisibility(VISIBLE);

        }else{
            definitionTv.setVisibility(GONE);
            topContainer.setVisibility(VISIBLE);
            batteryTimeLayout.setVisibility(GONE);
            backButton.setVisibility(GONE);
            titleTextView.setVisibility(GONE);

        }
        // A source without objects gets {1}, which stores speed index 1 (1.0x); otherwise the
        // stored index is loaded into currentSpeedIndex.
        if(jzDataSource.objects==null){

            jzDataSource.objects=new Object[]{1};
        }else{
            currentSpeedIndex = (int) jzDataSource.objects[0];
        }
        if(currentSpeedIndex==1){
            // Index 1 (1.0x) shows the generic speed label instead of a number.
            tvSpeed.setText("倍速");
        }else{
            tvSpeed.setText(getSpeedFromIndex(currentSpeedIndex)+"X");
        }
    }

   @Override
   public void onClick(View v) {
       super.onClick(v);
       if(v.getId()==R.id.tv_speed){
           mSpeedLy.setVisibility(VISIBLE);
           changUi();
       }else if(v.getId()==R.id.extra_small_speed_tv){
           currentSpeedIndex=0;
           setSpeed();
       }else if(v.getId()==R.id.small_speed_tv){
           currentSpeedIndex=1;
           setSpeed();
       }else if(v.getId()==R.id.normal_speed_tv){
           currentSpeedIndex=2;
           setSpeed();
       }else if(v.getId()==R.id.middle_speed_tv){
           currentSpeedIndex=3;
           setSpeed();
       }else if(v.getId()==R.id.big_speed_tv){
           currentSpeedIndex=4;
           setSpeed();
       }else if(v.getId()==R.id.tv_definition){
           mSpeedLy.setVisibility(GONE);
           definitionLy.setVisibility(VISIBLE);
           changDefinitionUi();
       }else if(v.getId()==R.id.high_definition){
            // Only a real change triggers setDefinition, which avoids a needless signing request
            // and source reload.
            if(currentDefinitionIndex!=0){
                currentDefinitionIndex=0;
                setDefinition();
            }

           definitionLy.setVisibility(GONE);
       }else if(v.getId()==R.id.standard_definition){
           if(currentDefinitionIndex!=1){
               currentDefinitionIndex=1;
               setDefinition();
           }

           definitionLy.setVisibility(GONE);
       }else if(v.getId()==R.id.audio_switch_im){
           // The mode is updated before switchPlayMode and requestVideoSign because
           // requestVideoSign reads curPlayMode to choose the URL.
           if(coursePlayActivity.curPlayMode==0){
               thumbCover.setVisibility(VISIBLE);
               coursePlayActivity.curPlayMode= 1;
           }else{
               thumbCover.setVisibility(GONE);
               coursePlayActivity.curPlayMode=0;
           }
            coursePlayActivity.switchPlayMode();
           audioSwitchIm.setContentDescription(coursePlayActivity.curPlayMode==0?getResources().getString(R.string.switch_audio_hint):getResources().getString(R.string.switch_video_hint));
           audioSwitchIm.setImageResource(coursePlayActivity.curPlayMode==0?R.drawable.ic_play_audio:R.drawable.ic_play_audio_select);
           requestVideoSign(coursePlayActivity.getCurPlayData());
       }
   }
    // 切换UI
    private void changUi(){
        for (int i = 0; i < textViews.size(); i++) {
            TextView tv=textViews.get(i);
            if(currentSpeedIndex==i){
                tv.setTextColor(getResources().getColor(R.color.color_37BD4D));
            }else{
                tv.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }
    /**
     * Applies the same highlighting to the definition options, using currentDefinitionIndex.
     */
    private void changDefinitionUi(){
        for (int i = 0; i < definitionTextViews.size(); i++) {
            TextView tv=definitionTextViews.get(i);
            if(currentDefinitionIndex==i){
                tv.setTextColor(getResources().getColor(R.color.color_37BD4D));
            }else{
                tv.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * The speed applies at once only while playing; otherwise onStatePlaying applies it later. For
     * example, index 3 sets the label to "1.5X", stores 3 in objects[0], tells the activity, and
     * then closes the menu.
     */
    private void setSpeed(){
        if(JZMediaManager.isPlaying()){
            JZMediaManager.setSpeed(getSpeedFromIndex(currentSpeedIndex));
        }
        tvSpeed.setText(getSpeedFromIndex(currentSpeedIndex)+"X");
        tvSpeed.setContentDescription("当前倍速"+getSpeedFromIndex(currentSpeedIndex)+"倍点击设置");

        // A source without objects gets a one-element array before the index is written into it.
        if(jzDataSource.objects==null){

            jzDataSource.objects=new Object[]{2};
        }
        jzDataSource.objects[0]=currentSpeedIndex;

        coursePlayActivity.setSpeedTv(currentSpeedIndex);

        mSpeedLy.setVisibility(GONE);
        changUi();
    }
/**
 * Records a speed index given from outside without touching the player or the labels. It takes
 * effect at the next setUp or onStatePlaying.
 */
public void setSpeed(int speedIndex){
    if(jzDataSource.objects==null){

        jzDataSource.objects=new Object[]{2};
    }
    jzDataSource.objects[0]=speedIndex;
    currentSpeedIndex=speedIndex;

}
    /**
     * Updates the label, the activity and the highlight, then signs the current item again so
     * requestVideoSign picks the URL for the new definition.
     */
    private void setDefinition(){
        definitionTv.setText(getDefinitionFromIndex(currentDefinitionIndex));

        coursePlayActivity.setDefinitionTv(currentDefinitionIndex);
        definitionLy.setVisibility(GONE);
        changDefinitionUi();
        requestVideoSign(coursePlayActivity.getCurPlayData());
    }
    @Override
    public void changeUiToPlayingClear(){
        super.changeUiToPlayingClear();

        if(currentScreen!=SCREEN_FULLSCREEN){
            coursePlayActivity.setFocusable(true);

        }


    }
    /**
     * Public entry point that setUp calls in fullscreen to make the view tree accessible.
     */
    public  void setFocusable() {
        getAllViews();
    }

    /**
     * Makes every descendant focusable and important for accessibility, except the texture view,
     * nested players, and the battery, time, surface and thumb views.
     */
    private void getAllViews() {

        List<View> views = getAllChildViews(this);
        for (int i=0;i<views.size();i++) {
            View child=views.get(i);
            if(!(child instanceof JZTextureView)&&child.getId()!=R.id.battery_level&&child.getId()!=R.id.video_current_time&&child.getId()!=R.id.surface_container&&child.getId()!=R.id.thumb && !(child instanceof JzvdStd)){
                child.setFocusable(true);
                child.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            }

        }
    }

    /**
     * Pre-order walk: each child is added before its own descendants, and a view that is not a
     * ViewGroup yields an empty list.
     */
    private List<View> getAllChildViews(View view) {
        List<View> resultlist = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childView = viewGroup.getChildAt(i);
                resultlist.add(childView);
                resultlist.addAll(getAllChildViews(childView));
            }
        }
        return resultlist;
    }
    /**
     * Any index other than 0 falls back to standard definition.
     */
    public String getDefinitionFromIndex(int index){
        if (index == 0) {
            return "高清";
        } else if (index == 1) {
            return "标清";
        }
        return "标清";
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_std_speed;
    }
    /**
     * Maps a menu index to a rate: 0→0.75, 1→1.0, 2→1.25, 3→1.5, 4→2.0; any other index returns 0.
     */
    public float getSpeedFromIndex(int index){
       if (index == 0) {
           return 0.75f;
       } else if (index == 1) {
           return 1.0f;
       } else if (index == 2) {
           return 1.25f;
       } else if (index == 3) {
           return 1.5f;
       } else if (index == 4) {
           return 2.0f;
       }
       return 0;
   }
}
