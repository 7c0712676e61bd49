/*
 * Handles taps on the first-level department list. It moves the single check mark to the tapped
 * department, redraws that list, and replaces the second list with the tapped department's
 * children.
 */
package com.taldatec.mediclapartner.ui.departments;

import android.view.View;

import com.taldatec.mediclapartner.db.model.Depart;
import com.taldatec.mobolibrary.ui.base.adapter.BaseRecyclerAdapter;

class FirstDepartClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final DepartSelectFragment fragment;

    FirstDepartClickListener(DepartSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Clearing every flag first leaves only the tapped department checked.
        fragment.clearChecks();
        Depart depart = (Depart) fragment.firstAdapter.getItem(position);
        depart.setIsCheck(true);
        fragment.firstAdapter.notifyDataSetChanged();
        fragment.secondAdapter.clear();
        fragment.secondAdapter.addAll(depart.getChildDepartments());
    }
}
