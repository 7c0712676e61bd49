/*
 * Toolbar fragment titled as a message detail page. It receives an int in its arguments under the
 * "jpush" key, reads it in onCreate, and passes it to initData when the content view is built.
 */
package com.taldatec.mediclapartner.ui.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.taldatec.mediclapartner.R;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;

public class NotificationDetailFragment extends BaseToolbarFragment {

    private int type;

    public static NotificationDetailFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        // Stored under the same key name NotificationActivity uses for its serializable extra, but
        // here the value is an int.
        bundle.putInt("jpush", type);
        NotificationDetailFragment fragment = new NotificationDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, type keeps its default of 0.
        if (bundle != null) {
            type = bundle.getInt("jpush");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.root_act;
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViews();
        // Runs after onCreate, so type already holds the argument value here.
        initData(type);
    }

    @Override
    protected void onToolbarReady() {
        setToolbarTitle(toolbar, "消息详情内容");
    }

    private void initViews() {
    }

    private void initData(int type) {

    }
}
