/*
 * Shows one job's details in a WebView and lets the user enroll in that job. The job record comes
 * from the launching Intent under "records". loadData reads it, builds the WebView inside web_ly,
 * loads the details page for the job's id, and shows the enrolled label when the record's isEnroll
 * is "1". Tapping the apply area calls the presenter's getEnroll if the cached login flag is set
 * and opens quick login otherwise; onLoadEnrollSuccess then switches the label to the enrolled
 * state. The WebView is created in code, so onDestroy removes and destroys it.
 */
package com.rz.cjr.service.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvonor.common_lib.base.activity.BaseMvpActivity;
import com.jalvonor.common_lib.base.utils.SharePCach;
import com.jalvonor.common_lib.common.Constants;
import com.rz.cjr.CjrApp;
import com.rz.cjr.R;
import com.rz.cjr.service.bean.JobBean;
import com.rz.cjr.service.presenter.WorkPresenter;
import com.rz.cjr.service.view.WorkView;

public class WorkDetailsActivity extends BaseMvpActivity<WorkPresenter> implements WorkView {

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.web_ly)
    LinearLayout mWebLy;
    @BindView(R.id.mApply_tv)
    TextView mApplyTv;
    @BindView(R.id.mApply_fl)
    FrameLayout mApplyFl;
    private WebView mWebView;
    /**
     * Job passed from the list screen; it also supplies the id for the details URL and for the
     * enroll request.
     */
    private JobBean.RecordsBean records;

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_work_details;
    }

    @Override
    protected WorkPresenter initPresenter() {
        return new WorkPresenter(context, this);
    }

    @Override
    protected void loadData() {


        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // The Intent must carry extras; a launch without a Bundle throws NullPointerException
        // here.
        records = (JobBean.RecordsBean) extras.getSerializable("records");
        extras.getBoolean("isShow", true);
        // Without a record, no WebView is created and the label keeps its layout default.
        if (records != null) {
            initWebView();
            // Only the string "1" counts as enrolled; the label text and leading icon then match
            // what onLoadEnrollSuccess sets.
            if (records.getIsEnroll().equals("1")){
                mApplyTv.setText("已报名，请等待联系");
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_work_yes);
                mApplyTv.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
            }


        }
    }

    @Override
    protected void init() {
        setStatus();
        setStatusBarPadding(0, 0, 0);
        setTitleTxt("工作详情");
        setBackClick();

    }

    /**
     * The list callbacks of the shared WorkView interface have no use on this screen.
     */
    @Override
    public void onLoadWorkListSuccess(JobBean jobBean) {

    }

    @Override
    public void onLoadWorkListFailed() {

    }

    @Override
    public void onLoadEnrollSuccess() {
        mApplyTv.setText("已报名，请等待联系");
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_work_yes);
        mApplyTv.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
    }

    @OnClick({R.id.mApply_fl})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mApply_fl:
                boolean isLogin = SharePCach.loadBooleanCach("isLogin");
                if (isLogin){
                    // Sends the job's id; the label changes only when the presenter reports
                    // success.
                    presenter.getEnroll(records.getId());
                }else {
                    CjrApp.getInstance().getQuickLogin().login(this);
                }
                break;
        }
    }

    private void initWebView() {

        // Created with the application context and added to web_ly in code instead of being
        // declared in the layout.
        this.mWebView = new WebView(getApplicationContext());
        mWebLy.addView(mWebView);

        WebSettings webSettings = mWebView.getSettings();

        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//缓存
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //让WebView支持DOM storage API
        webSettings.setDomStorageEnabled(true);
        //使用宽视口
        webSettings.setUseWideViewPort(true);
        //内容缩放至屏幕宽度
        webSettings.setLoadWithOverviewMode(true);
        //设置WebView缩放按钮不可见
        webSettings.setBuiltInZoomControls(false);
        //提高渲染优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollbarOverlay(true);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);// 滚动条覆盖显示在视图边缘


        // Copies page-load progress, from 0 to 100, onto the progress bar.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) { // scheme: 链接另交给系统打开，不再在当前 WebView 中加载

                // Links with the scheme: prefix go to an external app through ACTION_VIEW, and
                // returning true keeps this WebView from loading them; if no app can handle the
                // link, it is dropped. Other URLs return false, so the WebView loads them itself.
                if (url.startsWith("scheme:") || url.startsWith("scheme:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // 没有应用能打开该链接
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {//页面加载完成
                // The bar is shown on every page start and hidden on every finish, so it also
                // covers navigations inside the page.
                mProgressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }
        });
        // The page address is the configured base URL with the job id appended directly.
        mWebView.loadUrl(Constants.H5.WORK_DETAILS_URL + records.getId());

    }

    @Override
    protected void onDestroy() {
        // Removed from its parent before being destroyed; the WebView is null when loadData found
        // no record.
        if (mWebView != null) {
            mWebLy.removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
