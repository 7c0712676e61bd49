package com.taldatec.mediclapartner.ui.payment;

import android.os.Bundle;
import android.support.v4.app.bc;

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
        bc fragmentManager = i().a();
        PaymentListFragment fragment = new PaymentListFragment();
        fragmentManager.a((String) null);
        fragmentManager.a(R.id.root, fragment).h();
    }
}
