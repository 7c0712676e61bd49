/*
 * Shows a full-screen hospital web page with no title bar. The address arrives as the "argument"
 * extra, goes through UrlUtil.toServer, and loads in a WebView with JavaScript, wide viewport and
 * zoom enabled. Back steps through the WebView history before closing the activity.
 */
package com.taldatec.mediclapartner.ui.registration;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taldatec.mediclapartner.R;
import com.taldatec.mobolibrary.util.UrlUtil;

public class HospitalWebActivity extends Activity {

    private WebView webView;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.blood_h5_frg);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without extras the WebView is never looked up or loaded.
            url = (String) extras.getSerializable("argument");
          initWebView();
        }
    }

    private void initWebView() {
        webView=(WebView)findViewById(R.id.webview_ads);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);// 设置显示缩放按钮
        webView.getSettings().setSupportZoom(true);
        webView.setWebViewClient(new WebViewClient());
        // 借助自定义客户端加载传入的地址
        HospitalWebViewClient hospitalWebViewClient=new HospitalWebViewClient();
        // The custom client is not installed on the WebView. Its shouldOverrideUrlLoading is
        // called once, directly, only to load the first address, and later link taps go to the
        // plain WebViewClient set above.
        hospitalWebViewClient.shouldOverrideUrlLoading(webView,url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with history moves one page back and consumes the key. Back with no history
        // finishes the activity. Every other key returns false and is not handled here.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    /**
     * Maps each requested address through UrlUtil.toServer and loads it in the same view.
     */
    private class HospitalWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(UrlUtil.toServer(url));// 根据传入的参数再去加载新的网页
            return true; // 表示当前WebView可以处理打开新网页的请求，不用借助系统浏览器
        }
    }

}
