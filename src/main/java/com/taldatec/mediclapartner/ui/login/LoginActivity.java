/*
 * Hosts the login screens. The layout supplies the root container, and loadData adds the login
 * home fragment into it.
 */
package com.taldatec.mediclapartner.ui.login;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.taldatec.mediclapartner.R;
import com.taldatec.mobolibrary.ui.base.BaseActivity;

public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.root_act);
    }


    @Override
    protected void loadData() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        LoginHomeFragment loginFragment = new LoginHomeFragment();
        // Because the transaction goes on the back stack, a Back press pops it first.
        ft.addToBackStack(null);
        ft.add(R.id.root, loginFragment).commit();
    }
}
