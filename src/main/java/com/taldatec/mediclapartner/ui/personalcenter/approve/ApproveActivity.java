/*
 * Hosts the identity-verification screen and picks which fragment to show from the stored user
 * info. With no ID number on record it shows the form for submitting one; otherwise it shows the
 * details already verified. Either fragment goes into the root container of root_act and is added
 * to the back stack.
 */
package com.taldatec.mediclapartner.ui.personalcenter.approve;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mobolibrary.ui.base.BaseActivity;

public class ApproveActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.root_act);
    }

    @Override
    protected void loadData() {
        super.loadData();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // getIdNo is called directly on the stored user info, so getUserInfo() must not return
        // null here. A null or empty ID number counts as unverified.
        if (TextUtils.isEmpty(AppPreferences.getInstance().getUserInfo().getIdNo())) {
            UnapproveFragment unapproveFragment = new UnapproveFragment();
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.add(R.id.root, unapproveFragment).commit();
        } else {
            ApprovedInfoFragment approvedInfoFragment = new ApprovedInfoFragment();
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.add(R.id.root, approvedInfoFragment).commit();
        }
    }
}
