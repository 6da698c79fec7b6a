/*
 * Abstract base activity that fixes the setup order for subclasses: content view, ButterKnife
 * binding, optional EventBus registration, the subclass's init, and then registration with
 * ActivityManager. onDestroy undoes these steps. A subclass supplies its layout either by
 * overriding initLayoutResID, or by overriding initLayoutView to set the content itself and return
 * true. It also offers start-activity shortcuts that attach an optional Bundle, and title-bar
 * helpers that assume the layout contains views with fixed ids.
 */
package com.jalvonor.common_lib.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalvonor.common_lib.R;
import com.jalvonor.common_lib.base.utils.ActivityManager;
import com.jalvonor.common_lib.base.utils.BaseUtil;
import com.jalvonor.common_lib.base.utils.StatusBarUtil;
import com.jalvonor.common_lib.base.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity {
    protected Context context;
    //绑定布局文件
    protected Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If initLayoutView is not overridden, initLayoutResID must return a real layout id,
        // because its default 0 is passed straight to setContentView. Binding comes after this so
        // ButterKnife can find the views.
        if (!initLayoutView()) {
            setContentView(initLayoutResID());
        }

        this.context = this;

        // 绑定布局文件
        unbinder = ButterKnife.bind(this);

        // enableEventBus must return the same value here and in onDestroy. Otherwise the
        // subscriber is left registered, or unregister is called for a subscriber that was never
        // registered.
        if (enableEventBus()) {
            EventBus.getDefault().register(this);
        }
        // init runs after binding and EventBus registration, so subclasses can use bound views and
        // receive events from inside it.
        init(); // 初始化view和布局
        // 将activity放入管理类中
        ActivityManager.getInstance().addActivity(this);
    }

    /**
     * <p>浅色状态栏</p>
     */
    public void setStatus()
    {
        StatusBarUtil.darkMode(this);
        // Only the M-specific call is limited to API 23 or higher; the general call and the Flyme
        // call run on every version.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            //设置全局的黑色
            StatusBarUtil.darkModeForM(getWindow(), true);
        }
        StatusBarUtil.darkModeForFlyme4(getWindow(), true);
    }

    @Override
    protected void onDestroy() {
        if (enableEventBus()) {
            EventBus.getDefault().unregister(this);
        }

        unbinder.unbind();
        super.onDestroy();
        // 关闭之后将activity移除掉
        ActivityManager.getInstance().removeActivity(this);
    }

    protected boolean initLayoutView() {
        return false;
    }

    protected abstract void init();

    /**
     * 是否使用eventBus
     */
    protected boolean enableEventBus() {
        return false;
    }

    protected int initLayoutResID() {
        return 0;
    }


    public void startActivity(Class<?> clazz) {
        startActivity(clazz, null);
    }

    public void startActivityForResult(Class<?> clazz, int requestCode) {
        startActivityForResult(clazz, null, requestCode);
    }

    public void startActivityForResult(Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showToast(String msg) {
        ToastUtil.customMsgToastShort(this, msg);
    }

    public void setBackClick() {

        // These helpers look up fixed ids, so on a layout without those views findViewById returns
        // null and the call throws.
        findViewById(R.id.linear_back).setOnClickListener(v -> onBackPressed());
    }

    public void setTitleTxt(String msg){

        ((TextView)findViewById(R.id.tv_title)).setText(msg);
    }

    public void setStatusBarPadding(int left,int right,int bottom) {
        // The left, right and bottom values are dip converted to pixels, while the top padding is
        // the status bar height in raw pixels, which pushes the content below the bar.
        findViewById(R.id.topLayout).setPadding(BaseUtil.dip2px(context,left),getStatusBarHeight(),BaseUtil.dip2px(context,right),BaseUtil.dip2px(context,bottom));
    }

    public void setLeftImg(int res){

        ((ImageView)findViewById(R.id.mGobackImg)).setImageResource(res);
    }

    public void setRightImg(int res){

        ((ImageView)findViewById(R.id.mRightImg)).setImageResource(res);
    }

    public void setRightTxt(String msg){
        findViewById(R.id.mRightTxt).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.mRightTxt)).setText(msg);
    }

    public void setHideLines(){
        findViewById(R.id.mLines).setVisibility(View.GONE);
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; if it does not exist, the
        // id is 0 and result stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        // Twenty pixels are always subtracted, so a 72 px status bar gives 52, and a missing
        // resource gives -20.
        result -= 20;
        return result;
    }
}
