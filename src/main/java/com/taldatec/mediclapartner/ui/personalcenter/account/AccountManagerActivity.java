/*
 * Hosts the account screen. onCreate installs a layout with a root container, and loadData adds an
 * AccountManagerFragment into it. The transaction goes on the back stack, so a back press undoes
 * the add.
 */
package com.taldatec.mediclapartner.ui.personalcenter.account;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.taldatec.mediclapartner.R;
import com.taldatec.mobolibrary.ui.base.BaseActivity;

public class AccountManagerActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.root_act);
	}

	@Override
	protected void loadData() {
		super.loadData();
		AccountManagerFragment fragment = new AccountManagerFragment();
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.addToBackStack(null);
		transaction.add(R.id.root, fragment).commit();
	}
}
