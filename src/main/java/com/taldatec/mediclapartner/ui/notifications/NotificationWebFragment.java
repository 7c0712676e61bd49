/*
 * Shows one stored push notification as a web page. newInstance packs the JPushNotification into
 * the arguments, and onCreate reads it back. Only when it is present does initContent load the
 * message page by the notification's id and mark it read in the local table. Without a
 * notification, the layout stays blank.
 */
package com.taldatec.mediclapartner.ui.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.greendao.dao.JPushNotification;
import com.taldatec.mediclapartner.db.greendao.helper.JpushNotificationDaoUtil;
import com.taldatec.mobolibrary.ui.base.BaseFragment;
import com.taldatec.mobolibrary.util.UrlUtil;

public class NotificationWebFragment extends BaseFragment {

    private JPushNotification notification;

    public static NotificationWebFragment newInstance(JPushNotification jPushNotification) {
        Bundle args = new Bundle();
        // The key must match the one onCreate reads, and the notification travels as a
        // Serializable.
        args.putSerializable("argument", jPushNotification);
        NotificationWebFragment fragment = new NotificationWebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle args = getArguments();
        if (args != null) {
            notification = (JPushNotification) args.getSerializable("argument");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.blood_h5_frg;
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (notification != null) {
            initWebView();
            // The row is marked read as soon as loading starts, not when the page finishes.
            markAsRead();
        }
    }

    private void markAsRead() {
        // Sets the flag on the in-memory object first, because updateIntoTable stores the object
        // as given.
        notification.setIsRead(1);
        JpushNotificationDaoUtil jpushNotificationDaoUtil = new JpushNotificationDaoUtil(getActivity());
        jpushNotificationDaoUtil.updateIntoTable(notification);
    }

    private void initWebView() {
        WebView webView = (WebView) rootView.findViewById(R.id.webview_ads);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setBuiltInZoomControls(true);//双指缩放
        webView.getSettings().setSupportZoom(true);//支持变焦
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser app.
        webView.setWebViewClient(new WebViewClient());
        String messageUrl = "http://203.0.113.10:8080/medical/services/message/getJpushMessageById?id=" + notification.getId();
        webView.loadUrl(UrlUtil.toServer(messageUrl));
    }

}
