/*
 * Adapts the standard player for list items. It shows an mm:ss duration label while idle, hides it
 * once playback starts or the controls clear, and reports automatic completion to an optional
 * listener.
 */
package com.rz.cjr.voice;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

import com.jalvonor.common_lib.base.utils.DateUtil;
import com.rz.cjr.R;

public class CustomJzvdStd extends JzvdStd {
    public  CustomJzvdStd(Context context) {
        super(context);
        this.context=context;
    }

    public  CustomJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private TextView timeTv;
    private Context context;
    private OnVideoPlayListenter videoPlayListenter;
    public void setVideoPlayListenter(OnVideoPlayListenter videoPlayListenter) {
        this.videoPlayListenter = videoPlayListenter;
    }
    @Override
    public void init(Context context) {
        super.init(context);
        timeTv=findViewById(R.id.time_tv);

    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_std_list;
    }
    /**
     * Empty or null input leaves the label unchanged, and non-numeric text throws
     * NumberFormatException; for example, "125" becomes 125000 ms before formatting.
     */
    public void setTime(String time){
        if(!TextUtils.isEmpty(time)){
            // seconds to milliseconds
            long millis=Long.parseLong(time)*1000L;
            timeTv.setText(DateUtil.formatTime("mm:ss",millis));
        }

    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.fullscreen) {
            Log.i(TAG, "onClick: fullscreen button");
        } else if (id == R.id.start) {
            // The duration label disappears as soon as playback is started (onStatePlaying hides
            // it too, however playback started).
            timeTv.setVisibility(GONE);

        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        timeTv.setVisibility(GONE);
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if(videoPlayListenter!=null){
            videoPlayListenter.onPlayComplete();
        }

    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        if(!TextUtils.isEmpty(timeTv.getText().toString())){
            timeTv.setVisibility(VISIBLE);
        }else{
            timeTv.setVisibility(GONE);
        }

    }

    @Override
    public void changeUiToPlayingClear(){
        super.changeUiToPlayingClear();
        timeTv.setVisibility(GONE);

    }
    @Override
    public void setUp(JZDataSource jzDataSource, int screen) {
        super.setUp(jzDataSource, screen);
        if(currentScreen==SCREEN_FULLSCREEN){
            titleTextView.setVisibility(VISIBLE);
        }else{
            titleTextView.setVisibility(INVISIBLE);
        }

    }
}
