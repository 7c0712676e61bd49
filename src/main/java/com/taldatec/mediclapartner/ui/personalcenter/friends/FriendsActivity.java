/*
 * Activity that sets a layout with a root container and, when the base class calls loadData, adds
 * the friends list fragment into that container.
 */
package com.taldatec.mediclapartner.ui.personalcenter.friends;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.taldatec.mediclapartner.R;

/**
 * 亲友界面
 * 
 */
public class FriendsActivity extends com.taldatec.mobolibrary.ui.base.BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.root_act);
    }

    @Override
    protected void loadData() {
        super.loadData();
        FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
        FriendsListFragment frg=new FriendsListFragment();
        // The add goes on the back stack, so a back press pops this transaction before anything
        // else.
        transaction.addToBackStack(null);
        transaction.add(R.id.root,frg).commit();
    }
}
