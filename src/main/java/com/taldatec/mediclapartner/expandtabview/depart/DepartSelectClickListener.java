/*
 * Handles a tap on a child department row by clearing the child checks, checking the tapped row
 * and refreshing the secondary list.
 */
package com.taldatec.mediclapartner.expandtabview.depart;

import android.view.View;

import com.taldatec.mediclapartner.db.model.Depart;
import com.taldatec.mobolibrary.ui.base.adapter.RecyclerAdapter;

class DepartSelectClickListener implements RecyclerAdapter.OnItemClickListener {

    final DepartTabView tabView;

    DepartSelectClickListener(DepartTabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onItemClick(View view, int position) {
        tabView.clearChildChecks();
        ((Depart) tabView.secondaryAdapter.getItem(position)).setIsCheck(true);
        tabView.secondaryAdapter.notifyDataChanged();
        // The listener is optional, so without one a tap only moves the check mark and no
        // department is reported.
        if (tabView.listener != null) {
            tabView.listener
                    .onDepartSelected(((Depart) tabView.secondaryAdapter.getItem(position)));
        }

    }
}
