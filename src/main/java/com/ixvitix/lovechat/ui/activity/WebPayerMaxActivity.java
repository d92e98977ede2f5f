package com.ixvitix.lovechat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.ixvitix.lovechat.databinding.ActivityWebPayerMaxBinding;
import com.ixvitix.lovechat.ui.base.BaseActivity;
import com.ixvitix.lovechat.viewmodel.BaseViewModel;

public class WebPayerMaxActivity extends BaseActivity<BaseViewModel> {
    private ActivityWebPayerMaxBinding mBinding;
    /**
     * Key under which callers put the page URL.
     */
    public static final String PARAM_URL = "param_url";

    @Override
    protected void initView() {
        mBinding = ActivityWebPayerMaxBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }
    @Override
    protected void initStatusBar() {
        super.initStatusBar();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra(PARAM_URL);
        initWebView();
        // initWebView must run first so the first load already uses the custom clients and
        // settings.
        mBinding.webview.loadUrl(url);
    }


    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            mBinding.progressbar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mBinding.progressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only an all-lowercase or all-uppercase prefix matches. A missing status parameter
            // yields a null extra. Returning true stops the WebView from loading the app URL
            // itself.
            if (url.startsWith("app://") || url.startsWith("APP://")){
                Intent intent = new Intent();
                Uri uri = Uri.parse(url);
                String status = uri.getQueryParameter("status");
                intent.putExtra("status", status);
                setResult(RESULT_OK, intent);
                finish();
                return true;
            }
            // Every other URL gets the default handling.
            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // The alert is confirmed at once, so page script continues without waiting for the
            // dialog's button.
            AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
            b.setMessage(message).setPositiveButton("Confirm", null);
            b.setCancelable(false);
            b.create().show();
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i("ansen", "网页标题:" + title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress runs from 0 to 100 for the current page.
            mBinding.progressbar.setProgress(newProgress);
        }
    };


    private void initWebView() {

        mBinding.webview.setWebChromeClient(webChromeClient);
        mBinding.webview.setWebViewClient(webViewClient);
        //设置WebView支持javascript
        WebSettings settings = mBinding.webview.getSettings();
        settings.setJavaScriptEnabled(true);//启用js
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//允许js自动打开窗口

        settings.setPluginState(WebSettings.PluginState.ON);//设置是否支持插件
        settings.setBuiltInZoomControls(true);//设置缩放控件有效
        settings.setSupportZoom(true);//设置是否可缩放
        settings.setDisplayZoomControls(false);//设置内置的缩放控件隐藏，如果setBuiltInZoomControls不设置true的话这个没效果
        settings.setTextZoom(100);
        settings.setSaveFormData(true);
        settings.setUseWideViewPort(true);//支持viewport
        settings.setLoadWithOverviewMode(true);//以概览模式加载页面


        //禁止访问文件
        settings.setAllowFileAccess(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21, compatibility mode lets some insecure subresources load on secure
            // pages, and this WebView accepts third-party cookies.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(mBinding.webview, true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccessFromFileURLs(false);
        }
        settings.setAppCacheEnabled(true);
        // The cache lives in the app's private "cache" directory, capped at 1024 * 1024 * 20 =
        // 20,971,520 bytes.
        String appCache = getDir("cache", Context.MODE_PRIVATE).getPath();
        settings.setAppCachePath(appCache);
        settings.setAppCacheMaxSize(1024 * 1024 * 20);
        settings.setDomStorageEnabled(true);//启用DOM存储
        settings.setDatabaseEnabled(true);//启用数据库存储
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        //移除系统注入的js接口
        try {
            // Removals run in order; any exception skips the rest and is ignored.
            mBinding.webview.removeJavascriptInterface("searchBoxJavaBridge_");
            mBinding.webview.removeJavascriptInterface("accessibility");
            mBinding.webview.removeJavascriptInterface("accessibilityTraversal");
        } catch (Exception e1) {
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBinding.webview.enableSlowWholeDocumentDraw();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i("ansen", "是否有上一个页面:" + mBinding.webview.canGoBack());
        if (mBinding.webview.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {//点击返回按钮的时候判断有没有上一页
            mBinding.webview.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Stops loading and destroys the WebView while the binding is still in place, before the
        // base teardown.
        mBinding.webview.stopLoading();
        mBinding.webview.destroy();
        super.onDestroy();

    }

}
