/*
 * Shows a web page in a WebView with its own back arrow and a progress bar, and sets a dark-font
 * status bar through ImmersionBar. startEasyWebViewActivity2 passes a title and URL as intent
 * extras. initData takes the URL, decodes it from UTF-8 percent-encoding, and calls initWebView,
 * which sets broader web settings than the plain WebView and posts the load 100 ms later. The
 * client fields switch the progress bar on at page start and off at page finish, feed it load
 * progress, and turn JavaScript alerts into native dialogs. The Back key steps through the page
 * history, and onDestroy stops and destroys the WebView.
 */
package com.ixvitix.lovechat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.ixvitix.lovechat.databinding.ActivityEasyWebView2Binding;
import com.ixvitix.lovechat.ui.base.BaseActivity;
import com.ixvitix.lovechat.viewmodel.BaseViewModel;
import com.gyf.immersionbar.ImmersionBar;
import com.yeahlead.lib_logger.manager.LoggerManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 新WebView
 */
public class EasyWebViewActivity2 extends BaseActivity<BaseViewModel> {
    private ActivityEasyWebView2Binding mBinding;
    /**
     * The starter method writes both keys, and initData reads only the URL key back.
     */
    private static final String INTENT_WEB_VIEW_TITLE = "intent_web_view_title";
    private static final String INTENT_WEB_VIEW_URL   = "intent_web_view_url";

    private String mUrl;


    /**
     * 启动EasyWebViewActivity2
     */
    public static void startEasyWebViewActivity2(Context context, String title, String url){
        Intent intent = new Intent(context, EasyWebViewActivity2.class);
        intent.putExtra(INTENT_WEB_VIEW_TITLE, title);
        intent.putExtra(INTENT_WEB_VIEW_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void initStatusBar() {
        // Status-bar text and icons are dark, and the library's automatic dark-mode adjustment is
        // switched on.
        ImmersionBar.with(this).statusBarDarkFont(true)
                .autoDarkModeEnable(true).init();
    }

    @Override
    protected void initView() {
        mBinding = ActivityEasyWebView2Binding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initListener() {
        // Calls onBackPressed directly, so the arrow closes the screen without walking back
        // through the WebView history the way the hardware Back key does.
        mBinding.leftBack.setOnClickListener(view -> onBackPressed());
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mUrl = intent.getStringExtra(INTENT_WEB_VIEW_URL);
        try {
            // Decoding turns escapes back into characters: "%2F" becomes "/" and "%3D" becomes
            // "=". A literal "+" becomes a space, so the URL should arrive encoded exactly once.
            mUrl = URLDecoder.decode(mUrl, "UTF-8");
            LoggerManager.getInstance().e("URL = " +mUrl);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always available on Android, so this branch does not run in practice. If it
            // did, mUrl would keep the raw extra.
            e.printStackTrace();
        }

        initWebView();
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
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            // The default result lets followed links load inside this WebView.
            return super.shouldOverrideUrlLoading(webView, s);
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient(){
        @Override
        public boolean onJsAlert(WebView webView, String s, String s1, final JsResult jsResult) {
            // The alert text comes in s1. The JsResult is confirmed as soon as the dialog is
            // shown, so the script does not wait for Confirm, which only dismisses the dialog.
            // Returning true suppresses WebView's own alert.
            final AlertDialog.Builder builderAlert = new AlertDialog.Builder(webView.getContext());
            builderAlert.setMessage(s1)
                    .setPositiveButton("Confirm",null);
            builderAlert.setCancelable(false);

            builderAlert.create().show();
            jsResult.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
            Log.i("ansen", "网页标题:"+s);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            mBinding.progressbar.setProgress(newProgress);
        }

    };

    private void initWebView() {
        mBinding.wvWebview.setWebChromeClient(webChromeClient);
        mBinding.wvWebview.setWebViewClient(webViewClient);
        WebSettings webSettings = mBinding.wvWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);//开启JavaScript支持
        // Allows window.open from scripts to run without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);// 设置可以支持缩放
        // Together with the wide viewport on the next line, pages follow their viewport meta tag
        // and start zoomed out to fit the screen width.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);// 设置出现缩放工具
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setDisplayZoomControls(true);
        // Turns on localStorage and sessionStorage, which many script-driven pages need in order
        // to run.
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // Stale cached copies are preferred, and the network is used only on a cache miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // The load is deferred 100 ms through the root view's handler and reads the decoded mUrl
        // when it runs.
        mBinding.getRoot().postDelayed(() -> {
            mBinding.wvWebview.loadUrl(mUrl);
        }, 100);
    }

    /**
     * 按键响应，在WebView中查看网页时，按返回键的时候按浏览历史退回,如果不做此项处理则整个WebView返回退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i("ansen", "是否有上一个页面:"+mBinding.wvWebview.canGoBack());
        // Only Back with history available is consumed. Other keys, or Back on the first page,
        // fall through to super and close the screen.
        if (mBinding.wvWebview.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            //返回上一页面
            mBinding.wvWebview.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops any load and destroys the WebView before the activity's own teardown.
        mBinding.wvWebview.stopLoading();
        mBinding.wvWebview.destroy();
        super.onDestroy();
    }
}
