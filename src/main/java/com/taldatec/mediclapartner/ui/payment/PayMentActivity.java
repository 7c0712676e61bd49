/*
 * Hosts the pending-payment list: the activity sets a layout with a root container and, when the
 * base class asks it to load data, adds a PaymentListFragment there.
 */
package com.taldatec.mediclapartner.ui.payment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.taldatec.mediclapartner.R;
import com.taldatec.mobolibrary.ui.base.BaseActivity;

public class PayMentActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.root_act);
    }

    @Override
    protected void loadData() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        PaymentListFragment fragment = new PaymentListFragment();
        // Because the add is recorded on the back stack, the first Back press reverses it and
        // removes the list from the root container.
        transaction.addToBackStack(null);
        transaction.add(R.id.root, fragment).commit();
    }
}
