/*
 * Opens either a hospital page or a doctor detail page, depending on the Serializable passed under
 * the key "argument". A Hospital goes to RegistrationHelper.openHospital. A Doctor adds a
 * DoctorDetailFragment to the root container. loadData overrides BaseActivity, so its timing
 * relative to onCreate is decided there.
 */
package com.taldatec.mediclapartner.ui.healing;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.Doctor;
import com.taldatec.mediclapartner.db.model.Hospital;
import com.taldatec.mediclapartner.ui.registration.DoctorDetailFragment;
import com.taldatec.mediclapartner.util.RegistrationHelper;
import com.taldatec.mobolibrary.ui.base.BaseActivity;

public class HealingRegistrationActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.root_act);
    }

    @Override
    protected void loadData() {
        // With no extras, or without the "argument" key, nothing is opened.
        if (getIntent().getExtras()!=null && getIntent().getExtras().containsKey("argument")){
            if (getIntent().getExtras().getSerializable("argument") instanceof Hospital){
                RegistrationHelper.openHospital(this, (Hospital) getIntent().getExtras().getSerializable("argument"));
            }
            // This check is a separate if rather than else-if, so the extra is tested against both
            // types.
            if (getIntent().getExtras().getSerializable("argument") instanceof Doctor){
                Doctor doctor = (Doctor) getIntent().getExtras().getSerializable("argument");
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                DoctorDetailFragment fragment = DoctorDetailFragment.newInstance(doctor);
                transaction.addToBackStack(null);
                // R.id.root comes from the root_act layout set in onCreate, so the content view
                // must already be set.
                transaction.add(R.id.root, fragment).commit();
            }
        }
    }
}
