/*
 * Splash screen that moves to MainActivity two seconds after the user has accepted the service
 * agreement and privacy policy. onCreate checks a saved boolean. If it is set, onCreate posts
 * message 0 to the handler, whose handleMessage starts MainActivity and finishes this screen. If
 * it is not set, a consent dialog is shown, and refusing there opens a second dialog that either
 * closes the screen or accepts. Accepting from either dialog runs AppInit, saves the flag and
 * posts the same delayed message.
 */
package com.rz.cjr.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalvonor.common_lib.base.utils.SharePCach;
import com.jalvonor.common_lib.common.Constants;
import com.jalvonor.common_lib.weight.IosAlertDialog;
import com.rz.cjr.AppInit;
import com.rz.cjr.R;
import com.rz.cjr.mine.activity.AboutUseActivity;

public class LaunchActivity extends Activity {
    /**
     * Only message 0 is acted on; finishing right after starting MainActivity means Back from
     * there does not return to the splash.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                startActivity(new Intent(LaunchActivity.this, MainActivity.class));
                finish();
            }
        }
    };
    /**
     * These exact texts are searched for in the protocol strings to place the clickable links, so
     * they must match the resource text character for character.
     */
    private String serviceAgreementName = "《服务协议》";
    private String privacyPolicyName = "《隐私政策》";
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        // Only the two accept buttons below save this flag, so until the user accepts, every
        // launch shows the consent dialog.
        if(SharePCach.loadBooleanCach("user_prococol_confirm")){
            handler.sendEmptyMessageDelayed(0, 2000);
        }else {
            showProtocolDialog();
        }
    }

    private void showProtocolDialog(){
        new IosAlertDialog(this).builder().setGone()
                .setTitle("服务协议和隐私政策")
                .setMsg(getProtocolContent(getString(R.string.protocol)))
                .setNegativeButton("拒绝", R.color.color_999999,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showNegativeDialog();
                    }
                })
                .setPositiveButton("同意协议并登录", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // appInit runs only on this path and the matching one in the second
                        // dialog, so it happens after consent and before the flag is saved.
                        AppInit.getInstance().appInit();
                        SharePCach.saveBooleanCach("user_prococol_confirm",true);
                        handler.sendEmptyMessageDelayed(0, 2000);
                    }
                })
                .show();
    }

    private void showNegativeDialog(){
        new IosAlertDialog(this).builder().setGone()
                .setTitle("温馨提示")
                .setMsg(getProtocolContent(getString(R.string.protocol1)))
                .setNegativeButton("退出应用", R.color.color_999999,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Refusing a second time closes the splash without saving the flag, so the
                        // consent dialog appears again on the next launch.
                        finish();
                    }
                })
                .setPositiveButton("同意并继续", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppInit.getInstance().appInit();
                        SharePCach.saveBooleanCach("user_prococol_confirm",true);
                        handler.sendEmptyMessageDelayed(0, 2000);
                    }
                })
                .show();
    }

    /**
     * Wraps msgStr and makes both agreement names clickable and green, each opening its page
     * through AboutUseActivity. Both names must occur in msgStr, because indexOf returns -1 when a
     * name is absent and setSpan needs a valid range.
     */
    private SpannableStringBuilder getProtocolContent(String msgStr){
        SpannableStringBuilder spanb=new SpannableStringBuilder(msgStr);
        // Only the first occurrence is linked; for example, a name found at index 10 with a length
        // of 6 gets the span from 10 to 16.
        int firstPos=msgStr.indexOf(serviceAgreementName);
        spanb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //跳转服务协议
                AboutUseActivity.launch(LaunchActivity.this,"服务协议", Constants.H5.TREM_URL);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // This override sets only the colour and does not call super, so the link is drawn
                // without the default underline.
                ds.setColor(LaunchActivity.this.getResources().getColor(R.color.color_3FC656));
            }
        }, firstPos, firstPos + serviceAgreementName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int secondPos=msgStr.indexOf(privacyPolicyName);
        spanb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //跳转隐私政策
                AboutUseActivity.launch(LaunchActivity.this,"隐私政策", Constants.H5.PRIVACY_URL);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(LaunchActivity.this.getResources().getColor(R.color.color_3FC656));
            }
        }, secondPos, secondPos + privacyPolicyName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanb;
    }

    @Override
    protected void onDestroy() {
        // Leaving within the two seconds drops the pending move to the main screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
