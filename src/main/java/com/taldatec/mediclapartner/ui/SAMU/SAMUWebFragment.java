/*
 * Shows one SAMU model's web address in a zoomable WebView. newInstance stores the model in the
 * fragment arguments, onCreate reads it back and initContent loads the page only if a model was
 * found.
 */
package com.taldatec.mediclapartner.ui.SAMU;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.local.SAMUModel;
import com.taldatec.mobolibrary.ui.base.BaseFragment;

/**
 * SAMU 网页
 */
public class SAMUWebFragment extends BaseFragment {
    private SAMUModel model;

        /**
         * The model goes into the arguments Bundle under "argument", so it must be Serializable
         * and is read back in onCreate under the same key.
         */
        public static SAMUWebFragment newInstance(SAMUModel model) {
        Bundle args = new Bundle();
        args.putSerializable("argument", model);
        SAMUWebFragment fragment = new SAMUWebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle args = getArguments();
        if (args != null) {
            // A missing Bundle or key leaves model null, which initContent treats as nothing to
            // show.
            model = (SAMUModel) args.getSerializable("argument");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.blood_h5_frg;
    }


    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no model the WebView stays blank instead of failing on a null address.
        if (model != null)
            loadPage();
    }


    private void loadPage() {
        WebView webView = (WebView) rootView.findViewById(R.id.webview_ads);
        webView.getSettings().setJavaScriptEnabled(true);

        // A WebChromeClient lets the page's dialogs and progress events be handled inside the app.
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing
        // URLs to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(model.getUri());

    }

}
