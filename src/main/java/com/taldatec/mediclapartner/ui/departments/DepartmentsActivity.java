/*
 * Chooses the first screen from the launching intent. With no extras it adds the department
 * picker. With an "argument" extra it opens a hospital through RegistrationHelper, or adds a
 * detail fragment for a doctor. Extras without that key, or holding another type, add nothing.
 */
package com.taldatec.mediclapartner.ui.departments;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.Doctor;
import com.taldatec.mediclapartner.db.model.Hospital;
import com.taldatec.mediclapartner.ui.registration.DoctorDetailFragment;
import com.taldatec.mediclapartner.util.RegistrationHelper;
import com.taldatec.mobolibrary.ui.base.BaseActivity;

public class DepartmentsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.root_act);
    }

    @Override
    protected void loadData() {
        if (getIntent().getExtras() == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            DepartSelectFragment selectFragment = new DepartSelectFragment();
            transaction.addToBackStack(null);
            transaction.add(R.id.root, selectFragment)
                    .commit();

        } else if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("argument")) {
            if (getIntent().getExtras().getSerializable("argument") instanceof Hospital) {
                // A hospital is handed to RegistrationHelper.openHospital with this activity, and
                // no fragment is added here.
                RegistrationHelper.openHospital(this, (Hospital) getIntent().getExtras().getSerializable("argument"));
            } else if (getIntent().getExtras().getSerializable("argument") instanceof Doctor) {
                Doctor doctor = (Doctor) getIntent().getExtras().getSerializable("argument");

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // The doctor is passed in through newInstance, and the fragment goes into the root
                // container of root_act.
                DoctorDetailFragment fragment = DoctorDetailFragment.newInstance(doctor);
                transaction.addToBackStack(null);
                transaction.add(R.id.root, fragment)
                        .commit();
            }
        }

    }
}
