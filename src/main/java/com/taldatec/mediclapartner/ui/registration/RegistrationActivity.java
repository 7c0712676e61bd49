/*
 * Hosts the registration flow in a single root container and picks the first screen from the
 * launching intent. With no extras it shows the hospital list. Otherwise the runtime type of the
 * "argument" extra decides the screen: a Hospital opens through RegistrationHelper, a Doctor gets
 * its detail screen, and a Depart gets its doctor list. A String is a search title, and the extra
 * "type" chooses which search screen shows it. Each fragment added here goes into R.id.root and
 * onto the back stack.
 */
package com.taldatec.mediclapartner.ui.registration;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.Depart;
import com.taldatec.mediclapartner.db.model.Doctor;
import com.taldatec.mediclapartner.db.model.Hospital;
import com.taldatec.mediclapartner.db.model.local.SearchResult;
import com.taldatec.mediclapartner.ui.departments.DepartsFragment;
import com.taldatec.mediclapartner.ui.seach.SearchDoctorFragment;
import com.taldatec.mediclapartner.ui.seach.SearchHospitalFragment;
import com.taldatec.mediclapartner.util.RegistrationHelper;
import com.taldatec.mobolibrary.ui.base.BaseActivity;

public class RegistrationActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.root_act);
    }

    @Override
    protected void loadData() {
        if (getIntent().getExtras() == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            HospitalListFragment hospitalListFragment = new HospitalListFragment();
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.add(R.id.root, hospitalListFragment).commit();
        } else if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("argument")) {
            // The value is re-read from the bundle for each check and the first matching type
            // wins. An argument of any other type adds no fragment.
            if (getIntent().getExtras().getSerializable("argument") instanceof Hospital) {
                RegistrationHelper.openHospital(this, (Hospital) getIntent().getExtras().getSerializable("argument"));
            } else if (getIntent().getExtras().getSerializable("argument") instanceof Doctor) {
                Doctor doctor = (Doctor) getIntent().getExtras().getSerializable("argument");
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                DoctorDetailFragment doctorDetailFragment = DoctorDetailFragment.newInstance(doctor);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.add(R.id.root, doctorDetailFragment).commit();
            } else if (getIntent().getExtras().getSerializable("argument") instanceof Depart) {
                Depart depart = (Depart) getIntent().getExtras().getSerializable("argument");
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                DoctorListFragment doctorListFragment = DoctorListFragment.newInstance(depart);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.add(R.id.root, doctorListFragment).commit();
            } else if (getIntent().getExtras().getSerializable("argument") instanceof String) {
                String searchTitle = (String) getIntent().getExtras().getSerializable("argument");
                // When "argument" is a String, "type" must also be present, because unboxing a
                // missing value throws NullPointerException.
                int type = (Integer) getIntent().getExtras().getSerializable("type");

                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                // Only the three SEARCH_VIEW_*_MORE values are handled. For any other value the
                // transaction is begun but never committed, so nothing is shown.
                if (type == SearchResult.SEARCH_VIEW_HOSPITAL_MORE) {
                    SearchHospitalFragment searchHospitalFragment = SearchHospitalFragment.newInstance(searchTitle);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.add(R.id.root, searchHospitalFragment).commit();
                } else if (type == SearchResult.SEARCH_VIEW_DOCTOR_MORE) {
                    SearchDoctorFragment searchDoctorFragment = SearchDoctorFragment.newInstance(searchTitle);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.add(R.id.root, searchDoctorFragment).commit();
                } else if (type == SearchResult.SEARCH_VIEW_DEPART_MORE) {
                    // DepartsFragment takes a Depart, so a new one is built that carries only the
                    // search text as its name.
                    Depart depart=new Depart();
                    depart.setName(searchTitle);
                    DepartsFragment departsFragment = DepartsFragment.newInstance(depart);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.add(R.id.root, departsFragment).commit();
                }
            }

        }

    }

}
