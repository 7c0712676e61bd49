package com.taldatec.mediclapartner.ui.special;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.taldatec.mediclapartner.R;
import com.taldatec.mobolibrary.ui.base.BaseActivity;

public class SpecialDiseaseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.root_act);
    }

    /**
     * Shows the hospital list inside R.id.root. The transaction goes on the back stack; with only
     * this entry, BaseActivity.onBackPressed finishes the activity on the first back press.
     */
    @Override
    protected void loadData() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        com.taldatec.mediclapartner.ui.special.HospitalListFragment fragment = new com.taldatec.mediclapartner.ui.special.HospitalListFragment();
        ft.addToBackStack(null);
        ft.add(R.id.root, fragment).commit();
    }
}
