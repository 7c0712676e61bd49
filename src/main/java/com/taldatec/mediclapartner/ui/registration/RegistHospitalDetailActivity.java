/*
 * Shows a hospital detail web page. The "argument" extra is taken as an address, mapped through
 * UrlUtil.toServer, and loaded in a WebView with JavaScript, file access and zoom enabled. Links
 * tapped inside the page go through DetailWebViewClient, which maps them the same way and keeps
 * them in this WebView.
 */
package com.taldatec.mediclapartner.ui.registration;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taldatec.mediclapartner.R;
import com.taldatec.mobolibrary.ui.base.BaseActivity;
import com.taldatec.mobolibrary.util.UrlUtil;

public class RegistHospitalDetailActivity extends BaseActivity {

    private WebView webView;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.regist_hospital_detail_act);
        // getExtras() is null when the intent carries no extras, so it is checked before
        // containsKey. The view lookup and the load happen only when the key is present.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("argument")) {
            url = (String) getIntent().getExtras().getSerializable("argument");
            initWebView();
        }
    }
    public void initWebView() {
        webView = (WebView) findViewById(R.id.wv_repository);
        WebSettings webSettings = webView.getSettings();//获取webview的设置类对象
        webSettings.setJavaScriptEnabled(true);//可以执行js
        webSettings.setAllowFileAccess(true);//可以访问文件
        webSettings.setBuiltInZoomControls(true);//网页可缩放
        webView.loadUrl(UrlUtil.toServer(url));//加载网页
        webView.setWebViewClient(new DetailWebViewClient());//拦截页面内的超链接，链接继续使用WebView显示
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same back handling as HospitalWebActivity: history first, then finish. Other keys return
        // false. Without the "argument" extra there is no page, so back only finishes.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    /**
     * Returning true marks the navigation as handled here. The new address goes through
     * UrlUtil.toServer, like the first one.
     */
    private class DetailWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(UrlUtil.toServer(url));
                return true;
        }
    }
}
