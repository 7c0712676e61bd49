/*
 * Hosts the settings screen by inflating a bare root layout and, in loadData, adding the settings
 * fragment to it inside one transaction.
 */
package com.taldatec.mediclapartner.ui.personalcenter.setting;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.taldatec.mediclapartner.R;
import com.taldatec.mobolibrary.ui.base.BaseActivity;

/**
 *
 * 设置界面
 */
public class SettingActivity extends BaseActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.root_act);
    }

    @Override protected void loadData() {
        super.loadData();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        SettingFragment fragment = new SettingFragment();
        // Recorded on the back stack, so popping this entry removes the fragment again while the
        // activity stays.
        transaction.addToBackStack(null);
        transaction.add(R.id.root, fragment).commit();
    }
}
