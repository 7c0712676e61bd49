/*
 * Hosts the blood screen. It sets a layout holding a root container, and when the base class calls
 * loadData it adds a new BloodFragment into that container, recording the transaction on the back
 * stack.
 */
package com.taldatec.mediclapartner.ui.blood;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.taldatec.mediclapartner.R;
import com.taldatec.mobolibrary.ui.base.BaseActivity;

public class BloodActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.root_act);
    }

    @Override
    protected void loadData() {
        FragmentTransaction transaction  = getSupportFragmentManager().beginTransaction();
        BloodFragment fragment = new BloodFragment();
        transaction.addToBackStack(null);
        transaction.add(R.id. root, fragment).commit();
    }
}
