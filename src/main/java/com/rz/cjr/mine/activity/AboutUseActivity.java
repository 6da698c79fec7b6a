package com.rz.cjr.mine.activity;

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
 * Shows a document under the given title: an H5 page (service terms, privacy policy, cancellation
 * agreement, permission note) when "web_url" is a web address, otherwise the text the server keeps
 * under that code ("private", "third"), fetched with AboutUsePresenter.getText.
 */
public class AboutUseActivity extends BaseMvpActivity<AboutUsePresenter> implements AboutUseView {

    /**
     * Extra keys; PrivacyActivity also starts this screen with a Bundle holding them.
     */
    public static final String TITLE = "title";
    public static final String WEB_URL = "web_url";

    private ProgressBar mProgressBar;
    private LinearLayout mWebLy;
    private WebView mWebView;
    private String mUrl;

    /**
     * url is either a page address or the code of a server text.
     */
    public static void launch(Context context, String title, String url) {
        Intent intent = new Intent(context, AboutUseActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(WEB_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.about_use_activity;
    }

    @Override
    protected AboutUsePresenter initPresenter() {
        return new AboutUsePresenter(context, this);
    }

    @Override
    protected void init() {
        setStatus();
        setStatusBarPadding(0, 0, 0);
        setTitleTxt(getIntent().getStringExtra(TITLE));
        setBackClick();
        mProgressBar = findViewById(R.id.progressBar);
        mWebLy = findViewById(R.id.web_ly);
        mUrl = getIntent().getStringExtra(WEB_URL);
        initWebView();
    }

    @Override
    protected void loadData() {
        if (mUrl != null && (mUrl.startsWith("http://") || mUrl.startsWith("https://"))) {
            mWebView.loadUrl(mUrl);
        } else {
            // Not an address: the server holds the text under this code.
            mProgressBar.setVisibility(View.GONE);
            presenter.getText(mUrl);
        }
    }

    private void initWebView() {
        // Added in code with the application context, as in WorkDetailsActivity.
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

    /**
     * The text may carry HTML markup, so it is shown in the WebView as a page.
     */
    @Override
    public void onLoadTextSuccess(TextResultBean textResult) {
        if (textResult == null || TextUtils.isEmpty(textResult.text)) {
            return;
        }
        mWebView.loadDataWithBaseURL(null, textResult.text, "text/html", "utf-8", null);
    }

    @Override
    public void onBackPressed() {
        // Links followed inside the page are walked back first.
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
