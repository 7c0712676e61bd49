/*
 * Handles taps in the sub-department list. The tapped Depart is passed to a new
 * DoctorListFragment, which is pushed onto the owner's back stack.
 */
package com.taldatec.mediclapartner.ui.registration;

import android.view.View;

import com.taldatec.mediclapartner.db.model.Depart;
import com.taldatec.mobolibrary.ui.base.adapter.BaseRecyclerAdapter;

class SubDepartmentItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final HospitalDepartFragment owner;

    SubDepartmentItemClickListener(HospitalDepartFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int position) {

        Depart depart = (Depart) owner.secondaryAdapter.getItem(position);
        DoctorListFragment doctorListFragment = DoctorListFragment.newInstance(depart);
        owner.addFragmentToBackStack(doctorListFragment,null);
    }
}
