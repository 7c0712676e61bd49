/*
 * Registration button handler for a hospital list row. It wraps the hospital from the clicked
 * button's tag in a Bundle under the key argument and has the row's hosting activity open the
 * registration screen.
 */
package com.taldatec.mediclapartner.ui.healing.hospitalmap;

import android.os.Bundle;
import android.view.View;

import com.taldatec.mediclapartner.db.model.Hospital;
import com.taldatec.mediclapartner.ui.healing.HealingRegistrationActivity;
import com.taldatec.mobolibrary.ui.base.BaseActivity;

class HolderRegistrationClickListener implements View.OnClickListener {
    final HospitalListAdapter.HospitalViewHolder holder;

    HolderRegistrationClickListener(HospitalListAdapter.HospitalViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Bundle data = new Bundle();
        data.putSerializable("argument", (Hospital) v.getTag());
        ((BaseActivity) (holder.getAdapter().getContext())).navigateTo(HealingRegistrationActivity.class, data);
    }
}
