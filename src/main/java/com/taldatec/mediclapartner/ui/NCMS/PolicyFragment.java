/*
 * Shows the rural medical policy page, a bundled HTML asset, in a WebView under a titled toolbar.
 * initContent loads the page once the layout is inflated, and the toolbar title is a fixed string
 * rather than a resource.
 */
package com.taldatec.mediclapartner.ui.NCMS;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.taldatec.mediclapartner.R;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;
import com.taldatec.mobolibrary.util.Logger;

/**
 * 新农合政策
 */
public class PolicyFragment extends BaseToolbarFragment {
    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.ncms_policy_frg;
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadPolicyPage();
    }

    @Override
    protected void onToolbarReady() {
        setToolbarTitle(toolbar, "新农合政策");
    }

    private void loadPolicyPage() {
        webView = (WebView) rootView.findViewById(R.id.webview_ads);
                // Script support is turned on before loadUrl so scripts on the bundled page can
                // run.
                webView.getSettings().setJavaScriptEnabled(true);
                String url = "file:///android_asset/xinnonghe.html";
        webView.loadUrl(url);
        Logger.info(url);
    }
}
