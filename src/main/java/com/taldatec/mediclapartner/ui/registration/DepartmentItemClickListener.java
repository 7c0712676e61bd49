/*
 * Handles taps in the top-level department list. The tapped department becomes the only checked
 * one, that list is redrawn, and the second list is refilled with the tapped department's
 * children.
 */
package com.taldatec.mediclapartner.ui.registration;

import android.view.View;

import com.taldatec.mediclapartner.db.model.Depart;
import com.taldatec.mobolibrary.ui.base.adapter.BaseRecyclerAdapter;

class DepartmentItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final HospitalDepartFragment owner;

    DepartmentItemClickListener(HospitalDepartFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Clearing first leaves exactly one top-level department checked after setIsCheck below,
        // which matches the first-item check made in showDepartments.
        owner.clearDepartmentChecks();
        Depart depart = (Depart) owner.primaryAdapter.getItem(position);
        depart.setIsCheck(true);
        owner.primaryAdapter.notifyDataSetChanged();
        owner.secondaryAdapter.clear();
        owner.secondaryAdapter.addAll(depart.getChildDepartments());
    }
}
