/*
 * Hosts the appointment history screen: onCreate sets the root layout, and loadData, an override
 * from BaseActivity, adds an AppointmentListFragment into the root container.
 */
package com.taldatec.mediclapartner.ui.personalcenter.history;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.taldatec.mediclapartner.R;
import com.taldatec.mobolibrary.ui.base.BaseActivity;

public class PatientHistoryActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.root_act);
    }

    @Override
    protected void loadData() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        AppointmentListFragment fragment = new AppointmentListFragment();
        // Because the fragment is on the back stack, the first back press removes it before the
        // activity itself is closed.
        transaction.addToBackStack(null);
        transaction.add(R.id.root, fragment).commit();
    }
}
