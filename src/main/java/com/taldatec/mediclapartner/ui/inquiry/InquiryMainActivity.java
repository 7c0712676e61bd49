package com.taldatec.mediclapartner.ui.inquiry;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.taldatec.mediclapartner.R;
import com.taldatec.mobolibrary.ui.base.BaseActivity;

/**
 * 导诊台入口Activity
 */
public class InquiryMainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.root_act);
    }

    @Override
    protected void loadData() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        InquiryRootFragment rootFragment = new InquiryRootFragment();
        // This transaction goes on the back stack; with only this entry, BaseActivity.onBackPressed
        // closes the activity instead of removing the root fragment.
        transaction.addToBackStack(null);
        transaction.add(R.id.root, rootFragment).commit();
    }
}
