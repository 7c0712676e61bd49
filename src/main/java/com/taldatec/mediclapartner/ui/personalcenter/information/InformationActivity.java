package com.taldatec.mediclapartner.ui.personalcenter.information;

import android.os.Bundle;
import android.support.v4.app.bc;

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
        bc fragmentTransaction = i().a();
        InformationFragment informationFragment = new InformationFragment();
        fragmentTransaction.a((String) null);
        fragmentTransaction.a(R.id.root, informationFragment).h();
    }
}
