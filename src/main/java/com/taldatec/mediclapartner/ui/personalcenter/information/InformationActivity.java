/*
 * Hosts InformationFragment. onCreate sets a layout with a root container, and loadData adds the
 * fragment to it in a transaction placed on the back stack, so popping that entry removes the form
 * again.
 */
package com.taldatec.mediclapartner.ui.personalcenter.information;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.taldatec.mediclapartner.R;
import com.taldatec.mobolibrary.ui.base.BaseActivity;

public class InformationActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.root_act);
    }

    @Override
    protected void loadData() {
        super.loadData();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        InformationFragment informationFragment = new InformationFragment();
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.add(R.id.root, informationFragment).commit();
    }
}
