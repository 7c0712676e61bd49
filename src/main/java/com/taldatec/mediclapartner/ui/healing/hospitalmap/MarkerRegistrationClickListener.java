/*
 * Registration button handler for the map info panel. It puts the hospital from the button's tag
 * into a Bundle under the key argument and has the manager's context, which must be a
 * BaseActivity, open the registration screen.
 */
package com.taldatec.mediclapartner.ui.healing.hospitalmap;

import android.os.Bundle;
import android.view.View;

import com.taldatec.mediclapartner.db.model.Hospital;
import com.taldatec.mediclapartner.ui.healing.HealingRegistrationActivity;
import com.taldatec.mobolibrary.ui.base.BaseActivity;

class MarkerRegistrationClickListener implements View.OnClickListener {
    final HospitalMarkerManager manager;

    MarkerRegistrationClickListener(HospitalMarkerManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        Bundle data = new Bundle();
        data.putSerializable("argument", (Hospital) v.getTag());
        ((BaseActivity) manager.context).navigateTo(HealingRegistrationActivity.class, data);
    }
};
