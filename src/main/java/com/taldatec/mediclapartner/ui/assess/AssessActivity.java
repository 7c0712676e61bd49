package com.taldatec.mediclapartner.ui.assess;

import android.os.Bundle;
import android.support.v4.app.bc;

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
	protected void initFragment() {
		bc ft = i().a();

		AssessMainFragment assessMainFragment = new AssessMainFragment();

		ft.a((String) null);
		ft.a(R.id.root, assessMainFragment).h();
	}
}
