/*
 * Main screen that hosts four bottom tabs (theater, audio theater, service, mine) in one
 * container, switching them by hiding all existing fragments and showing or adding the chosen one
 * in a single transaction. The visible tab index lives in fragmentId, is saved with the instance
 * state, and is restored by looking fragments up again by tag. During init the activity sets push
 * tags and an alias from cached city and login data, and pauses or resumes push according to the
 * cached login flag. loadData asks the presenter for the latest version, and onLoadVersionSuccess
 * may show an update dialog. EventBus messages open the share panel or a search, and a location
 * listener caches the city code that a later init uses as a push tag.
 */
package com.rz.cjr.main.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jzvd.Jzvd;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.jalvonor.common_lib.base.activity.BaseMvpActivity;
import com.jalvonor.common_lib.base.result.LoginResult;
import com.jalvonor.common_lib.base.utils.ActivityManager;
import com.jalvonor.common_lib.base.utils.BaseUtil;
import com.jalvonor.common_lib.base.utils.SharePCach;
import com.jalvonor.common_lib.common.Constants;
import com.jalvonor.common_lib.weight.IosAlertDialog;
import com.rz.cjr.CjrApp;
import com.rz.cjr.R;
import com.rz.cjr.event.AudioResultEvent;
import com.rz.cjr.event.RefreshMoveEvent;
import com.rz.cjr.main.bean.VersionBean;
import com.rz.cjr.main.fragment.AudioTheaterFragment;
import com.rz.cjr.main.fragment.MineFragment;
import com.rz.cjr.main.fragment.ServiceFragment;
import com.rz.cjr.main.fragment.TheaterFragment;
import com.rz.cjr.main.presenter.MainPresenter;
import com.rz.cjr.main.view.MainView;
import com.rz.cjr.utils.BadgeUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements MainView so the presenter can call back into this activity, such as
 * onLoadVersionSuccess; presenter, context and showToast are inherited from the base activity.
 */
public class MainActivity extends BaseMvpActivity<MainPresenter> implements MainView {

    @BindView(R.id.iv_theater)
    ImageView iv_theater;
    @BindView(R.id.tv_theater)
    TextView tv_theater;
    @BindView(R.id.iv_mine)
    ImageView iv_mine;
    @BindView(R.id.tv_dynamic)
    TextView tv_dynamic;
    @BindView(R.id.iv_dynamic)
    ImageView iv_dynamic;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.iv_service)
    ImageView iv_service;
    @BindView(R.id.llShare)
    LinearLayout llShare;
    @BindView(R.id.shoplist_v_mask)
    View shoplistVMask;
    @BindView(R.id.tv_mine)
    TextView tv_mine;
    @BindView(R.id.tvCancel)
    TextView tvCancel;


    /**
     * Each tab fragment is created lazily on first selection and kept afterwards; null means that
     * tab has never been added to the FragmentManager, which hideFragments relies on to skip it.
     */
    private Fragment mTheaterFragment;
    private Fragment mAudioTheaterFragment;
    private Fragment mServiceFragment;
    private Fragment mMineFragment;
    private Fragment mDyamicFragment;
    /**
     * Index of the visible tab: 0 theater, 1 audio theater, 2 service, 3 mine; saved under
     * fragment_id so the same tab comes back after recreation.
     */
    private int fragmentId = 0;
    /**
     * Time in ms of the last back press that showed the exit hint; starting at 0 means the first
     * press always shows the hint instead of exiting.
     */
    private long exitTime = 0;
    /**
     * These animations stay null until setUpAnimation runs from init, and showFiltrateView and
     * hideFiltrateView start them on the share panel and its mask.
     */
    Animation fade_in;
    Animation fade_out;
    Animation out_to_bottom;
    Animation in_from_bottom;
    /**
     * Non-null while the settings dialog from AskForPermission is open; it works as a guard so
     * only one such dialog is built at a time, and each button sets it back to null.
     */
    private AlertDialog.Builder builder;

    @Override
    protected MainPresenter initPresenter() {
        return new MainPresenter(context, this);
    }


    @Override
    protected int initLayoutResID() {
        return R.layout.activity_main;
    }

    @Override
    protected void loadData() {
        // The result arrives through onLoadVersionSuccess, which decides whether to prompt for an
        // update.
        presenter.getVersion();
    }

    @Override
    protected boolean enableEventBus() {
        return true;
    }

    @Override
    protected void init() {
        setStatus();
        setUpAnimation();
        // The city code is written by MyLocationListener after a location fix, so on a first run
        // it can be empty and no tag is set until a later launch.
        String city_code = SharePCach.loadStringCach("location_city_code");
        if (!TextUtils.isEmpty(city_code)){
            Set<String> set = new HashSet<>();
            set.add(city_code);
            // The integer is the JPush sequence number that identifies this tag request; the alias
            // request below uses 2.
            JPushInterface.setTags(CjrApp.getContext(),1,set);
        }

        String loginData = SharePCach.loadStringCach("loginData");
        if (!TextUtils.isEmpty(loginData)){
            Gson gson = new Gson();
            // loginData holds the cached login response as JSON, and its id becomes the push alias
            // for this device.
            LoginResult loginResult = gson.fromJson(loginData, LoginResult.class);
            JPushInterface.setAlias(CjrApp.getContext(),2,loginResult.getId());

        }

        // Push is stopped for logged-out users and resumed once logged in, so notifications follow
        // the cached login flag on every start.
        if (SharePCach.loadBooleanCach("isLogin")){
            JPushInterface.resumePush(CjrApp.getContext());
        }else {
            JPushInterface.stopPush(CjrApp.getContext());
        }

        // Only logged-in users switch off the video player's progress saving; otherwise the static
        // flag keeps whatever value it already has.
        if (SharePCach.loadBooleanCach("isLogin")){
            Jzvd.SAVE_PROGRESS = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a fresh start the theater tab is shown; on recreation onRestoreInstanceState
        // reattaches the existing fragments and selects the saved tab instead, so no duplicate
        // fragments are added.
        if (null == savedInstanceState) {
            setFragment(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Opening the main screen resets any launcher badge count to zero; any exception from the
        // badge helper is ignored so it cannot stop onResume.
        try {
            if (BadgeUtils.badgeNum>0){
                BadgeUtils.badgeNum = 0;
                BadgeUtils.setCount(BadgeUtils.badgeNum,context);
            }
        }catch (Exception e){

        }

        // User info is reloaded on every resume while the login flag is set.
        if (SharePCach.loadBooleanCach("isLogin")){
            presenter.getUserInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareMessage(String msg) {
        // Every String posted on the bus reaches this method; only the share constant opens the
        // share panel, and other strings are ignored.
        if(Constants.MINE_SHOW_SAHRE_POPWINDOW.equals(msg)){
            showFiltrateView(llShare);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioResult(AudioResultEvent event) {
        // Empty results are ignored; otherwise a search over all types opens with the result text
        // as its query.
        if(!TextUtils.isEmpty(event.getResult())){
            SearchActivity.jumpSearch(this,SearchActivity.SEARCH_TYPE_ALL,event.getResult());
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The tab index is written before super so it is part of the saved bundle.
        outState.putInt("fragment_id", fragmentId);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        FragmentManager fManager = getSupportFragmentManager();
        // Fragments survive recreation inside the FragmentManager, so the fields are refilled
        // using the same tags setFragment added them with; the audio theater fragment is stored
        // under the dynamic_fragment tag.
        mTheaterFragment = fManager.findFragmentByTag("theater_fragment");
        mAudioTheaterFragment = fManager.findFragmentByTag("dynamic_fragment");
        mServiceFragment = fManager.findFragmentByTag("service_fragment");
        mMineFragment = fManager.findFragmentByTag("mine_fragment");
        // A missing key yields 0, which falls back to the theater tab.
        setFragment(savedInstanceState.getInt("fragment_id"));
    }

    @OnClick({R.id.linear_theater, R.id.linear_dynamic,R.id.linear_mine, R.id.linear_service,R.id.shoplist_v_mask,R.id.tvCancel,R.id.llShare})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_theater:
                // Tapping the theater tab while it is already visible posts a RefreshMoveEvent
                // instead of switching; a repeat tap on any other tab does nothing.
                if (fragmentId != 0) {
                    setFragment(0);
                }else{
                    EventBus.getDefault().post(new RefreshMoveEvent());
                }
                break;
            case R.id.linear_dynamic:
                if (fragmentId != 1) {
                    setFragment(1);
                }
                break;
            case R.id.linear_service:
                if (fragmentId != 2) {
                    setFragment(2);
                }
                break;
            case R.id.linear_mine:
                if (fragmentId != 3) {
                    setFragment(3);
                }
                break;
            // Both the dimmed mask and the cancel text close the share panel; a click on llShare
            // itself matches no case and is ignored.
            case R.id.shoplist_v_mask:
                hideFiltrateView(llShare);
                break;
            case R.id.tvCancel:
                hideFiltrateView(llShare);
                break;

        }
    }

    @OnClick({R.id.tvWeChat, R.id.tvFriends, })
    public void onShareClick(View v){
        // tvWeChat passes 0 to the presenter and tvFriends passes 1; the panel closes after either
        // choice.
        if(v.getId() == R.id.tvWeChat){
            presenter.shareWeiXin(0);
        }else{
            presenter.shareWeiXin(1);
        }
        hideFiltrateView(llShare);
    }

    /**
     * 设置显示的Fragment页面
     */
    private void setFragment(int index) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Every existing fragment is hidden and its tab reset to the unselected look before the
        // chosen one is shown, so only one tab looks selected. An index outside 0 to 3 leaves
        // everything hidden and fragmentId unchanged.
        hideFragments(transaction);
        switch (index) {
            case 0:
                // The first selection adds the fragment under the tag that onRestoreInstanceState
                // looks up later; later selections only show it again.
                if (mTheaterFragment == null) {
                    mTheaterFragment = new TheaterFragment();
                    transaction.add(R.id.content_frame, mTheaterFragment,
                            "theater_fragment");
                } else {
                    transaction.show(mTheaterFragment);
                }
                // Selected look: green label, selected icon and a content description that
                // announces the tab as selected.
                iv_theater.setBackgroundResource(R.mipmap.icon_theater);
                tv_theater.setTextColor(ContextCompat.getColor(this, R.color.color_3EC655));
                tv_theater.setContentDescription(getResources().getString(R.string.select_theater_name));
                fragmentId = 0;
                break;
            case 1:
                if (mAudioTheaterFragment == null) {
                    mAudioTheaterFragment = new AudioTheaterFragment();
                    transaction.add(R.id.content_frame, mAudioTheaterFragment,
                            "dynamic_fragment");
                } else {
                    transaction.show(mAudioTheaterFragment);
                }
                tv_dynamic.setTextColor(getResources().getColor(R.color.color_3EC655));
                iv_dynamic.setBackgroundResource(R.mipmap.icon_audio_theater_check);
                tv_dynamic.setContentDescription(getResources().getString(R.string.select_message_name));
                fragmentId = 1;
                break;
            case 2:
                if (mServiceFragment == null) {
                    mServiceFragment = new ServiceFragment();
                    transaction.add(R.id.content_frame, mServiceFragment,
                            "service_fragment");
                } else {
                    transaction.show(mServiceFragment);
                }
                tv_service.setTextColor(getResources().getColor(R.color.color_3EC655));
                iv_service.setBackgroundResource(R.mipmap.icon_service_check);
                tv_service.setContentDescription(getResources().getString(R.string.select_service_name));
                fragmentId = 2;
                break;
            case 3:
                if (mMineFragment == null) {
                    mMineFragment = new MineFragment();
                    transaction.add(R.id.content_frame, mMineFragment,
                            "mine_fragment");
                } else {
                    transaction.show(mMineFragment);
                }
                tv_mine.setTextColor(getResources().getColor(R.color.color_3EC655));
                iv_mine.setBackgroundResource(R.mipmap.icon_mine_check);
                tv_mine.setContentDescription(getResources().getString(R.string.select_mine_name));
                fragmentId = 3;
                break;
        }
        // The hide, add and show steps take effect together when the transaction is committed.
        transaction.commit();
    }

    /**
     * 隐藏Fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Only fragments that already exist are hidden and reset; a tab whose fragment is still
        // null keeps its current look.
        if (mTheaterFragment != null) {
            transaction.hide(mTheaterFragment);
            iv_theater.setBackgroundResource(R.mipmap.icon_theater_unselect);
            tv_theater.setTextColor(ContextCompat.getColor(this, R.color.color_949494));
            tv_theater.setContentDescription(getResources().getString(R.string.theater_name));
        }

        if (mAudioTheaterFragment != null) {
            transaction.hide(mAudioTheaterFragment);
            tv_dynamic.setTextColor(getResources().getColor(R.color.color_949494));
            iv_dynamic.setBackgroundResource(R.mipmap.icon_audio_theater_uncheck);
            tv_dynamic.setContentDescription(getResources().getString(R.string.audio_theater_name));
        }

        if (mServiceFragment != null) {
            transaction.hide(mServiceFragment);
            tv_service.setTextColor(getResources().getColor(R.color.color_949494));
            iv_service.setBackgroundResource(R.mipmap.icon_service);
            tv_service.setContentDescription(getResources().getString(R.string.service_name));
        }

        if (mMineFragment != null) {
            transaction.hide(mMineFragment);
            tv_mine.setTextColor(getResources().getColor(R.color.color_949494));
            iv_mine.setBackgroundResource(R.mipmap.icon_mine);
            tv_mine.setContentDescription(getResources().getString(R.string.mine_name));
        }
    }


    /**
     * Returns the cached login flag; when it is false, this also starts the app's quick login flow
     * from this activity before returning.
     */
    private boolean isLogin() {
        if (!SharePCach.loadBooleanCach("isLogin")) {
            CjrApp.getInstance().getQuickLogin().login(this);
            return false;
        }
        return true;
    }

    /*初始化弹出框的显示和隐藏动画*/
    private void setUpAnimation() {
        //从透明到不透明
        fade_in = AnimationUtils.loadAnimation(this, R.anim.common_fade_in);
        //从不透明到透明
        fade_out = AnimationUtils.loadAnimation(this, R.anim.common_fade_out);
        //从屏幕底部移动不见
        out_to_bottom = AnimationUtils.loadAnimation(this, R.anim.common_out_to_bottom);
        //从屏幕底部移动进来
        in_from_bottom = AnimationUtils.loadAnimation(this, R.anim.common_in_from_bottom);
    }

    /*显示选择对话框的动画*/
    private void showFiltrateView(View mFiltrate) {
        // clearAnimation stops any running fade or slide so a quick show after a hide starts
        // cleanly; the view is made visible right after its animation starts.
        shoplistVMask.clearAnimation();
        shoplistVMask.startAnimation(fade_in);
        shoplistVMask.setVisibility(View.VISIBLE);
        mFiltrate.clearAnimation();
        mFiltrate.startAnimation(in_from_bottom);
        mFiltrate.setVisibility(View.VISIBLE);
    }

    /*隐藏选择对话框的动画*/
    private void hideFiltrateView(View mFiltrate) {
        // The views are set GONE at once, while the fade-out and slide-out animations started just
        // before still play on them.
        shoplistVMask.clearAnimation();
        shoplistVMask.startAnimation(fade_out);
        shoplistVMask.setVisibility(View.GONE);
        mFiltrate.clearAnimation();
        mFiltrate.startAnimation(out_to_bottom);
        mFiltrate.setVisibility(View.GONE);
    }


    private void requestPermissions(){
        // The location flag is saved only when the user accepts the prompt, so the explanation
        // dialog keeps appearing until then; cancelling leaves the flag unset.
        boolean location = SharePCach.loadBooleanCach("location");
        if (location){
            return;
        }
        new IosAlertDialog(this).builder().setGone().setTitle("提示")
                .setMsg("无障碍影视想要通过获取您所在城市为您推送相关影视资源，您可以随时开启或关闭此权限。")
                .setNegativeButton("取消", R.color.color_999999, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharePCach.saveBooleanCach("location",true);
                // requestEach emits one Permission per requested name, so location() runs once for
                // each of the two permissions whatever the outcome, and each call starts its own
                // LocationClient.
                new RxPermissions(MainActivity.this)
                        .requestEach(
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.CHANGE_WIFI_STATE
                        )
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                // 无论是否授权都尝试定位
                                location();
                            }
                        });
            }
        }).show();


    }

    /*请求录音的权限*/
    private void requestAudioPermissions(){
        new RxPermissions(this).requestEach(
                        Manifest.permission.RECORD_AUDIO
                )
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // Only a permanent denial, meaning not granted and no rationale to show,
                        // leads to the settings prompt; a grant or a plain denial does nothing.
                        if (permission.granted) {
                            // `permission.name` is granted !
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // Denied permission without ask never again
                        } else {
                          // Denied permission with ask never again, need to go to the settings
                          AskForPermission();
                        }
                    }
                });
    }
    private void AskForPermission() {
        if (builder!=null)
        return;
        builder = new AlertDialog.Builder(this);
        builder.setTitle("您关闭了此应用访问录音的权限，请前往系统设置中打开权限后重试");
        builder.setNegativeButton("取消",(dialogInterface,i)->{builder=null;});
        builder.setPositiveButton("设置",(dialogInterface,i)->{
            // Opens this app's system details screen, addressed by its package name, where the
            // user can turn the permission back on.
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.parse("package:" + getPackageName());
            intent.setData(uri);
            startActivity(intent);
            builder=null;
        });
        builder.create().show();
    }


    @Override
    public void onLoadVersionSuccess(VersionBean bean) {
        if (bean != null) {
            // The prompt appears only when the server versionCode, parsed as an integer, is
            // greater than the installed one: server 12 against installed 11 shows the dialog, 11
            // against 11 does not. An empty code skips the check.
            int appVersionCode = BaseUtil.getAppVersionCode();
            String versionCode = bean.getVersionCode();
            if (TextUtils.isEmpty(versionCode)){
                return;
            }
            if (Integer.parseInt(versionCode) > appVersionCode) {
                IosAlertDialog dialog = new IosAlertDialog(context).builder();
                // A value of "1" makes the update mandatory: the dialog cannot be cancelled,
                // auto-dismiss is off, and it has no cancel button. Any other value gives a
                // dismissible dialog with a cancel button.
                if (bean.getConpel().equals("1")){
                    dialog.setCancelable(false);
                    dialog.setAutoDismiss(false);
                    dialog.setGone().setTitle("发现新版本 " + bean.getVersion())
                            .setMsg(bean.getContext())
                            .setPositiveButton("更新", v -> startDownloadApk(bean.getUrl())).show();
                }else {
                    dialog.setAutoDismiss(true);
                    dialog.setGone().setTitle("发现新版本 " + bean.getVersion())
                            .setMsg(bean.getContext()).setNegativeButton("取消", null)
                            .setPositiveButton("更新", v -> startDownloadApk(bean.getUrl())).show();
                }

            }
        }
    }

    private void startDownloadApk(String url) {
        // The download goes to the appupdate DownloadManager singleton, with a fixed apk file
        // name, the download icon and logging turned off.
        UpdateConfiguration configuration = new UpdateConfiguration()
                .setEnableLog(false);
        DownloadManager manager = DownloadManager.getInstance(this);
        manager.setApkName("disability.apk")
                .setApkUrl(url)
                .setSmallIcon(R.drawable.common_download_version)
                .setConfiguration(configuration)
                .download();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled only on ACTION_DOWN. The first press, or any press more than 2000 ms
        // after the last hint, shows the hint and records exitTime. A press within 2000 ms
        // finishes every activity tracked by ActivityManager. For example, presses at 10000 and
        // 11500 differ by 1500, so the app exits. The event is always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showToast("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                ActivityManager.getInstance().finishAllActivity();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /*定位当前位置*/
    private void location(){
        // Each call builds a new client with high-accuracy mode, address info (which provides the
        // city and area code the listener reads), GPS on and bd09ll coordinates; the result is
        // delivered to MyLocationListener.
        LocationClient locationClient =new LocationClient(getApplicationContext());
        //声明LocationClientOption对象
        LocationClientOption option = new LocationClientOption();
        //设置定位模式为高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //需要返回地址信息
        option.setIsNeedAddress(true);

        option.setOpenGps(true);
        //设置返回经纬度坐标类型 bd09ll：百度经纬度坐标
        option.setCoorType("bd09ll");
        locationClient.setLocOption(option);
        //注册定位监听接口
        locationClient.registerLocationListener(new MyLocationListener());
        locationClient.start();
    }


    /**
     * Receives location fixes and caches the first usable city name and its derived city code for
     * later push tagging.
     */
    public class MyLocationListener extends BDAbstractLocationListener{
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if(bdLocation == null) {
                return;
            }
            String city = bdLocation.getCity();
            String adCode = bdLocation.getAdCode();
            // Example: an area code of 123456 keeps its first four digits and becomes 123400.
            if (!TextUtils.isEmpty(adCode)){
                // 区县代码的后两位换成00，得到城市代码
                adCode = adCode.substring(0,4) + "00";
            }
            String cach_location_city = SharePCach.loadStringCach("location_city");

            // The city and its code are cached only when both are present and no city has been
            // cached yet, so the first usable fix is kept and later fixes never overwrite it; init
            // reads location_city_code on a later start.
            if ( !TextUtils.isEmpty(adCode) && !TextUtils.isEmpty(city) && TextUtils.isEmpty(cach_location_city)){
                SharePCach.saveStringCach("location_city",city);
                SharePCach.saveStringCach("location_city_code",adCode);
            }

        }
    }


}
