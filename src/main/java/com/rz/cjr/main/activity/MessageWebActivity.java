package com.rz.cjr.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.jalvonor.common_lib.base.activity.BaseMvpActivity;
import com.rz.cjr.R;
import com.rz.cjr.mine.bean.TextResultBean;
import com.rz.cjr.mine.presenter.AboutUsePresenter;
import com.rz.cjr.mine.view.AboutUseView;

/**
 * A message of type "2" (a page rather than a line of text): its title on the title bar and its
 * text, fetched from the server by the message id (AboutUsePresenter.getText), shown as a page.
 */
public class MessageWebActivity extends BaseMvpActivity<AboutUsePresenter> implements AboutUseView {

    private static final String MESSAGE_TITLE = "title";
    private static final String MESSAGE_ID = "id";

    private ProgressBar mProgressBar;
    private LinearLayout mWebLy;
    private WebView mWebView;

    /**
     * Starts the screen (callers ignore any result).
     */
    public static void getStartIntent(Context context, String title, String id) {
        Intent intent = new Intent(context, MessageWebActivity.class);
        intent.putExtra(MESSAGE_TITLE, title);
        intent.putExtra(MESSAGE_ID, id);
        context.startActivity(intent);
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.message_web_activity;
    }

    @Override
    protected AboutUsePresenter initPresenter() {
        return new AboutUsePresenter(context, this);
    }

    @Override
    protected void init() {
        setStatus();
        setStatusBarPadding(0, 0, 0);
        setTitleTxt(getIntent().getStringExtra(MESSAGE_TITLE));
        setBackClick();
        mProgressBar = findViewById(R.id.progressBar);
        mWebLy = findViewById(R.id.web_ly);
        initWebView();
    }

    @Override
    protected void loadData() {
        presenter.getText(getIntent().getStringExtra(MESSAGE_ID));
    }

    private void initWebView() {
        mWebView = new WebView(getApplicationContext());
        mWebLy.addView(mWebView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }
        });
    }

    @Override
    public void onLoadTextSuccess(TextResultBean textResult) {
        if (textResult == null || TextUtils.isEmpty(textResult.text)) {
            return;
        }
        mWebView.loadDataWithBaseURL(null, textResult.text, "text/html", "utf-8", null);
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebLy.removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
