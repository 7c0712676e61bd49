package com.taldatec.mediclapartner.ui.personalcenter.friends;

import android.os.Bundle;
import android.support.v4.app.bc;

import com.taldatec.mediclapartner.R;

/**
 * 亲友详细信息界面
 * 
 */
public class FriendsDetailActivity extends com.taldatec.mobolibrary.ui.base.BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.root_act);
    }

    @Override
    protected void loadData() {
        super.loadData();
        bc transaction=getSupportFragmentManager().a();
        FriendsDetailFragment frg=new FriendsDetailFragment();
        transaction.a((String)null);
        transaction.a(R.id.root,frg).h();
    }
}
