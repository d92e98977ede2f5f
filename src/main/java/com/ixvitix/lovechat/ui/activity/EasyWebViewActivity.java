/*
 * Shows one web page in a WebView under a title bar, with a progress bar that tracks the load.
 * startEasyWebViewActivity puts the title and URL into intent extras. initData reads them back,
 * sets the title, configures the WebView and posts the page load 800 ms later. The two client
 * fields show and hide the progress bar as pages start and finish, feed it progress, and turn
 * JavaScript alerts into native dialogs. The hardware Back key steps through the WebView history
 * before the screen closes, and onDestroy stops and destroys the WebView.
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

import com.ixvitix.lovechat.databinding.ActivityEasyWebViewBinding;
import com.ixvitix.lovechat.ui.base.BaseActivity;
import com.ixvitix.lovechat.viewmodel.BaseViewModel;

public class EasyWebViewActivity extends BaseActivity<BaseViewModel> {
    private ActivityEasyWebViewBinding mBinding;
    /**
     * The starter method and initData share these keys; if either side used a different string,
     * the title or URL would arrive as null.
     */
    private static final String INTENT_WEB_VIEW_TITLE = "intent_web_view_title";
    private static final String INTENT_WEB_VIEW_URL   = "intent_web_view_url";

    /**
     * Filled from the intent in initData and read again when the delayed load runs, which may
     * first rewrite it.
     */
    private String mUrl;


    /**
     * 启动EasyWebViewActivity
     */
    public static void startEasyWebViewActivity(Context context, String title, String url){
        Intent intent = new Intent(context, EasyWebViewActivity.class);
        intent.putExtra(INTENT_WEB_VIEW_TITLE, title);
        intent.putExtra(INTENT_WEB_VIEW_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mBinding = ActivityEasyWebViewBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initListener() {
        // This calls onBackPressed directly and does not go through onKeyDown, so the title-bar
        // icon leaves the screen without stepping back through the page history.
        mBinding.titlebar.setLeftIvClickListener(view -> onBackPressed());
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mUrl = intent.getStringExtra(INTENT_WEB_VIEW_URL);
        String title = intent.getStringExtra(INTENT_WEB_VIEW_TITLE);
        mBinding.titlebar.setTitlebarTitle(title);
        // Runs after mUrl is assigned, because the load that initWebView posts reads mUrl.
        initWebView();
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            // The progress bar stays visible from onPageStarted until this call, so it covers each
            // navigation inside the WebView.
            mBinding.progressbar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mBinding.progressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            // Keeps the default result, so links the user follows open inside this WebView rather
            // than in an outside browser.
            return super.shouldOverrideUrlLoading(webView, s);
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient(){
        @Override
        public boolean onJsAlert(WebView webView, String s, String s1, final JsResult jsResult) {
            // The alert text arrives in s1 and goes into a dialog the user cannot cancel, with a
            // Confirm button that only dismisses it. The JsResult is confirmed at once, so the
            // page's script goes on without waiting for the tap. Returning true stops WebView from
            // showing its own alert.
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
            // WebView reports progress from 0 to 100, and the value is passed to the bar
            // unchanged.
            mBinding.progressbar.setProgress(newProgress);
        }

    };

    private void initWebView() {
        mBinding.wvWebview.setWebChromeClient(webChromeClient);
        mBinding.wvWebview.setWebViewClient(webViewClient);
        WebSettings webSettings = mBinding.wvWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);//开启JavaScript支持
        webSettings.setSupportZoom(true);// 设置可以支持缩放
        webSettings.setBuiltInZoomControls(true);// 设置出现缩放工具
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setDisplayZoomControls(true);
        // Cached copies are used even when stale, and the network is used only when nothing is
        // cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        mBinding.getRoot().postDelayed(() -> {
            if(mUrl.contains("baidu.com")){
                mUrl = "https://www.baidu.com";
            }
            mBinding.wvWebview.loadUrl(mUrl);
        }, 800);
    }

    /**
     * 按键响应，在WebView中查看网页时，按返回键的时候按浏览历史退回,如果不做此项处理则整个WebView返回退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i("ansen", "是否有上一个页面:"+mBinding.wvWebview.canGoBack());
        // The key is consumed only when it is Back and the WebView has history. Any other key, or
        // Back on the first page, goes to super, which closes the screen.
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
        // Loading stops before destroy, and both happen before super.onDestroy, while mBinding
        // still holds the view.
        mBinding.wvWebview.stopLoading();
        mBinding.wvWebview.destroy();
        super.onDestroy();
    }
}
