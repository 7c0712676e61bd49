/*
 * Hosts the rural hospital list by adding a HospitalListFragment into the root container of
 * root_act when the base activity asks for data.
 */
package com.taldatec.mediclapartner.ui.NCMS;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.taldatec.mediclapartner.R;
import com.taldatec.mobolibrary.ui.base.BaseActivity;

public class NCMSMainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.root_act);
    }

    @Override
    protected void loadData() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        HospitalListFragment fragment = new HospitalListFragment();
        // Because the first fragment is also on the back stack, a back press pops it as a
        // transaction before the activity handles back itself.
        transaction.addToBackStack(null);
        transaction.add(R.id.root, fragment).commit();
    }
}
