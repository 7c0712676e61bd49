/*
 * Displays the web page of one BloodChild in a WebView. newInstance stores the child in the
 * arguments under the "argument" key, and onCreate reads it back before the toolbar and content
 * are set up. The toolbar then shows the child's name and initContent loads the child's URI.
 * Without that argument the title falls back to the blood title string and no page is loaded.
 */
package com.taldatec.mediclapartner.ui.blood;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.local.BloodModel;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;

public class BloodH5Fragment extends BaseToolbarFragment {
    private BloodModel.BloodChild bloodChild;

    public static BloodH5Fragment newInstance(BloodModel.BloodChild bloodChild) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("argument", bloodChild);
        BloodH5Fragment fragment = new BloodH5Fragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes this fragment take part in the host's options menu.
        setHasOptionsMenu(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bloodChild = (BloodModel.BloodChild) bundle.getSerializable("argument");
        }
    }

    @Override
    protected void onToolbarReady() {
        if(bloodChild!=null){
            setToolbarTitle(toolbar, bloodChild.getName());
        }else {
            setToolbarTitle(toolbar, R.string.blood_title);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.blood_h5_frg;
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bloodChild stays null when no arguments were set, and loadPage dereferences it, so the
        // page load is skipped in that case.
        if (bloodChild != null) {
            loadPage();
        }
    }

    private void loadPage() {
        WebView webView = (WebView) rootView.findViewById(R.id.webview_ads);
        // JavaScript is off by default in a WebView, so pages that rely on scripts need it turned
        // on here.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing the URL to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(bloodChild.getUri());  // 加载需要显示的网页
    }
}
