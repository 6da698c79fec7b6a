/*
 * Builds the about screen from two layouts, fills in the installed version, runs an update check
 * when asked and opens the privacy screen. initLayoutView sets the layout through data binding,
 * and init then fills the version row. onLoadVersionSuccess compares version codes and shows
 * either an update dialog, whose button hands the APK address to the download manager, or a toast.
 */
package com.rz.cjr.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;
import com.jalvonor.common_lib.base.activity.BaseMvpActivity;
import com.jalvonor.common_lib.base.utils.BaseUtil;
import com.jalvonor.common_lib.weight.IosAlertDialog;
import com.rz.cjr.R;
import com.rz.cjr.databinding.ActivityMineAboutUsBinding;
import com.rz.cjr.main.bean.VersionBean;
import com.rz.cjr.mine.presenter.AboutUsPresenter;
import com.rz.cjr.mine.view.AboutUsView;

/**
 * 关于: logo, name and installed version of the app; checks the server for a newer version
 * (AboutUsPresenter.getVersion) and opens the service terms / privacy policy (PrivacyActivity).
 */
public class AboutAppActivity extends BaseMvpActivity<AboutUsPresenter> implements AboutUsView {

    /**
     * Set once by initLayoutView; the null check there keeps a second call from inflating the rows
     * again.
     */
    private ActivityMineAboutUsBinding mBinding;

    public static void launch(Context context) {
        Intent intent = new Intent(context, AboutAppActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected AboutUsPresenter initPresenter() {
        // The activity is passed both as the context and as the view that receives results.
        return new AboutUsPresenter(this, this);
    }

    /**
     * activity_mine_about_us holds the title bar, logo and name; the version and the rows come
     * from about_app_rows, added below them.
     */
    @Override
    protected boolean initLayoutView() {
        if (mBinding == null) {
            mBinding = DataBindingUtil.setContentView(this, R.layout.activity_mine_about_us);
            // The third argument true attaches the rows to the binding root, so that root must be
            // a ViewGroup or the cast throws.
            LayoutInflater.from(this).inflate(R.layout.about_app_rows, (ViewGroup) mBinding.getRoot(), true);
        }
        return true;
    }

    @Override
    protected void init() {
        setStatus();
        setTitleTxt("关于");
        setBackClick();
        TextView versionTv = findViewById(R.id.about_app_version_tv);
        // Example: a version name of 1.2.0 shows as 当前版本：V1.2.0.
        versionTv.setText("当前版本：V" + BaseUtil.getVersionName());
    }

    @Override
    protected void loadData() {

    }

    public void onCheckVersionClicked(View view) {
        // Sends a new version request on each tap.
        presenter.getVersion();
    }

    public void onPrivacyClicked(View view) {
        PrivacyActivity.launch(this);
    }

    /**
     * Same rule as MainActivity: a larger server version code offers the update, and conpel "1"
     * makes it compulsory.
     */
    @Override
    public void onLoadVersionSuccess(VersionBean bean) {
        // A missing bean or an empty code ends here with neither a dialog nor a toast.
        if (bean == null || TextUtils.isEmpty(bean.getVersionCode())) {
            return;
        }
        // Example: a server code of "12" against installed code 11 offers the update, while 11 or
        // lower shows the toast; parseInt throws NumberFormatException for a code that is not a
        // decimal integer.
        if (Integer.parseInt(bean.getVersionCode()) > BaseUtil.getAppVersionCode()) {
            IosAlertDialog dialog = new IosAlertDialog(context).builder();
            if ("1".equals(bean.getConpel())) {
                // With cancelling and auto-dismiss both off and no negative button, the update
                // button is the only action offered.
                dialog.setCancelable(false);
                dialog.setAutoDismiss(false);
                dialog.setGone().setTitle("发现新版本 " + bean.getVersion())
                        .setMsg(bean.getContext())
                        .setPositiveButton("更新", v -> startDownloadApk(bean.getUrl())).show();
            } else {
                // Optional update: auto-dismiss is on, and the 取消 button has no action of its own.
                dialog.setAutoDismiss(true);
                dialog.setGone().setTitle("发现新版本 " + bean.getVersion())
                        .setMsg(bean.getContext()).setNegativeButton("取消", null)
                        .setPositiveButton("更新", v -> startDownloadApk(bean.getUrl())).show();
            }
        } else {
            showToast("当前已是最新版本");
        }
    }

    private void startDownloadApk(String url) {
        // Downloads with logging off; the file is saved as disability.apk from the given URL.
        UpdateConfiguration configuration = new UpdateConfiguration()
                .setEnableLog(false);
        DownloadManager manager = DownloadManager.getInstance(this);
        manager.setApkName("disability.apk")
                .setApkUrl(url)
                .setSmallIcon(R.drawable.common_download_version)
                .setConfiguration(configuration)
                .download();
    }
}
