/*
 * Handles a tap on a parent department row. It clears earlier checks through the shared
 * DepartTabView, checks the tapped row and refreshes the list, then fills the secondary list with
 * that department's child departments.
 */
package com.taldatec.mediclapartner.expandtabview.depart;

import android.view.View;

import com.taldatec.mediclapartner.db.model.Depart;
import com.taldatec.mobolibrary.ui.base.adapter.RecyclerAdapter;

class DepartItemClickListener implements RecyclerAdapter.OnItemClickListener {

    final DepartTabView tabView;

    DepartItemClickListener(DepartTabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onItemClick(View view, int position) {
        tabView.clearChecks();
        ((Depart) tabView.primaryAdapter.getItem(position)).setIsCheck(true);
        tabView.primaryAdapter.notifyDataChanged();
        tabView.secondaryAdapter.clear();

        Depart depart= (Depart) tabView.primaryAdapter.getItem(position);
        tabView.secondaryAdapter.setData(depart.getChildDepartments());

    }
}
