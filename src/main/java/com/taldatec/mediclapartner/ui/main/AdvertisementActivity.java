/*
 * Shows one advertisement's page in a WebView. The Advertisement arrives as the Serializable extra
 * "argument". Its id and the logged-in user's token are put into a request URL, which
 * UrlUtil.toServer turns into the address that is loaded. JavaScript and zoom are enabled, and
 * pages open inside the WebView.
 */
package com.taldatec.mediclapartner.ui.main;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.Advertisement;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mobolibrary.ui.base.BaseActivity;
import com.taldatec.mobolibrary.util.UrlUtil;

public class AdvertisementActivity extends BaseActivity {

    private Advertisement advertisement;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_advertisement_act);
        Bundle b = this.getIntent().getExtras();
        if (b != null) {
            advertisement = (Advertisement) b.getSerializable("argument");
        }
        // The toolbar is set up before the WebView; both need the content view set just above.
        initToolbar();
        initWebView();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.comm_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new BackClickListener());
        setToolbarTitle(toolbar,"最新资讯");
    }

    private void initWebView() {
        // Needs stored user info with a token and a non-null advertisement.
        final String url = "http://203.0.113.10:8080/medical/services/advertisement/getAdvertisementById?token="+ AppPreferences.getInstance().getUserInfo().getToken()+"&id=" + advertisement.getId();
        webView = (WebView) findViewById(R.id.webview_ads);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        // 设置可以支持缩放
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        //如果不设置WebViewClient，请求会跳转系统浏览器
        webView.setWebViewClient(new WebViewClient());
        //载入地址
        webView.loadUrl(UrlUtil.toServer(url));
    }
}
