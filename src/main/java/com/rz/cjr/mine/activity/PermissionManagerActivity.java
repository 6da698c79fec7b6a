/*
 * Shows the app's permissions with a granted or not-granted state for each, and rebuilds the list
 * on every onResume so that changes made in system settings appear when the user returns. Tapping
 * any row opens the app's system details page, where the user changes permissions. There is no
 * presenter, and loadData does nothing.
 */
package com.rz.cjr.mine.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.activity.BaseMvpActivity;
import com.rz.cjr.R;
import com.rz.cjr.mine.adapters.PermissonAdapter;
import com.rz.cjr.mine.bean.PermissonBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class PermissionManagerActivity extends BaseMvpActivity implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Filled in by PermissionManagerActivity_ViewBinding.
     */
    @BindView(R.id.message_rv)
    RecyclerView mMessageRv;
    private PermissonAdapter permissonAdapter;

    public static void launch(Context context) {
        Intent starter = new Intent(context, PermissionManagerActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_permission_manager;
    }

    @Override
    protected void init() {
        setStatus();
        setTitleTxt("权限设置");
        setBackClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding here rather than in init lets the list reflect changes the user made in
        // system settings.
        intiAdapter();
    }

    /**
     * Each bean holds an id, a label, 1 if granted or 0 if not, and a description. The result is
     * computed fresh from the current permission state on each call.
     */
    private List<PermissonBean> getDatas() {
        List<PermissonBean> permissonBeans = new ArrayList<>();
        // isGranted only checks the current state and never shows a request dialog.
        RxPermissions rxPermissions = new RxPermissions(this);
        //相机权限
        PermissonBean vedioCameraPermisson = new PermissonBean(1, "相机", rxPermissions.isGranted(Manifest.permission.CAMERA) ? 1 : 0, "帮助您完成音视频信息发布或更改头像，关闭后，将无法使用与该权限相关的功能");
        permissonBeans.add(vedioCameraPermisson);
        //位置权限
        PermissonBean locationPermisson = new PermissonBean(2, "位置信息", rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION) ? 1 : 0, "用于定位向您推荐当前所在地区的影片信息，以便提升预览体验");
        permissonBeans.add(locationPermisson);
        //麦克风权限
        PermissonBean micPermisson = new PermissonBean(2, "麦克风", rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO) ? 1 : 0, "用于进行语音搜索影片信息");
        permissonBeans.add(micPermisson);
        //存储SD卡权限
        PermissonBean storagePermisson = new PermissonBean(3, "存储", rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) ? 1 : 0, "帮助您完成头像修改，关闭后将无法使用与该权限相关的功能");
        permissonBeans.add(storagePermisson);
        //自定义（新消息通知）
        PermissonBean notice = new PermissonBean(4, "新消息通知", checkNotifyPermition() ? 1 : 0, "当我们有最新的活动消息时会给您消息推送，关闭后将不会给您推送最新的影视资讯");
        permissonBeans.add(notice);
        return permissonBeans;
    }

    /**
     * 判断通知权限
     *
     * @return True 允许推送
     */
    private boolean checkNotifyPermition() {
        // Returns false when the user has turned off notifications for this app.
        return NotificationManagerCompat.from(this).areNotificationsEnabled();
    }

    private void intiAdapter() {
        // Each call makes a new layout manager and adapter and replaces the old ones.
        mMessageRv.setLayoutManager(new LinearLayoutManager(this));
        permissonAdapter = new PermissonAdapter(R.layout.item_permisson, getDatas());
        permissonAdapter.setOnItemClickListener(this);
        mMessageRv.setAdapter(permissonAdapter);
    }

    @Override
    protected void loadData() {


    }

    @Override
    protected BasePresenter initPresenter() {
        // Returns null because this screen has no presenter.
        return null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the same settings page whichever row is tapped; the position is ignored.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI tells the settings screen which app's details to show.
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }
}
