/*
 * Hosts the share screen by inflating a bare root layout and, in loadData, adding the share
 * fragment to it inside one transaction.
 */
package com.taldatec.mediclapartner.ui.personalcenter.share;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.taldatec.mediclapartner.R;
import com.taldatec.mobolibrary.ui.base.BaseActivity;

/**
 *
 * 分享Activity
 */
public class ShareActivity extends BaseActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.root_act);
    }

    @Override protected void loadData() {
        super.loadData();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        ShareFragment fragment = new ShareFragment();
        // Recorded on the back stack, so popping this entry removes the fragment while the
        // activity remains.
        transaction.addToBackStack(null);
        transaction.add(R.id.root, fragment).commit();
    }
}
