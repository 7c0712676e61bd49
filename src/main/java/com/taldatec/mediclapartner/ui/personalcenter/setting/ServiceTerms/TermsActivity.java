/*
 * Hosts the service terms screen. The activity inflates a bare root layout, and when the base
 * class calls loadData it adds a credit terms fragment into that root inside one transaction.
 */
package com.taldatec.mediclapartner.ui.personalcenter.setting.ServiceTerms;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.ui.login.CreditTermsFragment;
import com.taldatec.mobolibrary.ui.base.BaseActivity;

public class TermsActivity extends BaseActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.root_act);
    }

    @Override protected void loadData() {
        super.loadData();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        CreditTermsFragment fragment = new CreditTermsFragment();
        // The add is recorded on the back stack, so popping that entry removes the fragment from
        // the root.
        transaction.addToBackStack(null);
        transaction.add(R.id.root, fragment).commit();
    }
}
