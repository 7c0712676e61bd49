/*
 * Hosts the visit-assessment flow. The activity sets the shared root layout, and in loadData it
 * places an AssessMainFragment into the root container as the first screen.
 */
package com.taldatec.mediclapartner.ui.assess;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.taldatec.mediclapartner.R;
import com.taldatec.mobolibrary.ui.base.BaseActivity;

/**
 * 描述：就诊评价
 */
public class AssessActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.root_act);
	}

	@Override
	protected void loadData() {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

		AssessMainFragment assessMainFragment = new AssessMainFragment();

		// Recording this first transaction on the back stack means a later pop can also remove the
		// list fragment.
		ft.addToBackStack(null);
		ft.add(R.id.root, assessMainFragment).commit();
	}
}
