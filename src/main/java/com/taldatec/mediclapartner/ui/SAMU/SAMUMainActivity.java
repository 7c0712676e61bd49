/*
 * Starts straight on the first SAMU web page by adding a SAMUWebFragment for the first built-in
 * model into the root container of root_act.
 */
package com.taldatec.mediclapartner.ui.SAMU;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.local.SAMUModel;
import com.taldatec.mobolibrary.ui.base.BaseActivity;

/**
 * SAMU 页面
 */
public class SAMUMainActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.root_act);
    }

    @Override
    protected void loadData() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Index 0 of the built-in list is shown directly, skipping the SAMU grid; an empty list
        // would throw here.
        SAMUWebFragment fragment = SAMUWebFragment.newInstance(SAMUModel.initSAMUModel().get(0));
        transaction.addToBackStack(null);
        transaction.add(R.id.root, fragment).commit();
    }
}
